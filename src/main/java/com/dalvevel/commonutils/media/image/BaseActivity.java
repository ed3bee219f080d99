package com.dalvevel.commonutils.media.image;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

/**
 * Base of the image screens: inflates the layout, installs the toolbar when the screen names one,
 * then lets the screen set up its views and load its content.
 */
public abstract class BaseActivity extends AppCompatActivity {

    public abstract int getLayoutResId();

    /**
     * 0 when the screen has no toolbar of its own.
     */
    public abstract int getToolbarResId();

    public abstract void setupViews(@Nullable Bundle savedInstanceState);

    public abstract void loadContent();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutResId());
        // The toolbar is set as the action bar before setupViews, so screens can use
        // getSupportActionBar there.
        if (getToolbarResId() != 0) {
            Toolbar toolbar = findViewById(getToolbarResId());
            setSupportActionBar(toolbar);
        }
        setupViews(savedInstanceState);
        // Content loads only after the views exist.
        loadContent();
    }

    /**
     * Called once the shared-element enter transition has ended.
     */
    public void onTransitionFinished() {
    }

    public void hideActionBar() {
        // This needs an action bar, from the theme or the toolbar. Without one,
        // getSupportActionBar returns null and this throws.
        getSupportActionBar().hide();
    }

    public void showActionBar() {
        getSupportActionBar().show();
    }
}
