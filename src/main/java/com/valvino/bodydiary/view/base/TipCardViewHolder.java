/*
 * Controls one dismissible tip card view whose shown or hidden state is stored in shared
 * preferences, under a key built from its tip type. A stored flag overrides the default passed in,
 * so a card the user closed stays hidden on later screens. Showing and hiding use 300 ms pop-in
 * and pop-out animations. After a card is hidden, the close listener is told so the host can
 * refresh its help icon.
 */
package com.valvino.bodydiary.view.base;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.view.View;

import androidx.annotation.NonNull;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valvino.bodydiary.R;

import app.core.ViewAnimations;
import com.pixplicity.easyprefs.library.Prefs;
import app.ui.common.TipCardAnimationListener;
import app.ui.common.TipCardCloseListener;
import app.ui.common.TipCardItem;

public class TipCardViewHolder implements TipCardItem {

  public final TipCardCloseListener listener;
  @NonNull
  public final String visibilityKey;
  @NonNull
  public View view;
  @NonNull
  public TipType type;
  public boolean visible;

  public TipCardViewHolder(@NonNull View view, @NonNull TipType type, boolean defaultVisible,
      TipCardCloseListener listener) {
    this.view = view;
    this.type = type;
    // There is one key per tip type, so two holders for the same type share one stored state.
    visibilityKey = "com.valvino.bodydiary.TIP_CARD_VISIBILITY"
        + type.name();
    visible = defaultVisible;
    this.listener = listener;

    // The card starts in its stored state without animation; the default applies only until a
    // value has been stored.
    view.setVisibility(shouldBeVisible() ? View.VISIBLE : View.GONE);

    ButterKnife.bind(this, view);
  }

  @Override
  public void updateVisibility(boolean visible) {
    // Stores false when asked to show a card the user already closed, so a general show request
    // does not bring it back.
    Prefs.putBoolean(visibilityKey, visible && shouldBeVisible());

    // The card animates in only if it is hidden now and the stored flag still allows it; hiding
    // needs only that it is currently shown.
    if (visible && view.getVisibility() != View.VISIBLE && shouldBeVisible()) {
      ObjectAnimator animator = ViewAnimations.popIn(view, 300);

      animator.addListener(new TipCardAnimationListener(this));
      animator.start();
    } else {
      if (!visible && view.getVisibility() == View.VISIBLE) {
        hideCard();
      }
    }
  }

  public final void hideCard() {

    ObjectAnimator animator = ViewAnimations.popOut(view, 300);
    animator.addListener(new AnimatorListenerAdapter() {
      @Override
      public void onAnimationEnd(Animator animation) {
        super.onAnimationStart(animation);

        // The view is set to GONE only when the pop-out ends, so the card stays in the layout
        // while it animates.
        view.setVisibility(View.GONE);

        // The listener is optional; without one, no one else is told that the card closed.
        if (listener != null) {
          listener.onTipCardClosed2();
        }
      }
    });
    animator.start();
  }

  /**
   * Falls back to the constructor default when nothing has been stored under this key.
   */
  public final boolean shouldBeVisible() {
    return Prefs.getBoolean(visibilityKey, visible);
  }

  @OnClick(R.id.tip_card_close_iv)
  public void closeCard() {
    // Storing false first keeps the card hidden on later screens and makes updateVisibility refuse
    // to show it again.
    Prefs.putBoolean(visibilityKey, false);

    hideCard();
  }

  /**
   * Unlike updateVisibility, this writes the requested state as given, so it can bring back a card
   * the user closed.
   */
  public void setVisible(boolean visible) {
    Prefs.putBoolean(visibilityKey, visible);

    if (visible && view.getVisibility() != View.VISIBLE) {
      ObjectAnimator animator = ViewAnimations.popIn(view, 300);

      animator.addListener(new TipCardAnimationListener(this));
      animator.start();
    } else if (!visible && view.getVisibility() == View.VISIBLE) {
      hideCard();
    }
  }

}
