/*
 * Wires PointsOfMeasurementsActivity to its layout. After the base class binds its own views, each
 * overlay ImageView, the body outline, the measurement-point list and the two tip cards are looked
 * up by id in source and stored in the activity's public fields. findRequiredView fails with an
 * exception quoting the field when the id is absent. castView fails when the view has a different
 * type. The confirm button is the one view bound to a method: its click calls onConfirmIvClick
 * through a debouncing listener, so a quick double tap leads to one save.
 */
package com.valvino.bodydiary.view.menu.settings;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valvino.bodydiary.R;
import com.valvino.bodydiary.view.base.RightSlidingActivityBase_ViewBinding;

public class PointsOfMeasurementsActivity_ViewBinding extends RightSlidingActivityBase_ViewBinding {
  /**
   * Kept as a field so the confirm button reference outlives the constructor that attached its
   * listener.
   */
  public View confirmIv;

  public PointsOfMeasurementsActivity_ViewBinding(final PointsOfMeasurementsActivity target, View source) {
    // Base fields are bound first, so inherited views are ready before the activity's own fields
    // are set.
    super(target, source);

    // Each line resolves one @BindView field; the quoted field name appears in the exception if
    // that id is missing or has the wrong type.
    target.bodyShapeIv = Utils.castView(Utils.findRequiredView(source, R.id.body_shape_iv, "field 'bodyShapeIv'"), R.id.body_shape_iv, "field 'bodyShapeIv'", ImageView.class);
    target.neckIv = Utils.castView(Utils.findRequiredView(source, R.id.neck_iv, "field 'neckIv'"), R.id.neck_iv, "field 'neckIv'", ImageView.class);
    target.shouldersIv = Utils.castView(Utils.findRequiredView(source, R.id.shoulders_iv, "field 'shouldersIv'"), R.id.shoulders_iv, "field 'shouldersIv'", ImageView.class);
    target.chestIv = Utils.castView(Utils.findRequiredView(source, R.id.chest_iv, "field 'chestIv'"), R.id.chest_iv, "field 'chestIv'", ImageView.class);
    target.bicepRIv = Utils.castView(Utils.findRequiredView(source, R.id.bicep_r_iv, "field 'bicepRIv'"), R.id.bicep_r_iv, "field 'bicepRIv'", ImageView.class);
    target.bicepLIv = Utils.castView(Utils.findRequiredView(source, R.id.bicep_l_iv, "field 'bicepLIv'"), R.id.bicep_l_iv, "field 'bicepLIv'", ImageView.class);
    target.forearmRIv = Utils.castView(Utils.findRequiredView(source, R.id.forearm_r_iv, "field 'forearmRIv'"), R.id.forearm_r_iv, "field 'forearmRIv'", ImageView.class);
    target.forearmLIv = Utils.castView(Utils.findRequiredView(source, R.id.forearm_l_iv, "field 'forearmLIv'"), R.id.forearm_l_iv, "field 'forearmLIv'", ImageView.class);
    target.waistIv = Utils.castView(Utils.findRequiredView(source, R.id.waist_iv, "field 'waistIv'"), R.id.waist_iv, "field 'waistIv'", ImageView.class);
    target.abdomenIv = Utils.castView(Utils.findRequiredView(source, R.id.abdomen_iv, "field 'abdomenIv'"), R.id.abdomen_iv, "field 'abdomenIv'", ImageView.class);
    target.hipsIv = Utils.castView(Utils.findRequiredView(source, R.id.hips_iv, "field 'hipsIv'"), R.id.hips_iv, "field 'hipsIv'", ImageView.class);
    target.buttocksIv = Utils.castView(Utils.findRequiredView(source, R.id.buttocks_iv, "field 'buttocksIv'"), R.id.buttocks_iv, "field 'buttocksIv'", ImageView.class);
    target.thighRIv = Utils.castView(Utils.findRequiredView(source, R.id.thigh_r_iv, "field 'thighRIv'"), R.id.thigh_r_iv, "field 'thighRIv'", ImageView.class);
    target.thighLIv = Utils.castView(Utils.findRequiredView(source, R.id.thigh_l_iv, "field 'thighLIv'"), R.id.thigh_l_iv, "field 'thighLIv'", ImageView.class);
    target.calfRIv = Utils.castView(Utils.findRequiredView(source, R.id.calf_r_iv, "field 'calfRIv'"), R.id.calf_r_iv, "field 'calfRIv'", ImageView.class);
    target.calfLIv = Utils.castView(Utils.findRequiredView(source, R.id.calf_l_iv, "field 'calfLIv'"), R.id.calf_l_iv, "field 'calfLIv'", ImageView.class);
    target.bustIv = Utils.castView(Utils.findRequiredView(source, R.id.bust_iv, "field 'bustIv'"), R.id.bust_iv, "field 'bustIv'", ImageView.class);
    target.underBustIv = Utils.castView(Utils.findRequiredView(source, R.id.under_bust_iv, "field 'underBustIv'"), R.id.under_bust_iv, "field 'underBustIv'", ImageView.class);
    target.pointOfMeasurementsRv = Utils.castView(Utils.findRequiredView(source, R.id.points_of_measurements_rv, "field 'pointOfMeasurementsRv'"), R.id.points_of_measurements_rv, "field 'pointOfMeasurementsRv'", RecyclerView.class);
    // The tip cards are stored as plain Views, so they skip the type cast the fields above go
    // through.
    target.tip1Card = Utils.findRequiredView(source, R.id.tip_point_of_measurements_1_card, "field 'tip1Card'");
    target.tip2Card = Utils.findRequiredView(source, R.id.tip_point_of_measurements_2_card, "field 'tip2Card'");

    // The message names the method rather than a field because this view is only looked up to
    // attach the click handler.
    confirmIv = Utils.findRequiredView(source, R.id.confirm_iv, "method 'onConfirmIvClick'");
    // DebouncingOnClickListener drops clicks arriving in quick succession, so onConfirmIvClick is
    // not run twice from a double tap.
    confirmIv.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onConfirmIvClick();
      }
    });
  }
}
