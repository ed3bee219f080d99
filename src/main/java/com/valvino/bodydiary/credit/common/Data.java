/*
 * Lists the credit rows in declaration order, which is the order values() returns, with each
 * header placed before the libraries it groups. A header differs from a library only by its empty
 * url. toCreditItem turns any constant into a CreditItem with the same empty second argument and
 * -1, so rows differ only in label and url.
 */
package com.valvino.bodydiary.credit.common;

import credits.model.CreditItem;

/**
 * Rows of the credits list: a header has no link (shown bold, in caps), a library links to its
 * project page. No row has an icon.
 */
public enum Data {
    /**
     * An empty url is what marks a header; no code here reads the HEADER_ prefix of the constant's
     * name.
     */
    HEADER_ANDROID("Android", ""),
    APP_COMPAT("AppCompat", "https://developer.android.com/jetpack/androidx/releases/appcompat"),
    APP_COMPAT_DESIGN("Material Components", "https://github.com/material-components/material-components-android"),
    CONSTRAINT_LAYOUT("ConstraintLayout", "https://developer.android.com/jetpack/androidx/releases/constraintlayout"),
    ARCH_COMPONENTS("Architecture Components", "https://developer.android.com/topic/libraries/architecture"),
    HEADER_JAKE_WHARTON("Jake Wharton", ""),
    BUTTER_KNIFE("Butter Knife", "https://github.com/JakeWharton/butterknife"),
    HEADER_GOOGLE("Google", ""),
    GSON("Gson", "https://github.com/google/gson"),
    FIREBASE("Firebase", "https://firebase.google.com"),
    CONSENT("Consent SDK", "https://github.com/googleads/googleads-consent-sdk-android"),
    EXO_PLAYER("ExoPlayer", "https://github.com/google/ExoPlayer"),
    /**
     * The label and the constant's name are spelled differently. Only the label goes into the
     * CreditItem, so the name can stay as it is.
     */
    HEADER_NOVADA("Novoda", ""),
    MERLIN("Merlin", "https://github.com/novoda/merlin"),
    HEADER_APACHE("Apache", ""),
    APACHE_POI("Apache POI", "https://poi.apache.org"),
    HEADER_SQUARE("Square", ""),
    RETROFIT("Retrofit", "https://github.com/square/retrofit"),
    OKHTTP("OkHttp", "https://github.com/square/okhttp"),
    PICASSO("Picasso", "https://github.com/square/picasso"),
    HEADER_FACEBOOK("Facebook", ""),
    FACEBOOK("Facebook SDK", "https://github.com/facebook/facebook-android-sdk"),
    HEADER_AFOLLESTAD("Aidan Follestad", ""),
    MATERIAL_CAMERA("Material Camera", "https://github.com/afollestad/material-camera"),
    EASY_VIDEO_PLAYER("Easy Video Player", "https://github.com/afollestad/easy-video-player"),
    HEADER_JAKOB_GRABNER("Jakob Grabner", ""),
    CIRCLE_PROGRESS_VIEW("Circle Progress View", "https://github.com/jakob-grabner/Circle-Progress-View"),
    HEADER_CHRIS_BANES("Chris Banes", ""),
    PHOTO_VIEW("PhotoView", "https://github.com/chrisbanes/PhotoView"),
    HEADER_BUMP_TECHNOLOGIES("Bump Technologies", ""),
    GLIDE("Glide", "https://github.com/bumptech/glide"),
    HEADER_AIGE_STUDIO("Aige Studio", ""),
    WHEEL_PICKER("WheelPicker", "https://github.com/AigeStudio/WheelPicker"),
    /**
     * Groups the remaining libraries, which have no header of their own.
     */
    HEADER_OTHER("Independent", ""),
    EASY_PREF("EasyPrefs", "https://github.com/Pixplicity/EasyPrefs"),
    MPANDROIDCHART("MPAndroidChart", "https://github.com/PhilJay/MPAndroidChart"),
    STICKY_SWITCH("StickySwitch", "https://github.com/GwonHyeok/StickySwitch"),
    SPOTLIGHT("Spotlight", "https://github.com/TakuSemba/Spotlight"),
    EVENT_BUS("EventBus", "https://github.com/greenrobot/EventBus"),
    /**
     * This url is a search link rather than a project page; the same holds for CHECK_VIEW and
     * OSSY.
     */
    TOOLTIP("Tooltip", "https://github.com/search?q=android+tooltip"),
    SMILEY_RATING("SmileyRating", "https://github.com/sujithkanna/SmileyRating"),
    COLOR_PICKER("Color Picker", "https://github.com/QuadFlask/colorpicker"),
    SPINKKIT("SpinKit", "https://github.com/ybq/Android-SpinKit"),
    CHECK_VIEW("CheckView", "https://github.com/search?q=android+checkview"),
    WELCOME_ANDAROID("Welcome Android", "https://github.com/stephentuso/welcome-android"),
    ROUNDED_IMAGE_VIEW("RoundedImageView", "https://github.com/vinc3m1/RoundedImageView"),
    SEGMENTED_BAR_VIEW("SegmentedBarView", "https://github.com/gspd/SegmentedBarView"),
    GRADLE_TRIPLET_PLAY_PUBLISHER("Gradle Play Publisher", "https://github.com/Triple-T/gradle-play-publisher"),
    MATERIALISH_PROGRESS("Materialish Progress", "https://github.com/pnikosis/materialish-progress"),
    OSSY("Ossy", "https://github.com/search?q=ossy"),
    /**
     * The last constant is a header, and no library rows follow it.
     */
    HEADER_ICONS("Icons", "");

    /**
     * Both fields are public and final, so callers read them directly; the constructor sets each
     * one once.
     */
    public final String label;
    public final String url;

    Data(String label, String url) {
        this.label = label;
        this.url = url;
    }

    /**
     * Builds a new item on every call, passing an empty string and -1 for every constant.
     */
    public CreditItem toCreditItem() {
        return new CreditItem(label, "", url, -1);
    }
}
