/*
 * Base activity that binds a custom toolbar and manages what its slots show: a title, a subtitle,
 * a go-premium label and button containers on both sides. Screens with tip cards return them from
 * getTipCards. On each resume, a help icon is placed in the first right container, filled only
 * when no card is visible. Closing a card through onTipCardClosed2 refreshes that icon. Several
 * updates are posted to a view's queue instead of being applied at once, through helper runnables
 * that receive this activity.
 */
package com.valvino.bodydiary.view.base;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.appcompat.widget.Toolbar;

import support.util.DimUtils;
import androidx.core.widget.AutoSizeableTextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Optional;

import com.valvino.bodydiary.R;

import app.ui.common.BaseBillingActivity;
import app.ui.common.TipCardCloseListener;
import app.ui.common.TipCardItem;
import app.ui.common.ToolbarButtonVisibilityUpdater;
import app.ui.common.SetRightButton1VisibilityRunnable;
import app.ui.common.SetRightButton2VisibilityRunnable;
import app.ui.common.TipCardsToggleListener2;
import app.ui.common.ToolbarSubtitleUpdater;
import app.log.AppLogger;

/**
 * Implements the close listener so that each tip card can report back after it has been hidden.
 */
public abstract class ToolbarActivityBase extends BaseBillingActivity implements
    TipCardCloseListener {

  @BindView(R.id.toolbar)
  public Toolbar toolbar;

  @BindView(R.id.toolbar_left_spacer)
  public View leftSpacer;

  @BindView(R.id.toolbar_right_spacer)
  public View rightSpacer;

  @BindView(R.id.toolbar_left_button_2_container)
  public FrameLayout toolbarLeftButton2Container;

  @BindView(R.id.toolbar_title_tv)
  public TextView titleTv;

  @Nullable
  @BindView(R.id.counter_tv)
  public TextView counterTv;

  @BindView(R.id.toolbar_right_button_1_container)
  public FrameLayout toolbarRightButton1Container;

  @BindView(R.id.toolbar_right_button_2_container)
  public FrameLayout toolbarRightButton2Container;

  @BindView(R.id.toolbar_subtitle_tv)
  public TextView toolbarSubtitleTv;

  @BindView(R.id.toolbar_go_premium_tv)
  public TextView goPremiumTv;

  /**
   * True when no tip card is showing; it selects both the help icon and its content description.
   */
  public boolean showHelpFilled;

  /**
   * Created lazily in onResume and reused afterwards, so it keeps a single click listener.
   */
  public ImageView helpButton;

  /**
   * Null means the screen has no tip cards, which turns off the help icon and its refresh logic.
   */
  public TipCardItem[] getTipCards() {
    return null;
  }

  public void setToolbarTitle(@StringRes int titleResId) {

    AppLogger.logDebug(getTag(), "setToolbarTitle() " + getString(titleResId));

    setTitle(titleResId);
  }

  /**
   * Picks the description from showHelpFilled, the same flag that picks the icon, so the icon and
   * its description always match.
   */
  public final String getHelpDescription() {
    return getString(
        showHelpFilled ? R.string.cd_show_contextual_help_cards
            : R.string.cd_hide_contextual_help_cards);
  }

  // The help icon is shown filled only while no tip card is visible.
  public final void updateTipsVisible() {
    // Stops at the first visible card. The cast requires every item from getTipCards to be a
    // TipCardViewHolder, or a ClassCastException is thrown.
    showHelpFilled = true;
    if (getTipCards() != null) {
      for (TipCardItem card : getTipCards()) {
        if (((TipCardViewHolder) card).view.getVisibility() == View.VISIBLE) {
          showHelpFilled = false;
          return;
        }
      }
    }
  }

  /**
   * The premium label and the second left container share one spot. Showing the label hides the
   * container, but hiding the label leaves the container as it is.
   */
  public void showGoPremiumTv(boolean show) {

    AppLogger.logDebug(getTag(), "showGoPremiumTv() show: " + show);

    if (show) {

      goPremiumTv.setVisibility(View.VISIBLE);
      toolbarLeftButton2Container.setVisibility(View.GONE);
    } else {
      goPremiumTv.setVisibility(View.GONE);
    }
  }


  @Override
  public void onTipCardClosed2() {
    onTipCardClosed();
  }

  /**
   * Does nothing on screens without tip cards. If the help button does not exist yet, only the
   * flag is updated.
   */
  public void onTipCardClosed() {

    AppLogger.logDebug(getTag(), "onTipCardClosed()");

    if (getTipCards() != null) {

      updateTipsVisible();

      AppLogger.logDebug(getTag(), "refreshShowHelpBtnIcon() showHelpFilled: " + showHelpFilled);

      if (helpButton != null) {
        helpButton.setImageResource(showHelpFilled ? R.drawable.ic_help_filled : R.drawable.ic_help);
        helpButton.setContentDescription(getHelpDescription());
      }
    }
  }

  public void setSpacersVisible(boolean visible) {
    if (visible) {
      leftSpacer.setVisibility(View.VISIBLE);
      rightSpacer.setVisibility(View.VISIBLE);
    } else {
      leftSpacer.setVisibility(View.GONE);
      rightSpacer.setVisibility(View.GONE);
    }
  }

  /**
   * From O_MR1 on, the TextView method is called directly. Older versions use it only when the
   * view implements the AndroidX interface; otherwise auto-size stays unchanged.
   */
  public void setTitleAutoSize(boolean autoSize) {

    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {

      //0 - NONE, 1 - UNIFORM
      titleTv.setAutoSizeTextTypeWithDefaults(autoSize ? TextView.AUTO_SIZE_TEXT_TYPE_UNIFORM
          : TextView.AUTO_SIZE_TEXT_TYPE_NONE);
    } else {

      if (titleTv instanceof AutoSizeableTextView) {
        AutoSizeableTextView bt = (AutoSizeableTextView) titleTv;
        //0 - NONE, 1 - UNIFORM
        bt.setAutoSizeTextTypeWithDefaults(autoSize ? TextView.AUTO_SIZE_TEXT_TYPE_UNIFORM
            : TextView.AUTO_SIZE_TEXT_TYPE_NONE);
      }
    }
  }

  /**
   * Posted to the container's message queue, so the change runs later on the UI thread and may be
   * requested from any thread.
   */
  public void setLoading(final boolean loading) {
    toolbarLeftButton2Container.post(new ToolbarButtonVisibilityUpdater(this, loading));
  }

  /**
   * Posts a visibility change for the first right container, which holds the help icon or other
   * content from showInfoFor.
   */
  public void setSwipeEnabled(final boolean loading) {
    toolbarRightButton1Container.post(new SetRightButton1VisibilityRunnable(this, loading));
  }

  /**
   * Replaces whatever the second left container held and hides the premium label, which shares its
   * spot. setLoading(true) then posts the container's update.
   */
  public void showHelpFor(View contentView, String contentDescription) {

    goPremiumTv.setVisibility(View.GONE);

    toolbarLeftButton2Container.removeAllViews();
    toolbarLeftButton2Container.addView(contentView);
    toolbarLeftButton2Container.setContentDescription(contentDescription);
    setLoading(true);
  }

  /**
   * Follows the same pattern as showInfoFor, but for the second right container, with 10 dp of
   * padding on each side.
   */
  public void showErrorFor(View contentView, String contentDescription) {

    toolbarRightButton2Container.removeAllViews();
    toolbarRightButton2Container.addView(contentView);
    int padding = DimUtils.dpToPx(10);
    toolbarRightButton2Container.setPadding(padding, padding, padding, padding);

    toolbarRightButton2Container.setContentDescription(contentDescription);
    toolbarRightButton2Container.post(new SetRightButton2VisibilityRunnable(this, true));
  }

  /**
   * Only switches the subtitle's visibility; its text is set through showMessage.
   */
  public void setRefreshing(boolean refreshing) {
    toolbarSubtitleTv.setVisibility(refreshing ? View.VISIBLE : View.GONE);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {

    super.onCreate(savedInstanceState);

    // Binding must come before setSupportActionBar, because the toolbar field is null until it is
    // bound.
    ButterKnife.bind(this, getWindow().getDecorView());

    setSupportActionBar(toolbar);
  }

  @Optional
  @OnClick(R.id.toolbar_go_premium_tv)
  public void onGoPremiumClicked() {

    openGoPremiumActivity(false);
  }

  @Override
  public void onResume() {
    super.onResume();

    // Recomputed on every resume, so the icon matches the cards' current visibility.
    if (getTipCards() != null) {

      updateTipsVisible();

      if (helpButton == null) {
        helpButton = new ImageView(this);
        helpButton.setOnClickListener(new TipCardsToggleListener2(this));
      }

      helpButton.setImageResource(showHelpFilled ? R.drawable.ic_help_filled : R.drawable.ic_help);

      // The same button is added again on each resume; showInfoFor clears the container first, so
      // it never holds the button twice.
      showInfoFor(helpButton, getHelpDescription());
    }
  }


  /**
   * Clears the first right container before adding, so it shows one view at a time. The 10 dp
   * padding is converted to pixels for the screen density.
   */
  public void showInfoFor(View contentView, String contentDescription) {
    toolbarRightButton1Container.removeAllViews();
    toolbarRightButton1Container.addView(contentView);
    int padding = DimUtils.dpToPx(10);
    toolbarRightButton1Container.setPadding(padding, padding, padding, padding);
    toolbarRightButton1Container.setContentDescription(contentDescription);
    setSwipeEnabled(true);
  }

  /**
   * Posted to the subtitle view, so it may be called from a background thread.
   */
  public void showMessage(String message) {

    toolbarSubtitleTv.post(new ToolbarSubtitleUpdater(this, message));
  }
}
