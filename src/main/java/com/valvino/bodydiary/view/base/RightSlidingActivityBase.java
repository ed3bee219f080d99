/*
 * Base for screens that slide in from the right and slide back out when left. Subclasses supply a
 * screen title resource. When it is non-zero and the layout has a toolbar, that toolbar becomes
 * the action bar with this title. The optional back and discard icons both act like a back press.
 */
package com.valvino.bodydiary.view.base;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Optional;

import com.valvino.bodydiary.R;

import app.ui.common.MeasurementActivityBase;

public abstract class RightSlidingActivityBase extends MeasurementActivityBase {

  @Nullable
  @BindView(R.id.toolbar)
  public Toolbar toolbar;

  @StringRes
  public abstract int getScreenTitleRes();


  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {

    // Callers turn off the slide-in by passing false; a missing extra keeps the animation.
    boolean enterFromRight = getIntent().getBooleanExtra("EXTRA_ENTER_FROM_RIGHT", true);
    if (enterFromRight) {
      overridePendingTransition(R.anim.slide_from_right, R.anim.activity_no_animation);
    }

    super.onCreate(savedInstanceState);

    ButterKnife.bind(this, getWindow().getDecorView());

    // A zero title id means the subclass has no title. The toolbar field stays null in layouts
    // without one, because it is bound as optional.
    if (getScreenTitleRes() != 0 && toolbar != null) {
      setSupportActionBar(toolbar);
      setTitle(getScreenTitleRes());
    }

  }

  @Optional
  @OnClick(R.id.discard_iv)
  public void onDiscardIvClicked() {
    onBackPressed();
  }

  @Optional
  @OnClick(R.id.back_iv)
  public void onBackIvClicked() {
    onBackPressed();
  }


  @Override
  public void onPause() {
    // Applied in onPause so the slide-out to the right plays as this screen is left.
    overridePendingTransition(R.anim.activity_no_animation, R.anim.slide_to_right);

    super.onPause();
  }
}
