// Stand-in for BoomMenu's BoomButtonBuilder: makes one button of the menu; not the vendor's code.
package com.nightonke.boommenu.BoomButtons;

import android.content.Context;

public abstract class BoomButtonBuilder {

    public abstract BoomButton build(Context context);
}
