/*
 * Assigns the share button field and wires the no and remind buttons of the share sheet to
 * FacebookBottomSheetFragment. ButterKnife.bind creates this class with the fragment and the
 * inflated root. The share button is only assigned, while the other two get debounced listeners
 * that forward to the click handlers.
 */
package com.valvino.bodydiary.view.bottomsheet;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.share.widget.ShareButton;
import com.valvino.bodydiary.R;

public class FacebookBottomSheetFragment_ViewBinding implements Unbinder {
  public View noBtnView;

  public View remindBtnView;

  public FacebookBottomSheetFragment_ViewBinding(final FacebookBottomSheetFragment target, View source) {
    View view;
    // castView throws if the view found at this id is not a ShareButton, so the layout must use
    // that widget here.
    target.shareButton = Utils.castView(Utils.findRequiredView(source, R.id.bottom_sheet_share_btn, "field 'shareButton'"), R.id.bottom_sheet_share_btn, "field 'shareButton'", ShareButton.class);
    view = Utils.findRequiredView(source, R.id.bottom_sheet_no_btn, "method 'onNoBtnClicked'");
    noBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onNoBtnClicked();
      }
    });
    // bottom_sheet_remind_btn leads to onRemindBtnClicked, which closes the sheet without storing
    // the flag.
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
