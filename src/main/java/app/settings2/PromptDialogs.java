/*
 * Decides which bottom-sheet prompt, if any, to show on MainActivity, driven by a persisted resume
 * counter. showPromptIfDue increments the counter and maps 100, 150 and 200 to the rate-us, export
 * and remove-ads prompts. shouldShow then checks connectivity, premium state and the prompt's
 * do-not-remind preference. At most one prompt sheet is attached at a time, since all share one
 * fragment tag.
 */
package app.settings2;

import android.app.Activity;

import androidx.fragment.app.FragmentManager;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.valvino.bodydiary.App;
import com.valvino.bodydiary.datasource.model.AppSettings;
import com.valvino.bodydiary.view.MainActivity;
import com.valvino.bodydiary.view.bottomsheet.ExportToExcelBottomSheetFragment;
import com.valvino.bodydiary.view.bottomsheet.RateUsBottomSheetFragment;
import com.valvino.bodydiary.view.bottomsheet.RemoveAdsBottomSheetFragment;

import app.ui.common.BaseBillingActivity;
import app.support.PrefHelper;
import app.log.AppLogger;
import app.offers.SkuCatalog;
import com.pixplicity.easyprefs.library.Prefs;

import java.lang.ref.WeakReference;

public class PromptDialogs {

    public static final String TAG = PromptDialogs.class.getSimpleName();

    /**
     * Pairs each prompt with its do-not-remind preference key and its bottom-sheet class. The
     * class is instantiated reflectively, so it needs a public no-argument constructor.
     */
    public enum PromptType {

        REMOVE_ADS("com.valvino.bodydiary.DONT_REMIND_REMOVE_ADS", RemoveAdsBottomSheetFragment.class),
        EXPORT_TO_EXCEL("com.valvino.bodydiary.DONT_REMIND_EXPORT_TO_EXCEL", ExportToExcelBottomSheetFragment.class),
        RATE_US("com.valvino.bodydiary.DONT_REMIND_TO_RATE_US", RateUsBottomSheetFragment.class);

        private final String dontRemindPrefKey;
        private final Class fragmentClass;

        PromptType(final String dontRemindPrefKey, final Class fragmentClass) {
            this.dontRemindPrefKey = dontRemindPrefKey;
            this.fragmentClass = fragmentClass;
        }
    }

    /**
     * REMOVE_ADS and RATE_US need internet. Offline, the resume counter is decremented so a later
     * resume can reach the same trigger again; for example, 200 drops back to 199 and the next
     * resume yields 200 once more. REMOVE_ADS is suppressed by a premium SKU or by premium in the
     * last session. RATE_US needs English and no do-not-remind flag. EXPORT_TO_EXCEL checks only
     * its flag.
     */
    public static boolean shouldShow(final PromptType promptType) {
        boolean should;

        if (promptType == PromptType.REMOVE_ADS) {
            if (App.hasInternet) {
                should = !SkuCatalog.hasPremiumSku()
                        && !Prefs.getBoolean("com.valvino.bodydiary.PREMIUM_IN_LAST_SESSION", false);
            } else {
                PrefHelper.decrement2("com.valvino.bodydiary.ON_RESUME_COUNT");
                should = false;
            }

        } else if (promptType == PromptType.RATE_US) {
            if (App.hasInternet) {
                should = AppSettings.isEnglish()
                        && !Prefs.getBoolean(PromptType.RATE_US.dontRemindPrefKey, false);

            } else {
                PrefHelper.decrement2("com.valvino.bodydiary.ON_RESUME_COUNT");
                should = false;
            }

        } else {
            should = !Prefs.getBoolean(promptType.dontRemindPrefKey, false);
        }

        return should;
    }

    /**
     * @return true if a bottomSheet has been shown.
     */
    public static boolean showPromptIfDue(final FragmentManager fm,
                                          final WeakReference<BaseBillingActivity> activityRef) {

        try {
            Activity activity = activityRef.get();

            // Other activities neither advance the counter nor show prompts.
            if (activity instanceof MainActivity) {
                int onResumeCount = PrefHelper.increment2("com.valvino.bodydiary.ON_RESUME_COUNT");

                AppLogger.logDebug(TAG, "onResumeCount " + onResumeCount);

                // The count read before the reset still drives the switch below; 300 has no case,
                // so no prompt shows at the reset.
                if (onResumeCount >= 300) {
                    PrefHelper.resetCounter("com.valvino.bodydiary.ON_RESUME_COUNT");
                }

                PromptType promptType = null;

                switch (onResumeCount) {
                    case 100: {
                        // the rate prompt is offered only 60 days after the last completed in-app review
                        long lastReviewCompleted = Prefs.getLong(
                                "com.valvino.bodydiary.TIMESTAMP_LAST_IN_APP_REVIEW_COMPLETED", 0L);
                        promptType = System.currentTimeMillis() - 5184000000L > lastReviewCompleted
                                ? PromptType.RATE_US
                                : null;
                        break;
                    }
                    case 200:
                        promptType = PromptType.REMOVE_ADS;
                        break;
                    case 150:
                        promptType = PromptType.EXPORT_TO_EXCEL;
                }

                if (promptType != null && PromptDialogs.shouldShow(promptType)) {

                    // Nothing is shown if a prompt sheet is already attached under this tag.
                    if (fm.findFragmentByTag(TAG) == null) {
                        AppLogger.logInfo(TAG, "show() " + promptType.fragmentClass.getSimpleName());

                        BottomSheetDialogFragment bottomSheet =
                                (BottomSheetDialogFragment) promptType.fragmentClass.newInstance();

                        bottomSheet.show(fm, TAG);
                        return true;
                    }
                }
            }

        } catch (Exception e) {
            // Any failure, including reflective instantiation, is logged and reported as not
            // shown.
            AppLogger.logErrorWithException(TAG, "Cannot execute onResume()", e);
        }

        return false;
    }

}
