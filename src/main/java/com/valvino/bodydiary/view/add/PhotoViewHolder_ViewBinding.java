/*
 * Connects a PhotoViewHolder to its layout. The constructor assigns the five view fields and wires
 * the delete, zoom and add views to onDelete, onZoom and onAdd through debounced click listeners,
 * and unbind undoes each step. The binding keeps its own references to the three clickable views,
 * so unbind can remove their listeners after the holder's fields are cleared.
 */
package com.valvino.bodydiary.view.add;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valvino.bodydiary.R;

public class PhotoViewHolder_ViewBinding implements Unbinder {
  private PhotoViewHolder target;

  public View viewDeleteIv;

  public View viewZoomIv;

  public View viewAddIv;

  public PhotoViewHolder_ViewBinding(PhotoViewHolder target, View source) {
    this.target = target;

    View view;
    target.labelTv = Utils.castView(Utils.findRequiredView(source, R.id.label_tv, "field 'labelTv'"), R.id.label_tv, "field 'labelTv'", TextView.class);
    target.photoIv = Utils.castView(Utils.findRequiredView(source, R.id.photo_iv, "field 'photoIv'"), R.id.photo_iv, "field 'photoIv'", ImageView.class);
    // One lookup serves both the deleteIv field and the onDelete handler, so the listener sits on
    // the same view the holder shows or hides.
    view = Utils.findRequiredView(source, R.id.delete_photo_iv, "field 'deleteIv' and method 'onDelete'");
    target.deleteIv = Utils.castView(view, R.id.delete_photo_iv, "field 'deleteIv'", ImageView.class);
    viewDeleteIv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onDelete();
      }
    });
    view = Utils.findRequiredView(source, R.id.zoom_iv, "field 'zoomIv' and method 'onZoom'");
    target.zoomIv = Utils.castView(view, R.id.zoom_iv, "field 'zoomIv'", ImageView.class);
    viewZoomIv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onZoom();
      }
    });
    view = Utils.findRequiredView(source, R.id.add_photo_iv, "field 'addIv' and method 'onAdd'");
    target.addIv = Utils.castView(view, R.id.add_photo_iv, "field 'addIv'", ImageView.class);
    viewAddIv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAdd();
      }
    });
  }

  @Override
  public void unbind() {
    PhotoViewHolder target = this.target;
    // A second unbind throws because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.labelTv = null;
    target.photoIv = null;
    target.deleteIv = null;
    target.zoomIv = null;
    target.addIv = null;

    // Listeners are removed through the binding's own references because the holder's fields were
    // nulled above. Clearing them drops the anonymous listeners, which capture the holder.
    viewDeleteIv.setOnClickListener(null);
    viewDeleteIv = null;
    viewZoomIv.setOnClickListener(null);
    viewZoomIv = null;
    viewAddIv.setOnClickListener(null);
    viewAddIv = null;
  }
}
