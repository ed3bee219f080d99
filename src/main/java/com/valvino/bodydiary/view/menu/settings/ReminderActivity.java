/*
 * Edits the saved reminder: which weekdays it fires on, at what time, and the skip-same-day
 * setting. onCreate loads the saved reminder from ReminderManager when AppSettings reports one,
 * otherwise it shows the current clock time. It then attaches listeners that keep selectedDays and
 * the time text up to date. Saving requires at least one day, builds a Reminder from selectedDays
 * and the time text, stores it along with the skip flag, and closes. Discard closes without
 * writing. Delete hands an empty string to AppSettings.setReminder and closes.
 */
package com.valvino.bodydiary.view.menu.settings;

import android.app.TimePickerDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valvino.bodydiary.R;
import com.valvino.bodydiary.datasource.model.AppSettings;
import com.valvino.bodydiary.datasource.model.Reminder;
import com.valvino.bodydiary.utils.DateUtils;
import com.valvino.bodydiary.view.widgets.CallToActionView;

import app.core.Callback;
import app.core.Result2;
import app.core.FormatStrings;
import app.settings2.ReminderManager;
import app.ui.common.BaseBillingActivity;
import app.ui.settings.ReminderDayCheckListener;
import app.ui.settings.ReminderTimeClickListener;
import app.log.AppLogger;

import java.util.Calendar;

public class ReminderActivity extends BaseBillingActivity {

  public static final String TAG = ReminderActivity.class.getSimpleName();

  @BindView(R.id.toolbar)
  public Toolbar toolbar;

  @BindView(R.id.reminder_monday_btn)
  public ToggleButton mondayBtn;

  @BindView(R.id.reminder_tuesday_btn)
  public ToggleButton tuesdayBtn;

  @BindView(R.id.reminder_wednesday_btn)
  public ToggleButton wednesdayBan;

  @BindView(R.id.reminder_thursday_btn)
  public ToggleButton thursdayBtn;

  @BindView(R.id.reminder_friday_btn)
  public ToggleButton fridayBtn;

  @BindView(R.id.reminder_saturday_btn)
  public ToggleButton saturdayBtn;

  @BindView(R.id.reminder_sunday_btn)
  public ToggleButton sundayBtn;

  @BindView(R.id.reminder_time_cta)
  public CallToActionView reminderTimeCta;

  @BindView(R.id.reminder_msg_tv)
  public TextView reminderMsgTv;

  @BindView(R.id.delete_iv)
  public ImageView deleteIv;

  @BindView(R.id.skip_reminder_cb)
  public CheckBox skipReminderCb;

  @BindString(R.string.reminder_msg)
  public String reminderMsg;

  @BindString(R.string.reminder_msg_url)
  public String reminderMsgUrl;

  /**
   * Monday first, matching selectedDays index for index; each ReminderDayCheckListener gets the
   * index of its button.
   */
  public ToggleButton[] dayButtons;
  public TimePickerDialog timePickerDialog;

  /**
   * Seven flags, Monday at index 0 through Sunday at index 6, all false until a saved reminder is
   * loaded.
   */
  public boolean[] selectedDays = new boolean[]{false, false, false, false, false, false, false};

  @Override
  public String getTag() {
    return TAG;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    ButterKnife.bind(this, getWindow().getDecorView());

    // Built after binding so it holds the bound buttons; this order fixes the index each weekday
    // uses in selectedDays.
    dayButtons = new ToggleButton[]{mondayBtn, tuesdayBtn, wednesdayBan, thursdayBtn, fridayBtn, saturdayBtn, sundayBtn};

    setSupportActionBar(toolbar);

    this.setTitle(R.string.reminder);

    if (AppSettings.hasReminder()) {
      deleteIv.setVisibility(View.VISIBLE);
      // Its days are copied into selectedDays and the toggles, so a days array longer than seven
      // would overrun both.
      final Reminder reminder = ReminderManager.getInstance().getReminder(TAG);

      for (int i = 0; i < reminder.getDays().length; i++) {
        final boolean reminderDay = reminder.getDays()[i];

        selectedDays[i] = reminderDay;
        dayButtons[i].setChecked(reminderDay);
      }

      final int hour = reminder.getHour();
      final int minute = reminder.getMinute();
      // The time is kept only as this text; getReminderTime parses it back when saving.
      reminderTimeCta.textView.setText(DateUtils.formatTime(hour, minute));
    } else {
      deleteIv.setVisibility(View.GONE);

      final Calendar c = Calendar.getInstance();
      final int hour = c.get(Calendar.HOUR_OF_DAY);
      final int minute = c.get(Calendar.MINUTE);
      reminderTimeCta.textView.setText(DateUtils.formatTime(hour, minute));
    }

    reminderTimeCta.imageView.setImageResource(R.drawable.ic_access_alarm_white_24dp);
    reminderTimeCta.setOnClickListener(new ReminderTimeClickListener(this));

    reminderMsgTv.setText(reminderMsg + " " + reminderMsgUrl);

    skipReminderCb.setChecked(AppSettings.getSkipReminderSameDay());

    // Listeners are attached after the saved days are applied, so the setChecked calls above never
    // reach ReminderDayCheckListener.
    for (int i = 0; i < dayButtons.length; i++) {
      dayButtons[i].setOnCheckedChangeListener(new ReminderDayCheckListener(this, i));
    }
  }

  @Override
  public int getLayoutResId() {
    return R.layout.activity_reminder;
  }

  @Override
  public int getBannerAdResId() {
    return R.string.banner_reminder_activity;
  }

  @OnClick(R.id.confirm_iv)
  public void onSaveClicked() {
    // An all-false selectedDays keeps the screen open with a toast instead of saving.
    boolean atLeastOneDaySet = false;
    for (boolean selectedDay : selectedDays) {
      if (selectedDay) {
        atLeastOneDaySet = true;
        break;
      }
    }

    if (atLeastOneDaySet) {
      AppLogger.logDebug(TAG, "onSaveClicked - atLeastOneDaySet");
      final Reminder reminder = new Reminder();
      reminder.setDays(selectedDays);
      // The time comes from the displayed text, so that text must stay in hour:minute form for the
      // parse to succeed.
      reminder.setTimeParts(getReminderTime());

      AppSettings.setReminder(this, reminder);

      // Mark the user has set the first reminder
      com.pixplicity.easyprefs.library.Prefs.putBoolean("com.valvino.bodydiary.HAS_SEE_SET_REMINDER", true);
      com.pixplicity.easyprefs.library.Prefs.putBoolean("com.valvino.bodydiary.HAS_SEEN_FIRST_REMINDER", true);

      final boolean checked = skipReminderCb.isChecked();
      AppLogger.logDebug(ReminderManager.TAG, "setSkipReminderSameDay() " + checked);
      AppSettings.setSkipReminderSameDay(checked);

      finish();
    } else {
      AppLogger.logDebug(TAG, "onSaveClicked - show no days selected toast");
      FormatStrings.showShortToast(this, R.string.toast_at_least_one_day);
    }
  }

  @OnClick(R.id.discard_iv)
  public void onDiscardClicked() {
    AppLogger.logDebug(TAG, "onDiscardClicked");
    finish();
  }

  @OnClick(R.id.delete_iv)
  public void onDeleteClicked() {
    AppLogger.logDebug(TAG, "onDeleteClicked");

    // Unlike saving, this path skips the day check, the preference flags and the skip setting.
    AppSettings.setReminder(this, "");

    finish();
  }

  public final int[] getReminderTime() {
    // Splits on the colon and parses both halves, so text "07:30" gives {7, 30}; text without a
    // colon or with non-numeric parts throws.
    final String[] timeParts = reminderTimeCta.getText().split(":");
    final int hour = Integer.parseInt(timeParts[0]);
    final int minute = Integer.parseInt(timeParts[1]);
    return new int[]{hour, minute};
  }

  @Override
  public Callback<Result2<String>> getResultCallback() {
    return null;
  }
}
