/*
 * Lets the user pick which body measurement points to track, showing each picked point as an
 * overlay image on a body outline. onCreate binds views and sets the outline and tip cards from
 * the intent extras. It then tints and loads one overlay per MeasurementType. Next it loads the
 * saved selection into selectedPoints and replays it through onPointChanged so the overlays match.
 * The same array is handed to MeasurementTypeAdapter, whose toggles call onPointChanged to update
 * both the array and the overlay. Confirm writes the array to AppSettings under this class's tag
 * and closes the screen.
 */
package com.valvino.bodydiary.view.menu.settings;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.core.widget.ImageViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valvino.bodydiary.R;
import com.valvino.bodydiary.datasource.model.AppSettings;
import com.valvino.bodydiary.datasource.model.MeasurementType;
import com.valvino.bodydiary.view.base.RightSlidingActivityBase;
import com.valvino.bodydiary.view.base.TipCardViewHolder;
import com.valvino.bodydiary.view.base.TipType;

import app.core.Callback;
import app.core.Result2;
import app.core.ViewAnimations;
import app.ui.common.TipCardItem;
import app.ui.settings.HideOnAnimationEnd;
import app.ui.settings.MeasurementTypeAdapter;
import app.ui.settings.PointToggleListener;
import app.ui.settings.ShowOnAnimationStart;
import app.log.AppLogger;
import com.squareup.picasso.Picasso;

public class PointsOfMeasurementsActivity extends RightSlidingActivityBase implements
    PointToggleListener {

  public static final String TAG = PointsOfMeasurementsActivity.class.getSimpleName();

  @BindView(R.id.body_shape_iv)
  public ImageView bodyShapeIv;

  @BindView(R.id.neck_iv)
  public ImageView neckIv;

  @BindView(R.id.shoulders_iv)
  public ImageView shouldersIv;

  @BindView(R.id.chest_iv)
  public ImageView chestIv;

  @BindView(R.id.bicep_r_iv)
  public ImageView bicepRIv;

  @BindView(R.id.bicep_l_iv)
  public ImageView bicepLIv;

  @BindView(R.id.forearm_r_iv)
  public ImageView forearmRIv;

  @BindView(R.id.forearm_l_iv)
  public ImageView forearmLIv;

  @BindView(R.id.waist_iv)
  public ImageView waistIv;

  @BindView(R.id.abdomen_iv)
  public ImageView abdomenIv;

  @BindView(R.id.hips_iv)
  public ImageView hipsIv;

  @BindView(R.id.buttocks_iv)
  public ImageView buttocksIv;

  @BindView(R.id.thigh_r_iv)
  public ImageView thighRIv;

  @BindView(R.id.thigh_l_iv)
  public ImageView thighLIv;

  @BindView(R.id.calf_r_iv)
  public ImageView calfRIv;

  @BindView(R.id.calf_l_iv)
  public ImageView calfLIv;

  @BindView(R.id.bust_iv)
  public ImageView bustIv;

  @BindView(R.id.under_bust_iv)
  public ImageView underBustIv;

  @BindView(R.id.tip_point_of_measurements_1_card)
  public View tip1Card;

  @BindView(R.id.tip_point_of_measurements_2_card)
  public View tip2Card;

  @BindView(R.id.points_of_measurements_rv)
  public RecyclerView pointOfMeasurementsRv;

  /**
   * Indexed by MeasurementType ordinal; null until onCreate loads it, so onPointChanged and
   * onConfirmIvClick depend on onCreate having run.
   */
  public boolean[] selectedPoints;

  @Override
  public String getTag() {
    return TAG;
  }

  @Override
  public TipCardItem[] getTipCards() {
    // Returns null until onCreate has built the two tip holders.
    return tipHolders;
  }

  /**
   * The extra keys written here are the ones onCreate reads back; an intent built without this
   * factory gets gender 1 and no forced tips.
   */
  public static Intent createIntent(Activity activity, int gender, boolean forceShowTips) {
    Intent intent = new Intent(activity, PointsOfMeasurementsActivity.class);
    intent.putExtra("ARG_EXTRA_GENDER", gender);
    intent.putExtra("ARG_EXTRA_FORCE_SHOW_TIPS", forceShowTips);
    return intent;
  }

  @Override
  public int getScreenTitleRes() {
    return R.string.points_of_measurements;
  }

  @Override
  public int getLayoutResId() {
    return R.layout.activity_points_of_measurements;
  }

  @Override
  public int getBannerAdResId() {
    return R.string.banner_points_of_measurement_activity;
  }

  @OnClick(R.id.confirm_iv)
  public void onConfirmIvClick() {
    // Saves under the same key onCreate reads from, so reopening the screen restores this
    // selection.
    AppSettings.setPointsOfMeasurementsSelection(TAG, selectedPoints);

    showToastWithResId(R.string.changes_saved);
    finish();
  }

  /**
   * Maps a type to its overlay by ordinal, for example ordinal 3 gives bustIv and 9 gives waistIv;
   * any ordinal above 16 yields null, which onPointChanged treats as nothing to animate.
   */
  public final ImageView getImageViewForType(MeasurementType measurementType) {
    ImageView imageView;

    // Cases follow the declaration order of MeasurementType
    switch (measurementType.ordinal()) {

      case 0:
        imageView = neckIv;
        break;
      case 1:
        imageView = shouldersIv;
        break;
      case 2:
        imageView = chestIv;
        break;
      case 3:
        imageView = bustIv;
        break;
      case 4:
        imageView = underBustIv;
        break;
      case 5:
        imageView = bicepRIv;
        break;
      case 6:
        imageView = bicepLIv;
        break;
      case 7:
        imageView = forearmRIv;
        break;
      case 8:
        imageView = forearmLIv;
        break;
      case 9:
        imageView = waistIv;
        break;
      case 10:
        imageView = abdomenIv;
        break;
      case 11:
        imageView = hipsIv;
        break;
      case 12:
        imageView = buttocksIv;
        break;
      case 13:
        imageView = thighRIv;
        break;
      case 14:
        imageView = thighLIv;
        break;
      case 15:
        imageView = calfRIv;
        break;
      case 16:
        imageView = calfLIv;
        break;
      default:
        imageView = null;
    }

    return imageView;
  }

  @Override
  public void onPointChanged(int measurementTypeValue, boolean enabled) {
    // The incoming value indexes values(), so it equals the ordinal used for selectedPoints; a
    // value outside the enum's range throws ArrayIndexOutOfBoundsException.
    final MeasurementType measurementType = MeasurementType.values()[measurementTypeValue];
    selectedPoints[measurementType.ordinal()] = enabled;

    final ImageView imageView = getImageViewForType(measurementType);

    // Animation only runs on a real visibility change: enabling a GONE view pops it in over 300
    // ms, disabling a VISIBLE one pops it out over 250 ms, and an INVISIBLE view is left alone
    // either way.
    if (imageView != null) {
      if (enabled) {
        if (imageView.getVisibility() == View.GONE) {
          final ObjectAnimator showAnimator = ViewAnimations.popIn(imageView, 300);
          showAnimator.addListener(new ShowOnAnimationStart(this, imageView));
          showAnimator.start();
        }

      } else {
        if (imageView.getVisibility() == View.VISIBLE) {
          final ObjectAnimator hideAnimator = ViewAnimations.popOut(imageView, 250);
          hideAnimator.addListener(new HideOnAnimationEnd(this, imageView));
          hideAnimator.start();
        }
      }
    }
  }

  /**
   * Holds the two tip card holders built in onCreate and returned by getTipCards.
   */
  public TipCardItem[] tipHolders;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    ButterKnife.bind(this, getWindow().getDecorView());

    setSpacersVisible(true);

    // A missing extra defaults to 1; only 0 selects the man outline, so 1, 2 or any other value
    // shows the woman outline. The same value picks each overlay image below.
    final int gender = getIntent().getIntExtra("ARG_EXTRA_GENDER", 1);
    AppLogger.logDebug(TAG, "onCreate() gender: " + gender);
    bodyShapeIv.setImageResource(gender == 0 ? R.drawable.man_shape : R.drawable.woman_shape);

    final TipCardViewHolder tip1CardHolder = new TipCardViewHolder(tip1Card, TipType.POINT_OF_MEASUREMENTS_1, false, this);
    final TipCardViewHolder tip2CardHolder = new TipCardViewHolder(tip2Card, TipType.POINT_OF_MEASUREMENTS_2, false, this);

    tipHolders = new TipCardItem[]{tip1CardHolder, tip2CardHolder};

    final Intent intent = getIntent();
    final boolean forceShowTips = intent.getBooleanExtra("ARG_EXTRA_FORCE_SHOW_TIPS", false);
    // Tip cards are only forced visible here; when the extra is false their visibility is left to
    // TipCardViewHolder.
    if (forceShowTips) {
      tip1CardHolder.setVisible(true);
      tip2CardHolder.setVisible(true);
    }

    for (MeasurementType measurementType : MeasurementType.values()) {
      final ImageView imageView = getImageViewForType(measurementType);
      // Each overlay is tinted with the primary colour, then Picasso loads its gender-specific
      // shape asynchronously.
      ImageViewCompat.setImageTintList(imageView, ColorStateList.valueOf(getPrimaryColor()));

      Picasso.get()
          .load(measurementType.getImageShapeResId(gender))
          .into(imageView, null);
    }

    // Must be loaded before the replay loop and the adapter below, since both index into this
    // array.
    selectedPoints = AppSettings.getPointsOfMeasurementsSelection(TAG);

    // Replays the saved selection so overlays start in the saved state; an array longer than
    // MeasurementType.values() would throw on the index lookup.
    for (int i = 0; i < selectedPoints.length; i++) {
      onPointChanged(i, selectedPoints[i]);
    }

    pointOfMeasurementsRv.setHasFixedSize(true);
    pointOfMeasurementsRv.setNestedScrollingEnabled(true);
    pointOfMeasurementsRv.setVerticalScrollBarEnabled(true);
    pointOfMeasurementsRv.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
    // The adapter receives the same array reference that onPointChanged writes to.
    pointOfMeasurementsRv.setAdapter(new MeasurementTypeAdapter(selectedPoints, this));
  }

  @Override
  public void refreshSubscriptions(boolean animate) {
    super.refreshSubscriptions(animate);
    // The go-premium prompt is shown exactly when the inherited premium flag is false.
    showGoPremiumTv(!premium);
  }

  @Override
  public Callback<Result2<String>> getResultCallback() {
    return null;
  }
}
