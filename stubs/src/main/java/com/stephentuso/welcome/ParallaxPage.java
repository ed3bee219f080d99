// Stand-in for the welcome-android library's ParallaxPage: the page's layout with its title and
// description below it (no parallax); not the vendor's code.
package com.stephentuso.welcome;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

public class ParallaxPage extends WelcomePage<ParallaxPage> {
    private final int layoutResId;
    private final String title;
    private final String description;

    public ParallaxPage(int layoutResId, String title, String description) {
        this.layoutResId = layoutResId;
        this.title = title;
        this.description = description;
    }

    @Override
    View createView(Context context, WelcomeConfiguration configuration) {
        LinearLayout page = new LinearLayout(context);
        page.setOrientation(LinearLayout.VERTICAL);
        page.setGravity(Gravity.CENTER);
        int pad = (int) (24 * context.getResources().getDisplayMetrics().density);
        page.setPadding(pad, pad, pad, pad * 3);
        page.setBackgroundColor(backgroundColorResId != 0
                ? ContextCompat.getColor(context, backgroundColorResId) : configuration.defaultBackgroundColor.value());
        page.addView(LayoutInflater.from(context).inflate(layoutResId, page, false),
                new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
        page.addView(text(context, title, 24, configuration.titleTypefacePath));
        page.addView(text(context, description, 16, configuration.descriptionTypefacePath));
        return page;
    }

    private static TextView text(Context context, String value, int sp, String typefacePath) {
        TextView textView = new TextView(context);
        textView.setText(value);
        textView.setTextSize(sp);
        textView.setTextColor(Color.WHITE);
        textView.setGravity(Gravity.CENTER);
        if (typefacePath != null) {
            textView.setTypeface(Typeface.createFromAsset(context.getAssets(), typefacePath));
        }
        return textView;
    }
}
