/*
 * Holds references to the views of a custom toolbar, so code outside the toolbar activity base can
 * fill its slots. The constructor binds the fields inside the given toolbar and then stores that
 * toolbar. setRightButton1Content replaces what the first right container shows.
 */
package com.valvino.bodydiary.view.base;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valvino.bodydiary.R;

public class ToolbarWDVH {

  @BindView(R.id.toolbar_title_tv)
  public TextView titleTv;

  @BindView(R.id.toolbar_subtitle_tv)
  public TextView subtitleTv;

  @BindView(R.id.toolbar)
  public Toolbar toolbar;

  @BindView(R.id.toolbar_left_button_1_container)
  public FrameLayout toolbarLeftButton1Container;

  @BindView(R.id.toolbar_left_button_2_container)
  public FrameLayout toolbarLeftButton2Container;

  @BindView(R.id.toolbar_right_button_1_container)
  public FrameLayout toolbarRightButton1Container;

  @BindView(R.id.toolbar_right_button_2_container)
  public FrameLayout toolbarRightButton2Container;

  /**
   * The toolbar passed in is the search root, so every bound view must be inside it.
   */
  public ToolbarWDVH(Toolbar toolbar) {
    ButterKnife.bind(this, toolbar);

    this.toolbar = toolbar;
  }

  public void setRightButton1Content(View view) {
    toolbarRightButton1Container.removeAllViews();

    // A null view just empties the container and leaves its visibility unchanged; a non-null view
    // also makes the container visible.
    if (view != null) {
      toolbarRightButton1Container.addView(view);
      toolbarRightButton1Container.setVisibility(View.VISIBLE);
    }
  }
}
