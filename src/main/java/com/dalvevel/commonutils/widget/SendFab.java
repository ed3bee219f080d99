/*
 * A floating button that animates between a send icon and a cancel icon. animateToggle picks the
 * transition from showingCancel, shows and starts it, then flips the flag. resetToSend clears the
 * flag, shows a freshly fetched send-to-cancel drawable without starting it, and makes the button
 * clickable.
 */
package com.dalvevel.commonutils.widget;

import android.content.Context;
import android.graphics.drawable.AnimatedVectorDrawable;
import android.util.AttributeSet;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.valvino.bodydiary.R;

public class SendFab extends FloatingActionButton {

  /**
   * True after an odd number of toggles since the last reset; it picks the transition
   * animateToggle plays next.
   */
  public boolean showingCancel;
  public boolean active = true;
  public AnimatedVectorDrawable sendToCancelDrawable;
  public AnimatedVectorDrawable cancelToSendDrawable;
  public AnimatedVectorDrawable cancelToDoneDrawable;
  public AnimatedVectorDrawable cancelToSyncProblemDrawable;

  public SendFab(Context context, AttributeSet attrs) {
    super(context, attrs);
    sendToCancelDrawable = (AnimatedVectorDrawable) getContext()
        .getDrawable(R.drawable.send_to_cancel_avd);
    cancelToSendDrawable = (AnimatedVectorDrawable) getContext()
        .getDrawable(R.drawable.cancel_to_send_avd);
    cancelToDoneDrawable = (AnimatedVectorDrawable) getContext()
        .getDrawable(R.drawable.cancel_to_done_avd);
    cancelToSyncProblemDrawable = (AnimatedVectorDrawable) getContext().getDrawable(
        R.drawable.cancel_to_sync_problem);
    resetToSend();
  }

  public void animateToggle() {
    AnimatedVectorDrawable drawable;
    if (showingCancel) {
      drawable = cancelToSendDrawable;
    } else {
      drawable = sendToCancelDrawable;
    }
    this.setImageDrawable(drawable);
    drawable.start();
    showingCancel = !showingCancel;
  }

  public void resetToSend() {
    showingCancel = false;
    // Fetches a new drawable from the context instead of reusing the one set earlier, and shows it
    // unstarted.
    sendToCancelDrawable = (AnimatedVectorDrawable) getContext()
        .getDrawable(R.drawable.send_to_cancel_avd);
    this.setImageDrawable(sendToCancelDrawable);
    this.setClickable(true);
  }
}
