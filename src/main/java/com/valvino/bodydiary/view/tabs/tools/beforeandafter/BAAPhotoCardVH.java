/*
 * Fills one before-and-after card with two measurements side by side, each side showing a photo
 * and text labels for weight, BMI, date and body fat. selectSideViews points the current* fields
 * at the START side's labels or the other side's labels. bindMeasurement, the overlay methods and
 * the set*Visibility methods then act through those fields, so a side must be selected before they
 * run. Each label exists twice per side: a center set used when no photo is shown and a bottom set
 * used when one is. The checkboxes supplied by the caller decide which labels and whether the
 * photo appear, and their state is read again on every bind or toggle.
 */
package com.valvino.bodydiary.view.tabs.tools.beforeandafter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valvino.bodydiary.R;
import com.valvino.bodydiary.datasource.model.Measurement;
import com.valvino.bodydiary.datasource.repository.DataTypeV2;
import com.valvino.bodydiary.view.tabs.tools.beforeandafter.BeforeAndAfterActivity.PhotoSide;

import app.units.UnitFormat;
import com.squareup.picasso.Picasso;

import java.text.DateFormat;

import static com.valvino.bodydiary.view.tabs.tools.beforeandafter.BeforeAndAfterActivity.PhotoSide.START;

public class BAAPhotoCardVH {

  /**
   * Passed unchanged as the first argument to UnitFormat.format, both for each side's weight and
   * for the difference label.
   */
  public final int position;
  /**
   * Formats measurement dates for the center and bottom date labels of a side.
   */
  public final DateFormat dateFormat;

  //Carousel elements
  @BindView(R.id.user_text_on_pic)
  public TextView userTextOnPic;

  @BindView(R.id.before_and_after_card)
  public ViewGroup picContainer;

  @BindView(R.id.made_by_tv)
  public TextView madeByTv;

  @BindView(R.id.logo_iv)
  public AppCompatImageView logoIv;

  @BindView(R.id.pic1_center_weight_tv)
  public TextView pic1CenterWeightTv;

  @BindView(R.id.pic2_center_weight_tv)
  public TextView pic2CenterWeightTv;

  @BindView(R.id.pic_weight_diff_tv)
  public TextView picWeightDiffTv;

  @BindView(R.id.pic1_center_bmi_tv)
  public TextView pic1CenterBmiTv;

  @BindView(R.id.pic2_center_bmi_tv)
  public TextView pic2CenterBmiTv;

  @BindView(R.id.pic1_center_date_tv)
  public TextView pic1CenterDateTv;

  @BindView(R.id.pic2_center_date_tv)
  public TextView pic2CenterDateTv;

  @BindView(R.id.pic1_center_fat_tv)
  public TextView pic1CenterFatTv;

  @BindView(R.id.pic2_center_fat_tv)
  public TextView pic2CenterFatTv;

  @BindView(R.id.pic1_bottom_weight_tv)
  public TextView pic1BottomWeightTv;

  @BindView(R.id.pic2_bottom_weight_tv)
  public TextView pic2BottomWeightTv;

  @BindView(R.id.pic1_bottom_bmi_tv)
  public TextView pic1BottomBmiTv;

  @BindView(R.id.pic2_bottom_bmi_tv)
  public TextView pic2BottomBmiTv;

  @BindView(R.id.pic1_bottom_date_tv)
  public TextView pic1BottomDateTv;

  @BindView(R.id.pic2_bottom_date_tv)
  public TextView pic2BottomDateTv;

  @BindView(R.id.pic1_bottom_fat_tv)
  public TextView pic1BottomFatTv;

  @BindView(R.id.pic2_bottom_fat_tv)
  public TextView pic2BottomFatTv;

  @BindView(R.id.pic1)
  public ImageView pic1;

  @BindView(R.id.pic2)
  public ImageView pic2;

  /**
   * Supplied by the caller rather than looked up in the card layout. Their checked state is read
   * at the moment of each bind or visibility call, not observed.
   */
  public CheckBox photoCheckBox, bmiCheckBox, fatCheckBox, weightCheckBox, dateCheckBox;

  //Carousel current status elements
  public String pic1Uri;
  /**
   * Set when a measurement with a photo album is bound, and cleared when a measurement without an
   * album is bound to the same side.
   */
  public String pic2Uri;


  /**
   * These point at the pic1 or pic2 label set chosen by the last selectSideViews call, and are
   * null until the first such call.
   */
  public TextView currentCenterWeightTv;
  public TextView currentCenterBmiTv;
  public TextView currentCenterDateTv;
  public TextView currentCenterFatTv;

  public TextView currentBottomWeightTv;
  public TextView currentBottomBmiTv;
  public TextView currentBottomDateTv;
  public TextView currentBottomFatTv;


  //Constructor
  public BAAPhotoCardVH(ViewGroup viewGroup, int position, DateFormat dateFormat, CheckBox photoCheckBox, CheckBox bmiCheckBox, CheckBox fatCheckBox,
      CheckBox weightCheckBox, CheckBox dateCheckBox, View.OnClickListener photoClickListener) {
    // Must run before anything touches the @BindView fields; picContainer is null until it does.
    ButterKnife.bind(this, viewGroup);

    picContainer.setOnClickListener(photoClickListener);

    this.position = position;
    this.dateFormat = dateFormat;
    this.photoCheckBox = photoCheckBox;
    this.bmiCheckBox = bmiCheckBox;
    this.fatCheckBox = fatCheckBox;
    this.weightCheckBox = weightCheckBox;
    this.dateCheckBox = dateCheckBox;

  }//End of constructor

  /**
   * Only changes which labels the current* fields refer to, with no change to visibility or text.
   * START picks the pic1 labels and any other side picks the pic2 labels.
   */
  public final void selectSideViews(PhotoSide photoSide) {

    if (photoSide == START) {
      currentBottomWeightTv = pic1BottomWeightTv;
      currentBottomBmiTv = pic1BottomBmiTv;
      currentBottomDateTv = pic1BottomDateTv;
      currentBottomFatTv = pic1BottomFatTv;


      currentCenterWeightTv = pic1CenterWeightTv;
      currentCenterBmiTv = pic1CenterBmiTv;
      currentCenterDateTv = pic1CenterDateTv;
      currentCenterFatTv = pic1CenterFatTv;

    } else {
      currentBottomWeightTv = pic2BottomWeightTv;
      currentBottomBmiTv = pic2BottomBmiTv;
      currentBottomDateTv = pic2BottomDateTv;
      currentBottomFatTv = pic2BottomFatTv;


      currentCenterWeightTv = pic2CenterWeightTv;
      currentCenterBmiTv = pic2CenterBmiTv;
      currentCenterDateTv = pic2CenterDateTv;
      currentCenterFatTv = pic2CenterFatTv;

    }

  }

  /**
   * Uses the same condition bindMeasurement uses to choose the bottom overlay: the photo checkbox
   * is checked and a non-empty URI is stored for that side. With the checkbox unchecked it returns
   * false even when a URI is stored, so callers then act on the center labels.
   */
  public final boolean hasPhotoFor(PhotoSide photoSide) {
    if (!photoCheckBox.isChecked()) {
      return false;
    }
    if (photoSide == START) {
      return !TextUtils.isEmpty(pic1Uri);
    } else {
      return !TextUtils.isEmpty(pic2Uri);
    }
  }

  /**
   * Accepts null, and skips the call when the view is already GONE.
   */
  public void hideView(View view) {

    if(view == null) return;

    if (view.getVisibility() != View.GONE) {
      view.setVisibility(View.GONE);
    }
  }

  /**
   * A null or empty URI does nothing, so the image view keeps whatever it showed before;
   * bindMeasurement clears the image itself in that case.
   */
  public final void loadPhoto(String photoUri, ImageView imageView) {
    if (!TextUtils.isEmpty(photoUri)) {
      Picasso.get().load(photoUri).into(imageView, null);
    }
  }

  /**
   * A null measurement leaves the card untouched, including which side is selected.
   */
  public void bindMeasurement(Measurement measurement, PhotoSide photoSide, int personIndex) {

    if (null == measurement) {
      return;
    }

    //selections
    selectSideViews(photoSide);

    String weightValue =
        UnitFormat.format(position, measurement.getValue(DataTypeV2.WEIGHT));
    String bmiValue = measurement.getBmiAsFormattedString();
    // The context for the label strings comes from userTextOnPic; any bound view would serve.
    String weightBmi =
        userTextOnPic.getContext().getString(R.string.bmi_label_with_value, bmiValue);
    String fatValue =
        measurement.getFatAsFormattedString();
    String fatLabel =
        userTextOnPic.getContext().getString(R.string.fat_label_with_value, fatValue);

    String date = dateFormat.format(measurement.getDate());


    //Apply data to data views
    currentCenterWeightTv.setText(weightValue);
    currentCenterBmiTv.setText(weightBmi);
    currentCenterDateTv.setText(date);
    currentCenterFatTv.setText(fatLabel);

    // The bottom set receives the same texts as the center set, so set*Visibility can switch
    // overlays later without a rebind.
    currentBottomWeightTv.setText(weightValue);
    currentBottomBmiTv.setText(weightBmi);
    currentBottomDateTv.setText(date);
    currentBottomFatTv.setText(fatLabel);

    String photoUri = null;
    ImageView targetImageView;

    if(photoSide == START) {
      targetImageView = pic1;
      // Reset first so that a measurement without an album clears the URI left by an earlier bind;
      // hasPhotoFor then reports no photo for this side.
      pic1Uri = null;
      if(measurement.hasPhotoAlbum()) {
        // personIndex selects which photo of the album this card shows.
        pic1Uri = measurement.getPhotoAlbum().getPhotoUriByIndex(personIndex);
        photoUri = pic1Uri;
      }
    } else {
      targetImageView = pic2;
      pic2Uri = null;
      if(measurement.hasPhotoAlbum()) {
        pic2Uri = measurement.getPhotoAlbum().getPhotoUriByIndex(personIndex);
        photoUri = pic2Uri;
      }
    }

    // Example: if an album URI is present but the photo checkbox is unchecked, the else branch
    // runs, clearing the image and showing the center labels, which matches hasPhotoFor returning
    // false.
    if(!TextUtils.isEmpty(photoUri) && photoCheckBox.isChecked()) {
      loadPhoto(photoUri, targetImageView);
      applyBottomOverlay();
    } else {
      // Cleared here because loadPhoto does nothing for an empty URI, which would otherwise leave
      // the previous photo visible.
      targetImageView.setImageDrawable(null);
      applyCenterOverlay();
    }

  }

  /**
   * If either measurement is null, the difference label keeps its previous text.
   */
  public void bindWeightDiff(Measurement measurement1, Measurement measurement2) {

    if (null == measurement1 || null == measurement2) {
      return;
    }

    // Second minus first: weights of 80 then 76.5 give -3.5, and weights of 70 then 72 give 2.
    double weightDiff = measurement2.getValue(DataTypeV2.WEIGHT) - measurement1.getValue(DataTypeV2.WEIGHT);

    // Only zero and positive differences get a '+' prefix, so a difference of 0 shows as '+'
    // followed by the formatted zero.
    String text = (weightDiff >= 0 ? "+" : "") + UnitFormat.format(position, weightDiff);
    picWeightDiffTv.setText(text);

  }

  /**
   * Acts on whichever side selectSideViews last chose. When unchecked, weight and date are set
   * INVISIBLE and keep their layout space, while BMI and fat are set GONE and free it.
   */
  public final void applyBottomOverlay() {

    //hide center overlay
    hideView(currentCenterWeightTv);
    hideView(currentCenterBmiTv);
    hideView(currentCenterDateTv);
    hideView(currentCenterFatTv);

    //show bottom overlay
    if (weightCheckBox.isChecked()) {
      currentBottomWeightTv.setVisibility(View.VISIBLE);
    } else {
      currentBottomWeightTv.setVisibility(View.INVISIBLE);
    }

    if (bmiCheckBox.isChecked()) {
      currentBottomBmiTv.setVisibility(View.VISIBLE);
    } else {
      currentBottomBmiTv.setVisibility(View.GONE);
    }

    if (dateCheckBox.isChecked()) {
      currentBottomDateTv.setVisibility(View.VISIBLE);
    } else {
      currentBottomDateTv.setVisibility(View.INVISIBLE);
    }

    if (fatCheckBox.isChecked()) {
      currentBottomFatTv.setVisibility(View.VISIBLE);
    } else {
      currentBottomFatTv.setVisibility(View.GONE);
    }
  }

  /**
   * Mirrors applyBottomOverlay with the two sets swapped, except that an unchecked BMI is set
   * INVISIBLE here rather than GONE; fat still uses GONE.
   */
  public final void applyCenterOverlay() {

    //hide bottom overlay
    hideView(currentBottomWeightTv);
    hideView(currentBottomBmiTv);
    hideView(currentBottomDateTv);
    hideView(currentBottomFatTv);

    //show center overlay
    if (weightCheckBox.isChecked()) {
      currentCenterWeightTv.setVisibility(View.VISIBLE);
    } else {
      currentCenterWeightTv.setVisibility(View.INVISIBLE);
    }

    if (bmiCheckBox.isChecked()) {
      currentCenterBmiTv.setVisibility(View.VISIBLE);
    } else {
      currentCenterBmiTv.setVisibility(View.INVISIBLE);
    }

    if (dateCheckBox.isChecked()) {
      currentCenterDateTv.setVisibility(View.VISIBLE);
    } else {
      currentCenterDateTv.setVisibility(View.INVISIBLE);
    }

    if (fatCheckBox.isChecked()) {
      currentCenterFatTv.setVisibility(View.VISIBLE);
    } else {
      currentCenterFatTv.setVisibility(View.GONE);
    }
  }

  /**
   * Selects the side and then picks the bottom or center labels through hasPhotoFor. This toggles
   * the overlay that bindMeasurement made visible, provided the photo checkbox has not changed
   * since.
   */
  public final void setWeightVisibility(PhotoSide photoSide, boolean isVisible) {

    selectSideViews(photoSide);

    if (hasPhotoFor(photoSide)) {
      if (isVisible) {
        currentBottomWeightTv.setVisibility(View.VISIBLE);
      } else {
        currentBottomWeightTv.setVisibility(View.INVISIBLE);
      }
    } else if (isVisible) {
      currentCenterWeightTv.setVisibility(View.VISIBLE);
    } else {
      currentCenterWeightTv.setVisibility(View.INVISIBLE);
    }
  }

  /**
   * Hides with GONE below a photo and with INVISIBLE in the center, the same choices
   * applyBottomOverlay and applyCenterOverlay make for BMI.
   */
  public final void setBmiVisibility(PhotoSide photoSide, boolean isVisible) {

    selectSideViews(photoSide);

    if (hasPhotoFor(photoSide)) {
      if (isVisible) {
        currentBottomBmiTv.setVisibility(View.VISIBLE);
      } else {
        currentBottomBmiTv.setVisibility(View.GONE);
      }
    } else if (isVisible) {
      currentCenterBmiTv.setVisibility(View.VISIBLE);
    } else {
      currentCenterBmiTv.setVisibility(View.INVISIBLE);
    }
  }

  /**
   * Hides with GONE in both overlays, as both apply methods do for fat.
   */
  public final void setFatVisibility(PhotoSide photoSide, boolean isVisible) {

    selectSideViews(photoSide);

    if (hasPhotoFor(photoSide)) {
      if (isVisible) {
        currentBottomFatTv.setVisibility(View.VISIBLE);
      } else {
        currentBottomFatTv.setVisibility(View.GONE);
      }
    } else if (isVisible) {
      currentCenterFatTv.setVisibility(View.VISIBLE);
    } else {
      currentCenterFatTv.setVisibility(View.GONE);
    }
  }

  /**
   * Hides with INVISIBLE in both overlays, as both apply methods do for the date.
   */
  public final void setDateVisibility(PhotoSide photoSide, boolean isVisible) {
    selectSideViews(photoSide);
    if (hasPhotoFor(photoSide)) {
      currentBottomDateTv.setVisibility(isVisible ? View.VISIBLE : View.INVISIBLE);
    } else {
      currentCenterDateTv.setVisibility(isVisible ? View.VISIBLE : View.INVISIBLE);
    }
  }

}
