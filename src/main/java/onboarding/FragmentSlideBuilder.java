/*
 * Builds an IntroFragment whose arguments bundle carries the drawable id, the texts and the
 * typefaces, plus fixed parallax factors and colour values. setup must run before createFragment
 * for typefaces left null to be filled from config.options; otherwise nulls go into the bundle.
 */
package onboarding;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

/**
 * Used to build a new slide.
 */
public class FragmentSlideBuilder extends BaseBuilder<FragmentSlideBuilder> {

    public int drawableId;
    public String title;
    public String description;

    public String headerTypeface = null;
    public String descriptionTypeface = null;

    public FragmentSlideBuilder(int drawableId, String title, String description) {
        this.drawableId = drawableId;
        this.title = title;
        this.description = description;
    }

    @Override
    public Fragment createFragment() {
        int count = IntroFragment.count;
        Bundle bundle = new Bundle();
        bundle.putInt("drawable_id", drawableId);
        bundle.putString("title", title);
        bundle.putString("description", description);
        // These values are the same for every slide built here: start 0.2, end 1.0, recursive
        // parallax off.
        bundle.putFloat("start_factor", 0.2F);
        bundle.putFloat("end_factor", 1.0F);
        bundle.putBoolean("parallax_recursive", false);
        bundle.putString("header_typeface", headerTypeface);
        bundle.putString("description_typeface", descriptionTypeface);
        bundle.putInt("header_color", -1);
        bundle.putInt("description_color", -1);
        Fragment fragment = new IntroFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void setup(SlideConfig config) {
        super.setup(config);
        // Only typefaces still null are filled, so values set on the builder win over the config.
        if (headerTypeface == null) headerTypeface = config.options.headerTypeface;
        if (descriptionTypeface == null) descriptionTypeface = config.options.descriptionTypeface;
    }
}
