// Stand-in for the welcome-android library's WelcomePage: a page with an optional background
// colour resource; not the vendor's code.
package com.stephentuso.welcome;

import android.content.Context;
import android.view.View;

public abstract class WelcomePage<T extends WelcomePage> {
    int backgroundColorResId;

    @SuppressWarnings("unchecked")
    public T background(int colorResId) {
        backgroundColorResId = colorResId;
        return (T) this;
    }

    abstract View createView(Context context, WelcomeConfiguration configuration);
}
