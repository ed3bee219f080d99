/*
 * Keeps the main screen's onboarding hint flags in one shared instance that getInstance creates on
 * first use, so every caller reads and writes the same state. Each hint flag starts true and
 * hintsSkipped starts false, and the setters only assign their fields.
 */
package app.core.diary.controller;

/**
 * Which onboarding hints of the main screen are still to be shown; a restored user skips them all.
 */
public class OnboardingHints {

    public static final String TAG = OnboardingHints.class.getSimpleName();

    private static OnboardingHints instance;

    public boolean firstHintEnabled = true;
    public boolean secondHintEnabled = true;
    public boolean thirdHintEnabled = true;
    public boolean hintsSkipped;

    /**
     * Calls after the first one return the instance that the first call created.
     */
    public static OnboardingHints getInstance() {
        if (instance == null) {
            instance = new OnboardingHints();
        }
        return instance;
    }

    public void setFirstHintEnabled(boolean enabled) {
        firstHintEnabled = enabled;
    }

    public void setSecondHintEnabled(boolean enabled) {
        secondHintEnabled = enabled;
    }

    public void setThirdHintEnabled(boolean enabled) {
        thirdHintEnabled = enabled;
    }

    public void setHintsSkipped(boolean skipped) {
        hintsSkipped = skipped;
    }
}
