package app.common.utils.intents;

import android.content.Context;
import android.content.Intent;

/**
 * Builds the intents that open the app's shared screens.
 */
public class IntentFactory {

    /**
     * Opens a text entry screen (an app.core.ui.note.BaseActivity) showing the given text; a
     * maxLength of -1 means no limit.
     */
    public static Intent createEnterTextIntent(Context context, Class<?> activityClass, String text, String hint,
                                               String title, String savingTitle, String confirmedTitle,
                                               String errorTitle, String emptyInputError, String closeLabel,
                                               int maxLength) {
        // activityClass picks the screen; these extra keys must match the names that screen reads.
        Intent intent = new Intent(context, activityClass);
        // A null argument is stored as a null extra rather than left out.
        intent.putExtra("EXTRA_TEXT", text);
        intent.putExtra("EXTRA_HINT", hint);
        intent.putExtra("EXTRA_TITLE", title);
        intent.putExtra("EXTRA_SAVING_TITLE", savingTitle);
        intent.putExtra("EXTRA_CONFIRMED_TITLE", confirmedTitle);
        intent.putExtra("EXTRA_ERROR_TITLE", errorTitle);
        intent.putExtra("EXTRA_EMPTY_INPUT_ERROR", emptyInputError);
        intent.putExtra("EXTRA_CLOSE_LABEL", closeLabel);
        // Put as an int extra, so it must be read back as an int; -1 means no limit.
        intent.putExtra("EXTRA_MAX_LENGTH", maxLength);
        return intent;
    }
}
