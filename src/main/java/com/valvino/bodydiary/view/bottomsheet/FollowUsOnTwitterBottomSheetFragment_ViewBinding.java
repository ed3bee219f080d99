/*
 * Wires the no and remind buttons of the follow sheet to the handlers of
 * FollowUsOnTwitterBottomSheetFragment. ButterKnife.bind builds this class with the fragment and
 * the inflated root. The call-to-action button is not touched here, because the fragment sets it
 * up itself.
 */
package com.valvino.bodydiary.view.bottomsheet;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valvino.bodydiary.R;

public class FollowUsOnTwitterBottomSheetFragment_ViewBinding implements Unbinder {
  public View noBtnView;

  public View remindBtnView;

  public FollowUsOnTwitterBottomSheetFragment_ViewBinding(
      final FollowUsOnTwitterBottomSheetFragment target, View source) {
    View view;
    // Each lookup throws if its id is missing from the layout, and the quoted handler name appears
    // in the error message.
    view = Utils.findRequiredView(source, R.id.bottom_sheet_no_btn, "method 'onNoBtnClicked'");
    noBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onNoBtnClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.bottom_sheet_remind_btn, "method 'onRemindBtnClicked'");
    remindBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onRemindBtnClicked();
      }
    });
  }

  @Override
  public void unbind() {
  }
}
