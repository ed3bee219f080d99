/*
 * Binds the words-of-encouragement screen after its base binding, connecting the back arrow, if
 * the layout has one, to onDiscardClicked.
 */
package com.valvino.bodydiary.view.menu.settings;

import android.view.View;

import com.valvino.bodydiary.R;
import com.valvino.bodydiary.view.base.RightSlidingActivityBase_ViewBinding;

import butterknife.internal.DebouncingOnClickListener;

public class WordsOfEncouragementActivity_ViewBinding extends RightSlidingActivityBase_ViewBinding {
  public View backIvView;

  public WordsOfEncouragementActivity_ViewBinding(final WordsOfEncouragementActivity target,
    View source) {
    super(target, source);

    // findViewById matches the @Optional handler: without back_iv, no listener is set and
    // backIvView stays null.
    View v = source.findViewById(R.id.back_iv);
    if (v != null) {
      backIvView = v;
      v.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View view) {
          target.onDiscardClicked();
        }
      });
    }
  }
}
