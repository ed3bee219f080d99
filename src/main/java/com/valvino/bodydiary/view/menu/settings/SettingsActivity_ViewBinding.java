/*
 * Binds the settings screen's views from an inflated layout into fields of a SettingsActivity and
 * attaches click listeners that forward taps to the activity's handler methods. The constructor
 * first lets the base binding run, then looks up each view by id. Most lookups use
 * findRequiredView, which fails binding when the id is absent, and castView, which checks the
 * view's type. A few optional views use plain findViewById instead. Views that get a click
 * listener are also kept in this object's public View fields.
 */
package com.valvino.bodydiary.view.menu.settings;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.dalvevel.commonutils.widget.CircleImageView;
import com.dalvevel.commonutils.widget.RotatingArrowsFab;
import com.valvino.bodydiary.R;
import com.valvino.bodydiary.view.base.RightSlidingActivityBase_ViewBinding;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import io.ghyeok.stickyswitch.widget.StickySwitch;

/**
 * Views bound here become fields on the target; this object itself keeps only the views that
 * received listeners.
 */
public class SettingsActivity_ViewBinding extends RightSlidingActivityBase_ViewBinding {
  /**
   * Each of these View fields is assigned exactly once in the constructor, to the view that
   * received a click listener, and is not otherwise touched in this class.
   */
  public View darkModeOnLockView;
  public View darkModeSystemLockView;
  public View reminderCardView;
  public View backIvView;
  public View unlinkBtnView;
  public View fontCardView;
  public View languageCardView;
  public View seeSentencesBtnView;
  public View editPointsBtnView;
  public View resetBtnView;
  public View removeAdsBtnView;
  public View appColorPreviewView;

  /**
   * The source is the root view searched for every id, and the target receives the bound fields
   * and the click callbacks.
   */
  public SettingsActivity_ViewBinding(
    final SettingsActivity target, View source) {
    // Base binding runs before anything here, so the base class's own views are bound before this
    // class's lookups and listeners.
    super(target, source);

    // The quoted description names the target field, so a missing or wrongly typed view produces a
    // failure message that identifies it.
    target.reminderDaysTv =
      Utils.castView(Utils.findRequiredView(source, R.id.reminder_days_tv, "field 'reminderDaysTv'"),
        R.id.reminder_days_tv, "field 'reminderDaysTv'", TextView.class);
    target.reminderIv =
      Utils.castView(Utils.findRequiredView(source, R.id.reminder_iv, "field 'reminderIv'"),
        R.id.reminder_iv, "field 'reminderIv'", ImageView.class);
    target.reminderTimeTv =
      Utils.castView(Utils.findRequiredView(source, R.id.reminder_time_tv, "field 'reminderTimeTv'"),
        R.id.reminder_time_tv, "field 'reminderTimeTv'", TextView.class);
    target.scrollView =
      Utils.castView(Utils.findRequiredView(source, R.id.scroll_view, "field 'scrollView'"),
        R.id.scroll_view, "field 'scrollView'", ScrollView.class);
    target.rotatingArrowsFab = Utils.castView(
      Utils.findRequiredView(source, R.id.rotating_arrow_fab, "field 'rotatingArrowsFab'"),
      R.id.rotating_arrow_fab, "field 'rotatingArrowsFab'", RotatingArrowsFab.class);

    target.toolbar = Utils.castView(Utils.findRequiredView(source, R.id.toolbar, "field 'toolbar'"),
      R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.toolbarSubtitleTv = Utils.castView(
      Utils.findRequiredView(source, R.id.toolbar_subtitle_tv, "field 'toolbarSubtitleTv'"),
      R.id.toolbar_subtitle_tv, "field 'toolbarSubtitleTv'", TextView.class);

    target.autoSyncSwitch = Utils.castView(
      Utils.findRequiredView(source, R.id.auto_sync_switch, "field 'autoSyncSwitch'"),
      R.id.auto_sync_switch, "field 'autoSyncSwitch'", StickySwitch.class);

    target.wordsOfEncouragementSwitch = Utils.castView(
      Utils.findRequiredView(source, R.id.words_of_encouragement_switch,
        "field 'wordsOfEncouragementSwitch'"),
      R.id.words_of_encouragement_switch, "field 'wordsOfEncouragementSwitch'",
      StickySwitch.class);

    target.accountInfoTv = Utils.castView(
      Utils.findRequiredView(source, R.id.account_info_tv, "field 'accountInfoTv'"),
      R.id.account_info_tv, "field 'accountInfoTv'", TextView.class);
    target.accountIv =
      Utils.castView(Utils.findRequiredView(source, R.id.account_iv, "field 'accountIv'"),
        R.id.account_iv, "field 'accountIv'", CircleImageView.class);
    target.lastSyncValueTv =
      Utils.castView(Utils.findRequiredView(source, R.id.last_sync_value_tv, "field 'lastSyncValueTv'"),
        R.id.last_sync_value_tv, "field 'lastSyncValueTv'", TextView.class);
    target.lastSyncIv =
      Utils.castView(Utils.findRequiredView(source, R.id.last_sync_iv, "field 'lastSyncIv'"),
        R.id.last_sync_iv, "field 'lastSyncIv'", ImageView.class);
    target.lastSyncLabelTv =
      Utils.castView(Utils.findRequiredView(source, R.id.last_sync_tv, "field 'lastSyncLabelTv'"),
        R.id.last_sync_tv, "field 'lastSyncLabelTv'", TextView.class);
    target.accountCard =
      Utils.castView(Utils.findRequiredView(source, R.id.settings_option_account_card, "field 'accountCard'"),
        R.id.settings_option_account_card, "field 'accountCard'", ViewGroup.class);
    target.fontCardTitleTv =
      Utils.castView(Utils.findRequiredView(source, R.id.font_card_title_tv, "field 'fontCardTitleTv'"),
        R.id.font_card_title_tv, "field 'fontCardTitleTv'", TextView.class);
    // The split description concatenates to the same "field 'fontTv'" text used elsewhere.
    target.fontTv =
      Utils.castView(Utils.findRequiredView(source, R.id.font_card_value_tv, "field 'fontTv'"),
        R.id.font_card_value_tv, "field "
          + "'fontTv'",
        TextView.class);
    target.languageTv =
      Utils.castView(Utils.findRequiredView(source, R.id.language_card_value_tv, "field 'languageTv'"),
        R.id.language_card_value_tv, "field 'languageTv'", TextView.class);
    target.premiumLabelOnAutoSync = Utils.castView(
      Utils.findRequiredView(source, R.id.premium_label_on_auto_sync, "field 'premiumLabelOnAutoSync'"),
      R.id.premium_label_on_auto_sync, "field 'premiumLabelOnAutoSync'", TextView.class);
    target.premiumLabelOnFonts =
      Utils.castView(Utils.findRequiredView(source, R.id.premium_label_on_fonts, "field 'premiumLabelOnFonts'"),
        R.id.premium_label_on_fonts, "field 'premiumLabelOnFonts'", TextView.class);
    // Unlike the lookups above, the decimal checkboxes use findViewById, so a layout without them
    // leaves the field null instead of failing binding.
    target.decimals1WeightCb =
      Utils.castView(source.findViewById(R.id.decimals_1_weight_cb), R.id.decimals_1_weight_cb,
        "field 'decimals1WeightCb'", CheckBox.class);
    target.decimals2WeightCb =
      Utils.castView(source.findViewById(R.id.decimals_2_weight_cb), R.id.decimals_2_weight_cb,
        "field 'decimals2WeightCb'", CheckBox.class);
    target.decimals1LengthCb =
      Utils.castView(source.findViewById(R.id.decimals_1_length_cb), R.id.decimals_1_length_cb,
        "field 'decimals1LengthCb'", CheckBox.class);
    // The field name decimals2WLengthCb differs in spelling from its id decimals_2_length_cb; the
    // id decides which view is bound.
    target.decimals2WLengthCb =
      Utils.castView(source.findViewById(R.id.decimals_2_length_cb), R.id.decimals_2_length_cb,
        "field 'decimals2WLengthCb'", CheckBox.class);
    // This is assigned without castView, so there is no type check, and the field is null if the
    // layout has no such card.
    target.adsPreferenceCard = source.findViewById(R.id.ads_preferences_card);
    // The targeted and anonymous checkboxes are optional in the same way as the decimal
    // checkboxes.
    target.targetedCb =
      Utils.castView(source.findViewById(R.id.targeted_cb), R.id.targeted_cb, "field 'targetedCb'",
        CheckBox.class);
    target.anonymousCb =
      Utils.castView(source.findViewById(R.id.anonymous_cb), R.id.anonymous_cb, "field 'anonymousCb'",
        CheckBox.class);

    target.wordsOfEncouragementLanguageWarningTv = Utils.castView(Utils.findRequiredView(source,
      R.id.words_of_encouragement_language_warning_tv,
      "field 'wordsOfEncouragementLanguageWarningTv'"),
      R.id.words_of_encouragement_language_warning_tv,
      "field 'wordsOfEncouragementLanguageWarningTv'", TextView.class);

    target.darkModeOffCb =
      Utils.castView(Utils.findRequiredView(source, R.id.dark_mode_off_cb, "field 'darkModeOffCb'"),
        R.id.dark_mode_off_cb, "field 'darkModeOffCb'", CheckBox.class);
    target.darkModeSystemCb =
      Utils.castView(Utils.findRequiredView(source, R.id.dark_mode_system_cb, "field 'darkModeSystemCb'"),
        R.id.dark_mode_system_cb,
        "field 'darkModeSystemCb'",
        CheckBox.class);
    target.darkModeOnCb =
      Utils.castView(Utils.findRequiredView(source, R.id.dark_mode_on_cb, "field 'darkModeOnCb'"),
        R.id.dark_mode_on_cb, "field 'darkModeOnCb'", CheckBox.class);

    // One lookup serves both the field and the click binding, so the description names both in
    // case the view is missing.
    View darkModeOnLockIv =
      Utils.findRequiredView(source, R.id.dark_mode_on_lock_iv, "field 'darkModeOnLockIv' and method " +
        "'onDarkModeLockClicked'");
    target.darkModeOnLockIv =
      Utils.castView(darkModeOnLockIv, R.id.dark_mode_on_lock_iv, "field 'darkModeOnLockIv'",
        ImageView.class);
    // The raw view is kept here because the listener is attached to this exact instance.
    darkModeOnLockView = darkModeOnLockIv;
    // DebouncingOnClickListener drops rapid repeat taps, so a double tap does not call the handler
    // twice.
    darkModeOnLockIv.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onDarkModeLockClicked();
      }
    });
    // The target field is named darkModeSystemIv although the id refers to the system-mode lock
    // icon.
    View darkModeSystemLockIv =
      Utils.findRequiredView(source, R.id.dark_mode_system_lock_iv, "field 'darkModeSystemIv' and method " +
        "'onDarkModeLockClicked'");
    target.darkModeSystemIv =
      Utils.castView(darkModeSystemLockIv, R.id.dark_mode_system_lock_iv, "field 'darkModeSystemIv'",
        ImageView.class);
    darkModeSystemLockView = darkModeSystemLockIv;
    // Both lock icons route to the same onDarkModeLockClicked handler, which receives no view, so
    // it cannot tell which icon was tapped.
    darkModeSystemLockIv.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onDarkModeLockClicked();
      }
    });

    // This label is bound as a plain View without castView, so any view type is accepted.
    target.premiumLabelOnDarkMode =
      Utils.findRequiredView(source, R.id.premium_label_on_dark_mode, "field 'premiumLabelOnDarkMode'");

    target.appColorIdTv =
      Utils.castView(Utils.findRequiredView(source, R.id.app_color_id_tv, "field 'appColorIdTv'"),
        R.id.app_color_id_tv, "field 'appColorIdTv'", TextView.class);

    target.autoCalcSwitch = Utils.castView(
      Utils.findRequiredView(source, R.id.auto_calc_switch, "field 'autoCalcSwitch'"),
      R.id.auto_calc_switch, "field 'autoCalcSwitch'", StickySwitch.class);
    target.autoCalcTv =
      Utils.castView(Utils.findRequiredView(source, R.id.auto_calc_tv, "field 'autoCalcTv'"),
        R.id.auto_calc_tv, "field 'autoCalcTv'", TextView.class);

    // The variable v is reused for the remaining views, which have only a click handler and no
    // field on the target. Each one is found, stored in its own field here, and then given a
    // listener.
    View v;
    v = Utils.findRequiredView(source, R.id.reminder_card, "method 'onReminderClicked'");
    reminderCardView = v;
    v.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onReminderClicked();
      }
    });
    v = Utils.findRequiredView(source, R.id.back_iv, "method 'onBackIvClicked'");
    backIvView = v;
    v.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onBackIvClicked();
      }
    });
    v = Utils.findRequiredView(source, R.id.unlink_btn, "method 'onUnlinkClicked'");
    unlinkBtnView = v;
    v.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onUnlinkClicked();
      }
    });
    // The font card and language card pass the tapped view to their handlers, while the other
    // handlers take no arguments.
    v = Utils.findRequiredView(source, R.id.font_card, "method 'onFontCardClicked'");
    fontCardView = v;
    v.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onFontCardClicked(view);
      }
    });
    v = Utils.findRequiredView(source, R.id.language_card, "method 'onLanguageCardClicked'");
    languageCardView = v;
    v.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onLanguageCardClicked(view);
      }
    });
    v = Utils.findRequiredView(source, R.id.option_see_sentences_btn, "method 'onSeeSentencesClick'");
    seeSentencesBtnView = v;
    v.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onSeeSentencesClick();
      }
    });
    v = Utils.findRequiredView(source, R.id.option_edit_points_of_measurement_btn,
      "method 'onEditPointsOfMeasurementClick'");
    editPointsBtnView = v;
    v.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onEditPointsOfMeasurementClick();
      }
    });
    v = Utils.findRequiredView(source, R.id.option_reset_btn, "method 'onResetClick'");
    resetBtnView = v;
    v.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onResetClick();
      }
    });
    v = Utils.findRequiredView(source, R.id.remove_ads_btn, "method 'onRemoveAdsClicked'");
    removeAdsBtnView = v;
    v.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onRemoveAdsClicked();
      }
    });
    // The app color preview is the last listener set; all bindings above must succeed, or the
    // constructor stops before reaching it.
    v = Utils.findRequiredView(source, R.id.app_color_preview, "method 'onAppColorClicked'");
    appColorPreviewView = v;
    v.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onAppColorClicked();
      }
    });
  }
}
