// Stand-in for the welcome-android library's WelcomeConfiguration and its Builder: the pages and
// the few options the app sets; not the vendor's code.
package com.stephentuso.welcome;

import android.content.Context;
import android.graphics.Color;

import java.util.ArrayList;
import java.util.List;

public class WelcomeConfiguration {

    public enum BottomLayout {
        STANDARD
    }

    final List<WelcomePage> pages;
    final BackgroundColor defaultBackgroundColor;
    /**
     * canSkip and swipeToDismiss are stored but nothing in this stub reads them, whereas the
     * library uses them to show a skip button and to dismiss the screen by swiping past the last
     * page.
     */
    final boolean canSkip;
    final boolean swipeToDismiss;
    final int exitAnimation;
    final String titleTypefacePath;
    final String descriptionTypefacePath;

    public WelcomeConfiguration(Builder builder) {
        pages = builder.pages;
        defaultBackgroundColor = builder.defaultBackgroundColor;
        canSkip = builder.canSkip;
        swipeToDismiss = builder.swipeToDismiss;
        exitAnimation = builder.exitAnimation;
        titleTypefacePath = builder.titleTypefacePath;
        descriptionTypefacePath = builder.descriptionTypefacePath;
    }

    public static class Builder {
        private final List<WelcomePage> pages = new ArrayList<>();
        private BackgroundColor defaultBackgroundColor = new BackgroundColor(Color.DKGRAY);
        private boolean canSkip = true;
        private boolean swipeToDismiss;
        private int exitAnimation;
        private String titleTypefacePath;
        private String descriptionTypefacePath;

        public Builder(Context context) {
        }

        public Builder defaultBackgroundColor(BackgroundColor color) {
            defaultBackgroundColor = color;
            return this;
        }

        public Builder canSkip(boolean canSkip) {
            this.canSkip = canSkip;
            return this;
        }

        public Builder swipeToDismiss(boolean swipeToDismiss) {
            this.swipeToDismiss = swipeToDismiss;
            return this;
        }

        public Builder exitAnimation(int exitAnimation) {
            this.exitAnimation = exitAnimation;
            return this;
        }

        /**
         * The argument is ignored here, while the library picks the layout of its bottom bar from
         * it.
         */
        public Builder bottomLayout(BottomLayout bottomLayout) {
            return this;
        }

        public Builder defaultTitleTypefacePath(String path) {
            titleTypefacePath = path;
            return this;
        }

        public Builder defaultDescriptionTypefacePath(String path) {
            descriptionTypefacePath = path;
            return this;
        }

        public Builder page(WelcomePage page) {
            pages.add(page);
            return this;
        }

        public WelcomeConfiguration build() {
            return new WelcomeConfiguration(this);
        }
    }
}
