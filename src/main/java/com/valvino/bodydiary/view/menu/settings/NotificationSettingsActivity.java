/*
 * Lists every notification channel as a checkable row and turns row toggles into stored reminder
 * settings. onCreate reads each channel's on-state from AppSettings into reminderOnStates, in
 * NotificationChannel.values() order, and hands that array and the channels to a TextCheckAdapter,
 * so adapter position i stands for channel i. Check changes come back through onItemCheckChanged.
 * For the REMINDER_TO_WEIGH channel, switching on opens ReminderActivity and switching off passes
 * an empty string to ReminderManager.setReminderFromJson. Every other channel writes its state
 * straight to AppSettings.
 */
package com.valvino.bodydiary.view.menu.settings;

import android.content.Intent;
import android.os.Bundle;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valvino.bodydiary.R;
import com.valvino.bodydiary.datasource.model.AppSettings;
import com.valvino.bodydiary.utils.NotificationUtil;
import com.valvino.bodydiary.view.base.RightSlidingActivityBase;

import app.core.Callback;
import app.core.Result2;
import app.recycler.holder.SelectionCallback;
import app.settings2.ReminderManager;
import app.about.list.NamedItem;
import app.about.list.TextCheckAdapter;
import app.ui.settings.ReminderResultCallback;
import app.log.AppLogger;

public class NotificationSettingsActivity extends RightSlidingActivityBase implements SelectionCallback {

  public static final String TAG = NotificationSettingsActivity.class.getSimpleName();

  @BindView(R.id.options_rv)
  public RecyclerView recyclerView;

  public ActivityResultLauncher<Intent> reminderResultLauncher;

  /**
   * One entry per notification channel, in enum declaration order; filled in onCreate and read by
   * adapter position in onItemCheckChanged.
   */
  public boolean[] reminderOnStates;

  @Override
  public String getTag() {
    return TAG;
  }

  @Override
  public RecyclerView getRecyclerView() {
    return recyclerView;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Views must be bound before the RecyclerView is configured below, since recyclerView is null
    // until this call.
    ButterKnife.bind(this, getWindow().getDecorView());

    recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
    recyclerView.setHasFixedSize(true);

    final NotificationUtil.NotificationChannel[] notificationChannels = NotificationUtil.NotificationChannel.values();

    reminderOnStates = new boolean[notificationChannels.length];
    for (int i = 0; i < notificationChannels.length; i++) {
      boolean reminderOn = AppSettings.isReminderOn(notificationChannels[i]);
      reminderOnStates[i] = reminderOn;
    }

    // Registered inside onCreate because AndroidX only lets result launchers be registered before
    // the activity is started; ReminderResultCallback receives whatever ReminderActivity returns.
    reminderResultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
        new ReminderResultCallback(this));

    TextCheckAdapter adapter = new TextCheckAdapter(this, reminderOnStates, notificationChannels);
    recyclerView.setAdapter(adapter);
  }

  @Override
  public int getScreenTitleRes() {
    return R.string.notifications;
  }

  @Override
  public int getLayoutResId() {
    return R.layout.activity_options_list;
  }

  @Override
  public int getBannerAdResId() {
    return R.string.banner_notification_settings_activity;
  }

  public void refresh() {

  }

  @Override
  public void onItemClick2(Object item, int adapterPosition) {
    final NamedItem options = (NamedItem) item;
    refresh();
  }

  @Override
  public void onItemCheckChanged(Object item, int adapterPosition, boolean checked) {
    // The item is compared by reference with the enum constant below and later cast to
    // NotificationChannel, so the adapter must deliver the channel constants themselves.
    final NamedItem notChannel = (NamedItem) item;

    AppLogger.logDebug(TAG, "onItemClick() " + notChannel + ", position: " + adapterPosition + ", checked: "
        + reminderOnStates[adapterPosition]);

    if (notChannel == NotificationUtil.NotificationChannel.REMINDER_TO_WEIGH) {
      if (checked) {
        reminderResultLauncher.launch(new Intent(this, ReminderActivity.class), null);
      } else {
        ReminderManager.getInstance().setReminderFromJson(this, "");
      }
    } else {
      // Persists the entry in reminderOnStates at this position rather than the checked argument,
      // so that array entry is the value that gets stored.
      AppSettings.setReminderOn((NotificationUtil.NotificationChannel) notChannel,
          reminderOnStates[adapterPosition]);
    }
  }

  @Override
  public Callback<Result2<String>> getResultCallback() {
    return null;
  }
}
