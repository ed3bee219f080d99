// Stand-in for MPAndroidChart's Legend: only the enabled flag of ComponentBase is used; not the
// vendor's code.
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {
}
