// Stand-in for BoomMenu's OnBoomListener: told which button of the menu was clicked; not the
// vendor's code.
package com.nightonke.boommenu;

import com.nightonke.boommenu.BoomButtons.BoomButton;

public interface OnBoomListener {

    void onClicked(int index, BoomButton boomButton);
}
