/*
 * A note-entry screen that applies the user's chosen font and app theme before the base activity
 * is created, then colours the toolbar and content area from theme attributes. It also delays note
 * confirmation by posting one NoteConfirmRunnable at a time.
 */
package com.valvino.bodydiary.view.add;

import android.os.Bundle;
import android.os.Handler;
import android.util.TypedValue;
import android.view.View;

import androidx.appcompat.content.res.AppCompatResources;

import com.valvino.bodydiary.Constants;
import com.valvino.bodydiary.R;
import com.valvino.bodydiary.datasource.model.AppSettings;
import com.valvino.bodydiary.view.menu.manageprofile.AppThemeOption;

import app.log.AppLogger;
import f.o.a.u.addweight.NoteConfirmRunnable;
import app.core.ui.note.BaseActivity;

public class EnterNoteActivity extends BaseActivity {

  public static final String TAG = EnterNoteActivity.class.getSimpleName();

  public Handler handler;
  public Runnable delayedRunnable;

  /**
   * Cancels the scheduled runnable, if any.
   */
  @Override
  public void cancelNoteConfirm() {
    // Cancels only when both exist. Nulling them lets the next scheduleNoteConfirm build a fresh
    // Handler and runnable.
    if (handler != null && delayedRunnable != null) {
      handler.removeCallbacks(delayedRunnable);
      handler = null;
      delayedRunnable = null;
    }
  }

  /**
   * Schedules the runnable after a short delay, unless one is already pending.
   */
  @Override
  public void scheduleNoteConfirm() {
    if (handler == null) {
      handler = new Handler();
    }

    // While delayedRunnable is non-null, further calls do nothing, so repeated calls collapse into
    // the one post already pending.
    if (delayedRunnable == null) {
      delayedRunnable = new NoteConfirmRunnable(this);
      handler.postDelayed(delayedRunnable, 300L);
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {

    Constants.Font font = AppSettings.getFont();
    AppLogger.logInfo(TAG,
        "setFont: " + font.name() + " - " + font.getDisplayName(this));
    // The font theme goes on first and the colour style second, so the style wins where both set
    // the same attribute. Both come before super.onCreate.
    setTheme(font.getThemeResId());

    // The stored theme setting is used as an index into the enum's values, so a value outside that
    // range throws ArrayIndexOutOfBoundsException.
    AppThemeOption themeOption = AppThemeOption.values()[AppSettings.getTheme()];
    int styleResId = themeOption.getStyle();
    AppLogger.logInfo(TAG, "setTheme: " + styleResId);

    setTheme(styleResId);

    super.onCreate(savedInstanceState);

    TypedValue toolbarBgColor = new TypedValue();
    // With resolveRefs set to true, the attribute is followed to its final value, and data is then
    // used as a colour int.
    getTheme().resolveAttribute(R.attr.toolbar_bg_color, toolbarBgColor, true);
    toolbarContainer.setBackgroundColor(toolbarBgColor.data);
    View content = findViewById(R.id.content);
    TypedValue bgColor = new TypedValue();
    getTheme().resolveAttribute(R.attr.bg_color, bgColor, true);
    content.setBackgroundColor(bgColor.data);

    //setup note
    noteContainer.setBackground(AppCompatResources.getDrawable(this, R.drawable.bg_note));
  }
}
