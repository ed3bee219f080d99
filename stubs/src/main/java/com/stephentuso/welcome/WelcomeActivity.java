// Stand-in for the welcome-android library's WelcomeActivity: shows the configured pages in a
// ViewPager with a next/done button; done stores that the screen has run and finishes with
// RESULT_OK, back finishes with RESULT_CANCELED; not the vendor's code.
package com.stephentuso.welcome;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

public abstract class WelcomeActivity extends AppCompatActivity {

    protected abstract WelcomeConfiguration configuration();

    private WelcomeConfiguration configuration;
    private ViewPager pager;
    private Button nextButton;

    static String keyOf(Class<?> welcomeScreenClass) {
        try {
            return (String) welcomeScreenClass.getMethod("welcomeKey").invoke(null);
        } catch (Exception e) {
            return "";
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        configuration = configuration();
        FrameLayout root = new FrameLayout(this);
        pager = new ViewPager(this);
        pager.setId(View.generateViewId());
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return configuration.pages.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                View page = configuration.pages.get(position).createView(WelcomeActivity.this, configuration);
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateButton();
            }
        });
        // Only a next/done button is added, with no skip button and no page indicator as the
        // library shows.
        root.addView(pager);
        nextButton = new Button(this);
        nextButton.setOnClickListener(v -> {
            if (isLastPage()) {
                completeWelcomeScreen();
            } else {
                pager.setCurrentItem(pager.getCurrentItem() + 1);
            }
        });
        root.addView(nextButton, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.END));
        setContentView(root);
        updateButton();
    }

    private boolean isLastPage() {
        return pager.getCurrentItem() >= configuration.pages.size() - 1;
    }

    private void updateButton() {
        nextButton.setText(isLastPage() ? getString(android.R.string.ok) : "\u203A");
    }

    protected void completeWelcomeScreen() {
        getSharedPreferences(WelcomeHelper.PREFS, 0).edit()
                .putBoolean(WelcomeHelper.KEY_HAS_RUN + keyOf(getClass()), true).apply();
        setResult(RESULT_OK);
        finish();
        if (configuration.exitAnimation != 0) {
            overridePendingTransition(0, configuration.exitAnimation);
        }
    }

    @Override
    public void onBackPressed() {
        if (pager.getCurrentItem() > 0) {
            pager.setCurrentItem(pager.getCurrentItem() - 1);
        } else {
            setResult(RESULT_CANCELED);
            super.onBackPressed();
        }
    }
}
