/*
 * Shows a screen with a title and a message, whose string resource ids come from the launching
 * intent, and slides in from the right through its base class. onCreate reads the extras before
 * calling the base onCreate. As a result, getScreenTitleRes and getBannerAdResId already return
 * the intent values when the base class sets up the toolbar title and banner. After the base class
 * runs, the two text views are bound and filled.
 */
package com.valvino.bodydiary.view.base;

import android.os.Bundle;
import android.util.Log;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valvino.bodydiary.R;

import app.core.Callback;
import app.core.Result2;
import app.log.AppLogger;

public class DetailsActivity extends RightSlidingActivityBase {

  public static final String TAG = DetailsActivity.class.getSimpleName();

  @NonNull
  private static final String EXTRA_MESSAGE = "EXTRA_MESSAGE";

  @NonNull
  private static final String EXTRA_TITLE = "EXTRA_TITLE";

  @NonNull
  private static final String EXTRA_SCREEN_TITLE = "EXTRA_SCREEN_TITLE";

  @NonNull
  private static final String EXTRA_BANNER = "EXTRA_BANNER";

  @BindView(R.id.details_title_tv)
  public TextView titleTv;

  @BindView(R.id.details_message_tv)
  public TextView messageTv;

  @StringRes
  public int screenTitleRes;

  @StringRes
  public int titleRes;

  @StringRes
  public int messageRes;

  /**
   * Zero means no banner; it stays zero when the intent has no banner extra.
   */
  public int bannerRes = 0;


  @Override
  public int getLayoutResId() {
    return R.layout.activity_details;
  }

  @StringRes
  @Override
  public int getScreenTitleRes() {
    return screenTitleRes;
  }

  @Override
  public int getBannerAdResId() {
    return bannerRes;
  }

  @Override
  public String getTag() {
    return TAG;
  }

  @Nullable
  @Override
  public Callback<Result2<String>> getResultCallback() {
    return null;
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {

    if (getIntent() == null) {
      AppLogger.logAtLevel(Log.DEBUG, TAG, "intent is null, finishing activity");
      finish();
    } else {
      // A missing extra reads as 0, which the check below treats as absent. The banner id is
      // optional and is not checked.
      screenTitleRes = getIntent().getIntExtra(EXTRA_SCREEN_TITLE, 0);
      titleRes = getIntent().getIntExtra(EXTRA_TITLE, 0);
      messageRes = getIntent().getIntExtra(EXTRA_MESSAGE, 0);
      bannerRes = getIntent().getIntExtra(EXTRA_BANNER, 0);

      // The screen title, title and message are all required; if any one is missing, the launch
      // stops with an exception instead of showing empty text.
      if (screenTitleRes == 0 || titleRes == 0 || messageRes == 0) {
        throw new IllegalArgumentException("Missing intent extras, check implementation");
      }
    }

    // This must run after the fields above are set, because the base onCreate calls
    // getScreenTitleRes to title the toolbar.
    super.onCreate(savedInstanceState);

    // Binds the title and message views, which must exist before their text is set below.
    ButterKnife.bind(this, getWindow().getDecorView());

    titleTv.setText(titleRes);
    messageTv.setText(messageRes);

  }

}
