package com.dalvevel.commonutils.media;

import android.os.Bundle;
import android.view.Menu;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of the library screens: inflates the screen's layout, lets it find its views, then set its
 * title; a non-zero menu id is inflated into the options menu.
 */
public abstract class BaseActivity extends AppCompatActivity {

    public abstract int getLayoutResId();

    public abstract void initViews(@Nullable Bundle savedInstanceState);

    public abstract void setupTitle();

    public abstract int getMenuResId();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set before initViews so findViewById finds the screen's views. The title
        // comes after them.
        setContentView(getLayoutResId());
        initViews(savedInstanceState);
        setupTitle();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // 0 means no menu, and the default behaviour is used.
        if (getMenuResId() != 0) {
            getMenuInflater().inflate(getMenuResId(), menu);
            return true;
        }
        return super.onCreateOptionsMenu(menu);
    }
}
