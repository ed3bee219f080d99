/*
 * Wires the remove, no and don't-remind buttons of the remove-ads sheet to the three handlers of
 * RemoveAdsBottomSheetFragment. ButterKnife.bind builds this class with the fragment and the
 * inflated root. Each view is found as required, kept in a field and given a
 * DebouncingOnClickListener that forwards the click.
 */
package com.valvino.bodydiary.view.bottomsheet;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valvino.bodydiary.R;

public class RemoveAdsBottomSheetFragment_ViewBinding implements Unbinder {
  public View removeAdsBtnView;

  public View noBtnView;

  public View dontRemindBtnView;

  public RemoveAdsBottomSheetFragment_ViewBinding(final RemoveAdsBottomSheetFragment target,
      View source) {
    View view;
    // These ids match those in the export sheet's binding, but each lookup searches only the root
    // view passed in, so the two sheets do not share buttons.
    view = Utils.findRequiredView(source, R.id.bottom_sheet_remove_ads_btn, "method 'onRemoveAdsBtnClicked'");
    removeAdsBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onRemoveAdsBtnClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.bottom_sheet_no_btn, "method 'onNoBtnClicked'");
    noBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onNoBtnClicked();
      }
    });
    // This id leads to onDontRemindBtnClicked, the only handler in this sheet that writes a
    // preference.
    view = Utils.findRequiredView(source, R.id.bottom_sheet_don_t_remind_btn, "method 'onDontRemindBtnClicked'");
    dontRemindBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onDontRemindBtnClicked();
      }
    });
  }

  @Override
  public void unbind() {
  }
}
