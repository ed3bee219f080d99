// Stand-in for QuadFlask's ColorPickerClickListener: told the colour chosen when the positive
// button is pressed; not the vendor's code.
package com.flask.colorpicker.builder;

import android.content.DialogInterface;

public interface ColorPickerClickListener {

    void onClick(DialogInterface d, int lastSelectedColor, Integer[] allColors);
}
