/*
 * Drives four photo slots (front, back, left and right) for a before/after album. Each slot has an
 * image, an add button, a delete button and a checkbox, and the four checkboxes act as a
 * single-choice group. The slot index 0 to 3 follows that same order in the toggle values, in both
 * button arrays and in the listener callbacks. setAlbum shows each photo through Picasso, or an
 * empty image with its add button when the photo is absent.
 */
package com.valvino.bodydiary.view.tabs.tools.beforeandafter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valvino.bodydiary.R;
import com.valvino.bodydiary.datasource.model.Photo;
import com.valvino.bodydiary.datasource.model.PhotoAlbum;

import app.ui.widget.group.ToggleGroupHelper;
import app.beforeandafter.listeners.AddPhotoClickListener;
import app.beforeandafter.listeners.PhotoRemoveClickListener;
import app.beforeandafter.listeners.PhotoIndexChangeListener;
import com.squareup.picasso.Picasso;

public class BAAPhotoAlbumVH {

    @BindView(R.id.baa_front_photo)
    public ImageView frontIv;

    @BindView(R.id.baa_back_photo)
    public ImageView backIv;

    @BindView(R.id.baa_left_photo)
    public ImageView leftIv;

    @BindView(R.id.baa_right_photo)
    public ImageView rightIv;

    @BindView(R.id.baa_front_cb)
    public CheckBox frontCb;

    @BindView(R.id.baa_back_cb)
    public CheckBox backCb;

    @BindView(R.id.baa_left_cb)
    public CheckBox leftCb;

    @BindView(R.id.baa_right_cb)
    public CheckBox rightCb;

    @BindView(R.id.baa_add_front_photo)
    public ImageView addFrontIv;

    @BindView(R.id.baa_add_back_photo)
    public ImageView addBackIv;

    @BindView(R.id.baa_add_left_photo)
    public ImageView addLeftIv;

    @BindView(R.id.baa_add_right_photo)
    public ImageView addRightIv;

    @BindView(R.id.baa_delete_front_photo)
    public ImageView deleteFrontIv;
    @BindView(R.id.baa_delete_back_photo)
    public ImageView deleteBackIv;
    @BindView(R.id.baa_delete_left_photo)
    public ImageView deleteLeftIv;
    @BindView(R.id.baa_delete_right_photo)
    public ImageView deleteRightIv;

    public PhotoAlbum album;
    /**
     * Holds the int default 0 when the constructor reads it as the group's initial value, so front
     * is the starting choice.
     */
    public int selectedIndex;

    public final ImageView[] addButtons;
    public final ImageView[] deleteButtons;


    public BAAPhotoAlbumVH(final ViewGroup container, final PhotoAlbumListener listener) {
        ButterKnife.bind(this, container);

        // Checkboxes and values pair up by position, so leftCb carries the value 2. The helper
        // itself is not kept in a field.
        new ToggleGroupHelper<>(
                new CheckBox[]{frontCb, backCb, leftCb, rightCb},
                new Integer[]{0, 1, 2, 3},
                selectedIndex,
                new PhotoIndexChangeListener(this, listener));


        // The array position i becomes the index given to AddPhotoClickListener, so the order must
        // stay front, back, left, right to match the checkbox values.
        addButtons = new ImageView[]{addFrontIv, addBackIv, addLeftIv, addRightIv};
        for (int i = 0; i < addButtons.length; i++) {
            addButtons[i].setOnClickListener(new AddPhotoClickListener(listener, i));
        }

        // Uses the same ordering for deletion, so deleteButtons[3] removes the right photo.
        deleteButtons = new ImageView[]{deleteFrontIv, deleteBackIv, deleteLeftIv, deleteRightIv};
        for (int i = 0; i < deleteButtons.length; i++) {
            deleteButtons[i].setOnClickListener(new PhotoRemoveClickListener(listener, i));
        }

    }

    /**
     * A slot counts as empty when the photo is null or has no URI. Otherwise Picasso loads the URI
     * into the image with no callback. Either branch shows exactly one of the add and delete
     * buttons.
     */
    public final void bindPhotoSlot(final Photo photo, final ImageView targetImageView,
                                    final ImageView addImageView, final ImageView deleteImageView) {
        if (photo == null || !photo.hasUri()) {
            // Clearing the drawable is what removes a photo from an earlier album, because nothing
            // else resets the image.
            targetImageView.setImageDrawable(null);
            addImageView.setVisibility(View.VISIBLE);
            deleteImageView.setVisibility(View.GONE);
        } else {
            Picasso.get().load(photo.getUri()).into(targetImageView, null);
            addImageView.setVisibility(View.GONE);
            deleteImageView.setVisibility(View.VISIBLE);
        }
    }

    public void setAlbum(final PhotoAlbum album) {
        this.album = album;

        // album and this.album are the same reference here, so the four calls read one album.
        if (album != null) {
            bindPhotoSlot(album.getFront(), frontIv, addFrontIv, deleteFrontIv);
            bindPhotoSlot(this.album.getBack(), backIv, addBackIv, deleteBackIv);
            bindPhotoSlot(this.album.getLeft(), leftIv, addLeftIv, deleteLeftIv);
            bindPhotoSlot(this.album.getRight(), rightIv, addRightIv, deleteRightIv);
        } else {
            bindPhotoSlot(null, frontIv, addFrontIv, deleteFrontIv);
            bindPhotoSlot(null, backIv, addBackIv, deleteBackIv);
            bindPhotoSlot(null, leftIv, addLeftIv, deleteLeftIv);
            bindPhotoSlot(null, rightIv, addRightIv, deleteRightIv);
        }
    }

    /**
     * Every callback receives the slot index from 0 to 3 in front, back, left, right order.
     */
    public interface PhotoAlbumListener {

        void onDeletePhoto(final int index);

        void onAddPhoto2(final int index);

        void onSideChecked(final int index);
    }
}
