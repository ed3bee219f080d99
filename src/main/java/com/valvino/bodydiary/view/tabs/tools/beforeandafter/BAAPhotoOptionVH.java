/*
 * Binds the before and after carousel containers from the activity's whole window and wraps each
 * one in a BAAPhotoAlbumVH with its own listener.
 */
package com.valvino.bodydiary.view.tabs.tools.beforeandafter;

import android.app.Activity;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valvino.bodydiary.R;
import com.valvino.bodydiary.view.tabs.tools.beforeandafter.BAAPhotoAlbumVH.PhotoAlbumListener;


public class BAAPhotoOptionVH {

  @BindView(R.id.before_carousel)
  public ViewGroup beforeCarouselViewGroup;
  @BindView(R.id.after_carousel)
  public ViewGroup afterCarouselViewGroup;

  public final BAAPhotoAlbumVH beforeAlbum;
  public final BAAPhotoAlbumVH afterAlbum;

  public BAAPhotoOptionVH(Activity activity,
      PhotoAlbumListener beforePhotoAlbumListener,
      PhotoAlbumListener afterPhotoAlbumListener) {
    // Must run before the albums are built, because the carousel fields stay null until binding.
    ButterKnife.bind(this, activity.getWindow().getDecorView());

    this.beforeAlbum = new BAAPhotoAlbumVH(this.beforeCarouselViewGroup, beforePhotoAlbumListener);
    this.afterAlbum = new BAAPhotoAlbumVH(this.afterCarouselViewGroup, afterPhotoAlbumListener);
  }
}
