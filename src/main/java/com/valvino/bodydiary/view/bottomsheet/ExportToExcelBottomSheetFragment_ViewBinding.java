/*
 * Connects the three buttons of the export sheet's layout to the fragment's click handlers.
 * ButterKnife.bind finds this class by its _ViewBinding suffix and calls its (target, View)
 * constructor. Each button is looked up as required, kept in a field and given a
 * DebouncingOnClickListener that forwards to one handler.
 */
package com.valvino.bodydiary.view.bottomsheet;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valvino.bodydiary.R;

public class ExportToExcelBottomSheetFragment_ViewBinding implements Unbinder {
  public View removeAdsBtnView;

  public View noBtnView;

  public View dontRemindBtnView;

  public ExportToExcelBottomSheetFragment_ViewBinding(final ExportToExcelBottomSheetFragment target, View source) {
    View view;
    // findRequiredView throws if the id is absent from the inflated layout, and the quoted text
    // names the handler in the error message.
    view = Utils.findRequiredView(source, R.id.bottom_sheet_remove_ads_btn, "method 'onRemoveAdsBtnClicked'");
    removeAdsBtnView = view;
    // The debouncing listener drops further clicks on debounced views until the current click has
    // been handled, so a fast double tap reaches the handler once.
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
    // This id leads to onRemindBtnClicked, the handler that stores the don't-remind flag.
    view = Utils.findRequiredView(source, R.id.bottom_sheet_don_t_remind_btn, "method 'onRemindBtnClicked'");
    dontRemindBtnView = view;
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
