/*
 * Drives one photo slot inside a given root view group. bindPhoto shows the stored photo through
 * Picasso or falls back to a placeholder, and the unlocked flag decides whether the slot offers
 * delete, zoom and add, or only a lock icon. The add, delete and zoom clicks act on the host,
 * which the handlers cast to AddWeightActivity, or to BaseBillingActivity when the slot is locked.
 * Delete clears the photo's URI in the activity's PhotoAlbum and then calls refreshPhotoCards.
 */
package com.valvino.bodydiary.view.add;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valvino.bodydiary.R;
import com.valvino.bodydiary.datasource.model.AppSettings;
import com.valvino.bodydiary.datasource.model.Photo;
import com.valvino.bodydiary.datasource.model.PhotoAlbum;
import com.squareup.picasso.Picasso;

import app.core.DialogUtils;
import app.units.UnitFormat;
import f.o.a.u.addweight.CameraPhotoClickListener;
import f.o.a.u.addweight.GalleryPhotoClickListener;
import app.ui.common.BaseBillingActivity;
import app.util.StringHelper;

public class PhotoViewHolder {

  public final PhotoHost host;
  public final int photoId;

  public final ViewGroup root;

  @BindView(R.id.label_tv)
  public TextView labelTv;
  @BindView(R.id.photo_iv)
  public ImageView photoIv;
  @BindView(R.id.delete_photo_iv)
  public ImageView deleteIv;
  @BindView(R.id.zoom_iv)
  public ImageView zoomIv;

  @BindView(R.id.add_photo_iv)
  public ImageView addIv;

  /**
   * Defaults to false, so a slot shows lock icons until setUnlocked(true) is called.
   */
  public boolean unlocked;

  public Photo photo;

  public PhotoViewHolder(int photoId, String label, ViewGroup root,
      PhotoHost host) {
    this.photoId = photoId;
    this.host = host;
    this.root = root;
    ButterKnife.bind(this, root);
    labelTv.setText(label);
  }

  /**
   * The drawable is cleared as well as hidden, so the previous photo cannot reappear if the view
   * is later shown again.
   */
  public void showPlaceholder() {
    photoIv.setImageDrawable(null);
    photoIv.setVisibility(View.GONE);

    deleteIv.setVisibility(View.GONE);
    zoomIv.setVisibility(View.GONE);

    addIv.setVisibility(View.VISIBLE);
    addIv.setImageResource(unlocked ? R.drawable.ic_add_a_photo_white_24dp
        : R.drawable.ic_lock_white_24dp);
  }

  public void bindPhoto(Photo photo) {
    this.photo = photo;

    // A null photo and a photo with a null or empty URI both fall back to the placeholder.
    if (photo == null || TextUtils.isEmpty(photo.getUri())) {
      showPlaceholder();
    } else {
      Picasso.get()
          .load(photo.getUri())
          .into(photoIv, null);

      photoIv.setVisibility(View.VISIBLE);

      // When a photo exists but the slot is locked, the image stays visible and the lock icon
      // replaces the delete and zoom controls.
      if (unlocked) {
        deleteIv.setVisibility(View.VISIBLE);
        zoomIv.setVisibility(View.VISIBLE);
        addIv.setVisibility(View.GONE);
      } else {
        deleteIv.setVisibility(View.GONE);
        zoomIv.setVisibility(View.GONE);
        addIv.setVisibility(View.VISIBLE);
        addIv.setImageResource(R.drawable.ic_lock_white_24dp);
      }
    }
  }

  /**
   * Re-renders the current photo so the new lock state shows at once.
   */
  public void setUnlocked(boolean unlocked) {
    this.unlocked = unlocked;
    bindPhoto(photo);
  }

  @OnClick(R.id.add_photo_iv)
  public void onAdd() {
    // A locked slot opens the premium screen instead of the source chooser. An unlocked slot gets
    // a cancelable dialog whose negative button picks from the gallery and positive button from
    // the camera, each told which photoId to fill.
    if (unlocked) {
      AddWeightActivity activity = (AddWeightActivity) host;
      AlertDialog.Builder builder = new AlertDialog.Builder(activity);
      builder.setTitle(R.string.add_photo_from);
      builder.setCancelable(true);
      DialogUtils.showDialog(activity,
          builder.setNegativeButton(R.string.gallery, new GalleryPhotoClickListener(activity, photoId))
              .setPositiveButton(R.string.camera, new CameraPhotoClickListener(activity, photoId))
              .create());
    } else {
      ((BaseBillingActivity) host).openGoPremiumActivity(false);
    }
  }

  @OnClick(R.id.delete_photo_iv)
  public void onDelete() {
    AddWeightActivity activity = (AddWeightActivity) host;
    StringHelper.logStrInt("onDelete() id: ", photoId, AddWeightActivity.TAG);
    PhotoAlbum photoAlbum = activity.photoAlbum;
    Photo photo;
    if (photoAlbum == null) {
      photo = null;
    } else {
      photo = photoAlbum.getPhotoForId(photoId);
    }
    // The URI is moved into oldUri rather than discarded, so the earlier reference survives while
    // the slot now reads as empty.
    String uri = photo.getUri();
    photo.setUri(null);
    photo.setOldUri(uri);
    activity.refreshPhotoCards();
  }

  @OnClick(R.id.zoom_iv)
  public void onZoom() {
    AddWeightActivity activity = (AddWeightActivity) host;
    StringHelper.logStrInt("onZoom() id: ", photoId, AddWeightActivity.TAG);
    PhotoAlbum photoAlbum = activity.photoAlbum;
    Photo photo = photoAlbum == null ? null : photoAlbum.getPhotoForId(photoId);
    // The caption is the date and time button texts joined by " - ", then, on a new line, the
    // wheel's selected weight formatted in the user's unit setting.
    String caption = activity.dateBtn.getText() + " - " + activity.timeBtn.getText() + "\n"
        + UnitFormat.format(AppSettings.getUnit(), activity.weightWheelsView.getSelectedValue());
    activity.showTooltip(photoIv, photo.getUri(), caption);
  }

  /**
   * Declares no methods. The handlers above rely on the host also being an AddWeightActivity, or a
   * BaseBillingActivity when locked.
   */
  public interface PhotoHost {
  }
}
