/*
 * Shows an intro or thank-you page. fragment() packs the page's image, title and text into a
 * Bundle, and PageFragment builds a centred vertical column of image, title and text from it in
 * code, with no layout file.
 */
package com.valvino.survey;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

/**
 * Page with an image, a title and a text (the survey's intro and thank-you pages).
 */
public class BasicPage extends BasePage<BasicPage> {

    private final int drawableResId;
    private final String title;
    private final String description;

    public BasicPage(int drawableResId, String title, String description) {
        this.drawableResId = drawableResId;
        this.title = title;
        this.description = description;
    }

    @Override
    public Fragment fragment() {
        // The values travel as fragment arguments rather than fields, so a fragment the framework
        // recreates still finds them. These keys must match the ones read in onCreateView.
        Bundle args = new Bundle();
        args.putInt("drawable_res_id", drawableResId);
        args.putString("title", title);
        args.putString("description", description);
        PageFragment fragment = new PageFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Public and static so the framework can recreate it through its no-argument constructor.
     */
    public static class PageFragment extends Fragment {
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            // Throws if the fragment was created without arguments, that is, not through
            // fragment().
            Bundle args = requireArguments();
            // 24 dp in pixels: at density 2.0 this is 48 px. It is used as the padding and as the
            // unit for the image size.
            int padding = (int) (24 * getResources().getDisplayMetrics().density);
            LinearLayout layout = new LinearLayout(inflater.getContext());
            layout.setOrientation(LinearLayout.VERTICAL);
            layout.setGravity(Gravity.CENTER);
            layout.setPadding(padding, padding, padding, padding);

            ImageView image = new ImageView(inflater.getContext());
            image.setImageResource(args.getInt("drawable_res_id"));
            // The image box is five units square, for example 240 by 240 px at density 2.0.
            layout.addView(image, new LinearLayout.LayoutParams(padding * 5, padding * 5));

            TextView titleView = new TextView(inflater.getContext());
            titleView.setText(args.getString("title"));
            titleView.setTextSize(22f);
            titleView.setGravity(Gravity.CENTER);
            titleView.setPadding(0, padding, 0, padding / 2);
            layout.addView(titleView);

            TextView descriptionView = new TextView(inflater.getContext());
            descriptionView.setText(args.getString("description"));
            descriptionView.setTextSize(16f);
            descriptionView.setGravity(Gravity.CENTER);
            layout.addView(descriptionView);
            return layout;
        }
    }
}
