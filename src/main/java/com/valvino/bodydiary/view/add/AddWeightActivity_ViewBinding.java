/*
 * Binds the add-weight screen's layout into an AddWeightActivity. The constructor looks up each
 * required view in the source tree by id, casts it to the field's declared type and stores it on
 * the target. For clickable views it also attaches a DebouncingOnClickListener that calls a
 * no-argument handler on the target. The superclass constructor runs first, and the last step
 * reads a string resource into the target. Lookups run in a fixed order, so the first missing or
 * mistyped view throws and leaves the later target fields unset.
 */
package com.valvino.bodydiary.view.add;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalvevel.commonutils.widget.wheelpicker.WeightWheelsView;
import com.valvino.bodydiary.R;
import com.valvino.bodydiary.view.base.ToolbarActivityBase_ViewBinding;
import com.valvino.bodydiary.view.widgets.CallToActionView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class AddWeightActivity_ViewBinding extends ToolbarActivityBase_ViewBinding {
  /**
   * Each view* field holds the exact view its listener was set on. The shared local view is
   * overwritten by every later lookup, so these fields are the binding's own lasting references to
   * the clickable views.
   */
  public View viewDateBtn;

  public View viewTimeBtn;

  public View viewNoteBtn;

  public View viewDeleteIv;

  public View viewCustomFatTv;

  public View viewCustomBmiTv;

  public View viewClearCustomBmiBt;

  public View viewClearCustomFatBt;

  public View viewConfirmIv;

  public View viewDiscardIv;

  public View viewEditBodyPartsBtn;

  public AddWeightActivity_ViewBinding(AddWeightActivity target, View source) {
    // Binds the base toolbar screen's views from the same source tree before any add-weight view
    // is looked up.
    super(target, source);

    View view;
    // findRequiredView throws IllegalStateException when no view has the id, and castView throws
    // when the view is not a ScrollView. Both put the description string in the message, so a
    // layout mismatch fails here, not later as a null field.
    target.scrollView = Utils.castView(Utils.findRequiredView(source, R.id.scroll_view, "field 'scrollView'"), R.id.scroll_view, "field 'scrollView'", ScrollView.class);
    // The description names both the field and the handler because one view serves both. The same
    // view is cast for the field, kept in viewDateBtn and given the click listener.
    view = Utils.findRequiredView(source, R.id.date_btn, "field 'dateBtn' and method 'onDateClicked'");
    target.dateBtn = Utils.castView(view, R.id.date_btn, "field 'dateBtn'", CallToActionView.class);
    viewDateBtn = view;
    // DebouncingOnClickListener ignores a click that arrives before the previous click's re-enable
    // step has run, which damps fast double taps on this button.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onDateClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.time_btn, "field 'timeBtn' and method 'onTimeClicked'");
    target.timeBtn = Utils.castView(view, R.id.time_btn, "field 'timeBtn'", CallToActionView.class);
    viewTimeBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTimeClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.note_btn, "field 'noteBtn' and method 'onCommentClicked'");
    target.noteBtn = Utils.castView(view, R.id.note_btn, "field 'noteBtn'", CallToActionView.class);
    viewNoteBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCommentClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.delete_iv, "field 'deleteIv' and method 'onDeleteClicked'");
    target.deleteIv = Utils.castView(view, R.id.delete_iv, "field 'deleteIv'", ImageView.class);
    viewDeleteIv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onDeleteClicked();
      }
    });
    // The wheel picker gets no click handler. Its selected value is read directly, for example by
    // PhotoViewHolder.onZoom for a caption.
    target.weightWheelsView = Utils.castView(Utils.findRequiredView(source, R.id.weight_wheels_view, "field 'weightWheelsView'"), R.id.weight_wheels_view, "field 'weightWheelsView'", WeightWheelsView.class);
    view = Utils.findRequiredView(source, R.id.custom_fat_tv, "field 'customFatTv' and method 'onCustomFatTvClicked'");
    target.customFatTv = Utils.castView(view, R.id.custom_fat_tv, "field 'customFatTv'", TextView.class);
    viewCustomFatTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCustomFatTvClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.custom_bmi_tv, "field 'customBmiTv' and method 'onCustomBmiTvClicked'");
    target.customBmiTv = Utils.castView(view, R.id.custom_bmi_tv, "field 'customBmiTv'", TextView.class);
    viewCustomBmiTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCustomBmiTvClicked();
      }
    });
    target.cardAddPhotoRoot = Utils.castView(Utils.findRequiredView(source, R.id.card_add_photo_root, "field 'cardAddPhotoRoot'"), R.id.card_add_photo_root, "field 'cardAddPhotoRoot'", ViewGroup.class);
    target.frontPhotoContainer = Utils.castView(Utils.findRequiredView(source, R.id.front_photo_container, "field 'frontPhotoContainer'"), R.id.front_photo_container, "field 'frontPhotoContainer'", ViewGroup.class);
    target.backPhotoContainer = Utils.castView(Utils.findRequiredView(source, R.id.back_photo_container, "field 'backPhotoContainer'"), R.id.back_photo_container, "field 'backPhotoContainer'", ViewGroup.class);
    target.leftPhotoContainer = Utils.castView(Utils.findRequiredView(source, R.id.left_photo_container, "field 'leftPhotoContainer'"), R.id.left_photo_container, "field 'leftPhotoContainer'", ViewGroup.class);
    target.rightPhotoContainer = Utils.castView(Utils.findRequiredView(source, R.id.right_photo_container, "field 'rightPhotoContainer'"), R.id.right_photo_container, "field 'rightPhotoContainer'", ViewGroup.class);
    target.toolbarRightButton1Container = Utils.castView(Utils.findRequiredView(source, R.id.toolbar_right_button_1_container, "field 'toolbarRightButton1Container'"), R.id.toolbar_right_button_1_container, "field 'toolbarRightButton1Container'", FrameLayout.class);
    // No castView here: the field is bound as a plain View, so any view type with this id is
    // accepted.
    target.tipSaveAndDiscardCard = Utils.findRequiredView(source, R.id.tip_save_and_discard_card, "field 'tipSaveAndDiscardCard'");
    target.tipCustomBmiAndFatCard = Utils.findRequiredView(source, R.id.tip_custom_bmi_fat_card, "field 'tipCustomBmiAndFatCard'");
    target.bodyMeasurementsRv = Utils.castView(Utils.findRequiredView(source, R.id.body_measurements_rv, "field 'bodyMeasurementsRv'"), R.id.body_measurements_rv, "field 'bodyMeasurementsRv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.clear_custom_bmi_bt, "field 'clearCustomBmiBt' and method 'onClearCustomBmiBtClick'");
    target.clearCustomBmiBt = view;
    viewClearCustomBmiBt = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClearCustomBmiBtClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.clear_custom_fat_bt, "field 'clearCustomFatBt' and method 'onClearCustomFatBtClick'");
    target.clearCustomFatBt = view;
    viewClearCustomFatBt = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClearCustomFatBtClick();
      }
    });
    target.premiumLabelOnPhotoCardTv = Utils.castView(Utils.findRequiredView(source, R.id.premium_label_on_photo_card_tv, "field 'premiumLabelOnPhotoCardTv'"), R.id.premium_label_on_photo_card_tv, "field 'premiumLabelOnPhotoCardTv'", TextView.class);
    target.fatPercTv = Utils.castView(Utils.findRequiredView(source, R.id.fat_perc_tv, "field 'fatPercTv'"), R.id.fat_perc_tv, "field 'fatPercTv'", TextView.class);
    // Confirm, discard and edit-body-parts are bound for clicks only. Their descriptions name no
    // field, and the target gets only the handler calls, not a reference to the views.
    view = Utils.findRequiredView(source, R.id.confirm_iv, "method 'onSaveClicked'");
    viewConfirmIv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSaveClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.discard_iv, "method 'onDiscardClicked'");
    viewDiscardIv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onDiscardClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.edit_body_parts_btn, "method 'onEditBodyPartsBtnClicked'");
    viewEditBodyPartsBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onEditBodyPartsBtnClicked();
      }
    });

    // The string is resolved through the source view's context, not the target. Because it comes
    // last, fatStr stays unset if any earlier lookup throws.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.fatStr = res.getString(R.string.fat);
  }
}
