/*
 * Assigns the image, title and two button fields of RateUsBottomSheetFragment from the inflated
 * layout and attaches debounced click listeners to both buttons. ButterKnife.bind builds this
 * class with the fragment and the root view. The positive button leads to onYesBtnClicked and the
 * negative button to onNoBtnClicked. Each button view is both assigned to the target and kept in a
 * field here.
 */
package com.valvino.bodydiary.view.bottomsheet;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valvino.bodydiary.R;

public class RateUsBottomSheetFragment_ViewBinding implements Unbinder {
  public View positiveButtonView;

  public View negativeButtonView;

  public RateUsBottomSheetFragment_ViewBinding(final RateUsBottomSheetFragment target, View source) {
    View view;
    // Each castView call throws if the view at that id is not of the expected class, so the layout
    // must match these types.
    target.imageView = Utils.castView(Utils.findRequiredView(source, R.id.bs_iv, "field 'imageView'"), R.id.bs_iv, "field 'imageView'", ImageView.class);
    target.titleTv = Utils.castView(Utils.findRequiredView(source, R.id.bs_title_tv, "field 'titleTv'"), R.id.bs_title_tv, "field 'titleTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.positive_btn, "field 'positiveBtn' and method 'onYesBtnClicked'");
    target.positiveBtn = Utils.castView(view, R.id.positive_btn, "field 'positiveBtn'", Button.class);
    positiveButtonView = view;
    // A second tap is ignored until the debounce resets, which keeps a quick double tap from
    // answering the first question and the follow-up at once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onYesBtnClicked();
      }
    });
    // The lookup description names both the field and the handler, since this one view is assigned
    // to negativeBtn and also drives onNoBtnClicked.
    view = Utils.findRequiredView(source, R.id.negative_btn, "field 'negativeBtn' and method 'onNoBtnClicked'");
    target.negativeBtn = Utils.castView(view, R.id.negative_btn, "field 'negativeBtn'", Button.class);
    negativeButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onNoBtnClicked();
      }
    });
  }

  @Override
  public void unbind() {
  }
}
