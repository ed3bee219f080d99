package app.common.util.views;

import android.widget.EditText;

public class FieldUtils {

    /**
     * True when the field holds nothing but whitespace.
     */
    public static boolean isEmpty(EditText editText) {
        // trim removes all characters up to space, so newlines and tabs count as empty.
        return editText.getText().toString().trim().isEmpty();
    }
}
