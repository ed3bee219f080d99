/*
 * Base activity that applies the saved font and color theme before its views are built, wraps its
 * context with the stored locale, and relaunches itself on resume if either setting changed since
 * creation. It resolves several theme colors into fields the first time each one is asked for. It
 * also builds the app's dialogs: the create* helpers all lead into createDialogWithButtons. That
 * method picks button drawables and text colors, wires click listeners around a Boolean callback,
 * and attaches cancel and dismiss listeners that log under logTag, which onCreate sets.
 */
package app.ui.common;

import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.util.TypedValue;

import com.valvino.bodydiary.App;
import com.valvino.bodydiary.Constants;
import com.valvino.bodydiary.R;
import com.valvino.bodydiary.datasource.model.AppSettings;
import com.valvino.bodydiary.view.menu.manageprofile.AppThemeOption;

import app.core.Callback;
import app.core.DialogUtils;
import app.core.LocaleHelper;
import app.core.activity.BaseActivity;
import app.dialog.AppDialog;
import app.dialog.DialogTint;
import app.log.AppLogger;
import app.support.FeedbackHelper;
import app.support.StartupLogger;

public abstract class BaseThemedActivity extends BaseActivity {
    /**
     * Each cached color uses -1 to mean "not yet resolved". A resolved value of -1, which as ARGB
     * is opaque white, is therefore resolved again on every call.
     */
    public int bottomBarIconColor = -1;
    public Constants.Font font;
    public int primaryColor = -1;
    public int primaryTextColor = -1;
    public String logTag;
    /**
     * Style resource applied in onCreate. onResume compares it with the current setting to detect
     * a theme change.
     */
    public int themeStyle;
    public int ctaTextColor = -1;
    public int cachedColor = -1;

    public int getBottomBarIconColor() {
        if (this.bottomBarIconColor == -1) {
            TypedValue outValue = new TypedValue();
            getTheme().resolveAttribute(R.attr.bottom_bar_icon_color, outValue, true);
            this.bottomBarIconColor = outValue.data;
        }
        return this.bottomBarIconColor;
    }

    public final int getThemeStyle() {
        // Clamps the stored theme index to the option array and saves the correction. With three
        // options, a stored 5 or -1 is reset to 0 and the first option's style is returned.
        if (AppSettings.getTheme() < 0 || AppSettings.getTheme() > AppThemeOption.values().length - 1) {
            AppSettings.setTheme(0);
        }
        return AppThemeOption.values()[AppSettings.getTheme()].getStyle();
    }

    public int getCtaTextColor() {
        if (this.ctaTextColor == -1) {
            TypedValue outValue = new TypedValue();
            getTheme().resolveAttribute(R.attr.cta_solid_text_color, outValue, true);
            this.ctaTextColor = outValue.data;
        }
        return this.ctaTextColor;
    }

    public int getSecondaryTextColor() {
        if (this.cachedColor == -1) {
            // The TypedArray is recycled right after reading. getColor falls back to -1 when the
            // attribute has no color, which leaves the cache unset.
            TypedArray a = obtainStyledAttributes(new int[]{android.R.attr.textColorSecondary});
            this.cachedColor = a.getColor(0, -1);
            a.recycle();
        }
        return this.cachedColor;
    }

    public int getPrimaryTextColor() {
        if (this.primaryTextColor == -1) {
            TypedValue outValue = new TypedValue();
            getTheme().resolveAttribute(R.attr.primary_text_color, outValue, true);
            this.primaryTextColor = outValue.data;
        }
        return this.primaryTextColor;
    }

    @Override
    public abstract String getTag();

    @Override
    public void attachBaseContext(Context base) {
        // Wraps the base context with the saved locale so this activity's resources resolve in
        // that language.
        super.attachBaseContext(LocaleHelper.applyStoredLocale(base));
    }

    public int getPrimaryColor() {
        if (this.primaryColor == -1) {
            TypedValue typedValue = new TypedValue();
            getTheme().resolveAttribute(com.facebook.R.attr.colorPrimary, typedValue, true);
            this.primaryColor = typedValue.data;
        }
        return this.primaryColor;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Set first because the dialog listeners log under logTag.
        this.logTag = BaseThemedActivity.class.getSimpleName() + "." + getTag();
        this.font = AppSettings.getFont();
        AppLogger.logInfo(getTag(), "setFont: " + this.font.name() + " - " + this.font.getDisplayName(this));
        // Both setTheme calls run before super.onCreate, so the inflated views see the font theme
        // and then the color theme. themeStyle is kept for the change check in onResume.
        setTheme(this.font.getThemeResId());
        this.themeStyle = getThemeStyle();
        AppLogger.logInfo(getTag(), "setTheme: " + this.themeStyle);
        setTheme(this.themeStyle);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Fonts are compared by identity, and the font check is tested first. On either change a
        // new instance of the same class is started and this one is finished, so onCreate applies
        // the new settings.
        if (this.font != AppSettings.getFont()) {
            AppLogger.logAtLevel(3, getTag(), "onResume() restart activity because font is changed");
            Intent intent = new Intent(this, getClass());
            intent.putExtra("EXTRA_ENTER_FROM_RIGHT", false);
            startActivity(intent);
            finish();
        } else if (this.themeStyle != getThemeStyle()) {
            AppLogger.logAtLevel(3, getTag(), "onResume() restart activity because theme is changed");
            Intent intent2 = new Intent(this, getClass());
            intent2.putExtra("EXTRA_ENTER_FROM_RIGHT", false);
            startActivity(intent2);
            finish();
        }
    }

    public Drawable getDrawableCompat(int drawableResId) {
        return getDrawable(drawableResId);
    }

    public void sendFeedbackViaEmail2(String ticketId) {
        // Nothing happens when skipIfTestLab returns true. Otherwise, if FeedbackHelper cannot
        // send the email, a dialog with the support address is shown instead.
        if (!App.skipIfTestLab(getTag(), "sendFeedbackViaEmail()") && !FeedbackHelper.sendFeedbackEmail(this, ticketId)) {
            DialogUtils.showDialog(this, createContactSupportDialog());
        }
    }

    public AppDialog createConfirmDialog(int style, int icon, int title, int message, int confirmBtnText, Callback<Boolean> confirmCallback) {
        // A cancel text of 0 means no cancel button is added.
        return createDialogWithCallback(style, icon, title, message, confirmBtnText, 0, confirmCallback);
    }

    public AppDialog createContactSupportDialog() {
        // With a null callback, no confirm or cancel listener is attached. The zero message id is
        // skipped, and setMessage then fills in the formatted support text.
        AppDialog dialog = createConfirmDialog(3, 0, R.string.something_went_wrong, 0, R.string.ok, (Callback<Boolean>) null);
        dialog.setMessage(getString(R.string.error_email_app_missing, new Object[]{"contact@support.example"}));
        return dialog;
    }

    public AppDialog createReportProblemDialog(String ticketId, Callback<Boolean> finalCallback) {
        // When crash reporting is on, an exception carrying the ticket id is recorded and reports
        // are sent before the dialog is built. The dialog's answer goes to FeedbackDialogCallback.
        if (AppLogger.crashlyticsEnabled) {
            AppLogger.crashlytics.recordException(new RuntimeException(ticketId));
            StartupLogger.logStartupInfo();
            AppLogger.sendReports(getTag());
        }
        return createDialogWithCallback(1, 0, R.string.something_went_wrong, R.string.dialog_msg_report_problem, R.string.report_problem, R.string.close, (Callback<Boolean>) new FeedbackDialogCallback(this, ticketId, finalCallback));
    }

    public AppDialog createInfoDialog(int title, int message, boolean dismissible) {
        // Style 5 with confirm text 0, so no confirm button text is set; whether the dialog can be
        // cancelled comes from the caller.
        AppDialog dialog = createConfirmDialog(5, 0, title, message, 0, (Callback<Boolean>) null);
        dialog.setCancelable(dismissible);
        return dialog;
    }

    public AppDialog createMessageDialog(int title, int message, Callback<Boolean> callback) {
        return createConfirmDialog(3, 0, title, message, R.string.close, callback);
    }

    public AppDialog createDialogWithButtons(int style, int iconId, int titleId, int messageId, int confirmBtnText, int cancelBtnText, int neutralBtnText, Callback<Boolean> confirmCallback, Callback<Void> neutralCallback, boolean confirmBtnOld) {
        AppDialog sweetDialog;
        // For every resource id argument, 0 or -1 means leave that part out. On API 23 and later
        // the buttons get color state lists, and confirmBtnOld gives the confirm button the
        // secondary look instead of the solid one. Older versions use the single resolved CTA text
        // color.
        int i = Build.VERSION.SDK_INT;
        if (i >= 23) {
            sweetDialog = new AppDialog(this, style, confirmBtnOld ? getDrawableCompat(R.drawable.button_cta_solid_secondary_selector) : getDrawableCompat(R.drawable.button_cta_solid_selector), getDrawableCompat(R.drawable.button_cta_solid_secondary_selector), getDrawableCompat(R.drawable.button_cta_solid_secondary_selector), confirmBtnOld ? getColorStateList(R.color.text_selector_button_cta_solid_secondary) : getColorStateList(R.color.text_selector_button_cta_solid), getColorStateList(R.color.text_selector_button_cta_solid_secondary), getColorStateList(R.color.text_selector_button_cta_solid_secondary));
        } else {
            sweetDialog = new AppDialog(this, style, confirmBtnOld ? getDrawableCompat(R.drawable.button_cta_solid_selector) : getDrawableCompat(R.drawable.button_cta_solid_secondary_selector), getDrawableCompat(R.drawable.button_cta_solid_secondary_selector), getDrawableCompat(R.drawable.button_cta_solid_secondary_selector), confirmBtnOld ? getCtaTextColor() : getCtaTextColor(), getCtaTextColor(), getCtaTextColor());
        }
        if (style == 5) {
            // Style 5 dialogs take the theme's primary color as their accent and reapply the tint
            // when one exists.
            int accentColor = sweetDialog.accentColor = getPrimaryColor();
            DialogTint tint = sweetDialog.tint;
            if (tint != null) {
                tint.color = accentColor;
                tint.apply();
            }
        }
        if (style == 4) {
            // An icon is set only for style 4.
            if (!(iconId == 0 || iconId == -1)) {
                Context context = sweetDialog.context;
                sweetDialog.setIcon(context.getDrawable(iconId));
            }
        }
        if (!(confirmBtnText == 0 || confirmBtnText == -1)) {
            sweetDialog.setConfirmButton(sweetDialog.context.getString(confirmBtnText));
        }
        if (confirmCallback != null) {
            sweetDialog.confirmClickListener = new ConfirmClickListener(this, confirmCallback);
        }
        if (!(cancelBtnText == 0 || cancelBtnText == -1)) {
            sweetDialog.setCancelButton(sweetDialog.context.getString(cancelBtnText));
        }
        if (confirmCallback != null) {
            // The cancel listener is attached whenever a callback exists, even without a cancel
            // button text. It reports false to the same callback the confirm listener gets.
            sweetDialog.cancelClickListener = new CancelButtonListener(this, confirmCallback);
        }
        if (!(neutralBtnText == 0 || neutralBtnText == -1)) {
            sweetDialog.setNeutralButton(sweetDialog.context.getString(neutralBtnText));
        }
        if (neutralCallback != null) {
            sweetDialog.neutralClickListener = new NeutralClickListener(this, neutralCallback);
        }
        // These two listeners only log.
        sweetDialog.setOnCancelListener(new CancelLogListener(this));
        sweetDialog.setOnDismissListener(new DismissLogListener(this));
        if (!(titleId == 0 || titleId == -1)) {
            sweetDialog.setTitle(sweetDialog.context.getString(titleId));
        }
        if (!(messageId == 0 || messageId == -1)) {
            sweetDialog.setMessage(sweetDialog.context.getString(messageId));
        }
        return sweetDialog;
    }

    public AppDialog createDialogWithCallback(int style, int icon, int title, int message, int confirmBtnText, int cancelBtnText, Callback<Boolean> callback) {
        return createDialogWithButtons(style, icon, title, message, confirmBtnText, cancelBtnText, 0, callback, (Callback<Void>) null, false);
    }
}
