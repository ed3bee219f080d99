/*
 * Assigns the sixteen view fields of BAAPhotoAlbumVH. For each of the four sides there is a photo
 * image, a selection checkbox, an add image and a delete image. Each field is looked up by id in
 * the given view and cast to its widget type.
 */
package com.valvino.bodydiary.view.tabs.tools.beforeandafter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import butterknife.Unbinder;

import com.valvino.bodydiary.R;

import butterknife.internal.Utils;

    public class BAAPhotoAlbumVH_ViewBinding implements Unbinder {

        public BAAPhotoAlbumVH_ViewBinding(BAAPhotoAlbumVH vh, View view) {
            // These are the four photo images that setAlbum fills through bindPhotoSlot, grouped
            // in front, back, left, right order.
            vh.frontIv = Utils.castView(Utils.findRequiredView(view, R.id.baa_front_photo, "field 'frontIv'"), R.id.baa_front_photo, "field 'frontIv'", ImageView.class);
            vh.backIv = Utils.castView(Utils.findRequiredView(view, R.id.baa_back_photo, "field 'backIv'"), R.id.baa_back_photo, "field 'backIv'", ImageView.class);
            vh.leftIv = Utils.castView(Utils.findRequiredView(view, R.id.baa_left_photo, "field 'leftIv'"), R.id.baa_left_photo, "field 'leftIv'", ImageView.class);
            vh.rightIv = Utils.castView(Utils.findRequiredView(view, R.id.baa_right_photo, "field 'rightIv'"), R.id.baa_right_photo, "field 'rightIv'", ImageView.class);
            // The checkboxes follow the same order, and the holder's toggle group pairs them with
            // the values 0 to 3.
            vh.frontCb = Utils.castView(Utils.findRequiredView(view, R.id.baa_front_cb, "field 'frontCb'"), R.id.baa_front_cb, "field 'frontCb'", CheckBox.class);
            vh.backCb = Utils.castView(Utils.findRequiredView(view, R.id.baa_back_cb, "field 'backCb'"), R.id.baa_back_cb, "field 'backCb'", CheckBox.class);
            vh.leftCb = Utils.castView(Utils.findRequiredView(view, R.id.baa_left_cb, "field 'leftCb'"), R.id.baa_left_cb, "field 'leftCb'", CheckBox.class);
            vh.rightCb = Utils.castView(Utils.findRequiredView(view, R.id.baa_right_cb, "field 'rightCb'"), R.id.baa_right_cb, "field 'rightCb'", CheckBox.class);
            // The holder collects these add images into addButtons in this order, so index 0 is
            // the front slot.
            vh.addFrontIv = Utils.castView(Utils.findRequiredView(view, R.id.baa_add_front_photo, "field 'addFrontIv'"), R.id.baa_add_front_photo, "field 'addFrontIv'", ImageView.class);
            vh.addBackIv = Utils.castView(Utils.findRequiredView(view, R.id.baa_add_back_photo, "field 'addBackIv'"), R.id.baa_add_back_photo, "field 'addBackIv'", ImageView.class);
            vh.addLeftIv = Utils.castView(Utils.findRequiredView(view, R.id.baa_add_left_photo, "field 'addLeftIv'"), R.id.baa_add_left_photo, "field 'addLeftIv'", ImageView.class);
            vh.addRightIv = Utils.castView(Utils.findRequiredView(view, R.id.baa_add_right_photo, "field 'addRightIv'"), R.id.baa_add_right_photo, "field 'addRightIv'", ImageView.class);
            // The delete images are collected the same way into deleteButtons, where index 3 is
            // the right slot.
            vh.deleteFrontIv = Utils.castView(Utils.findRequiredView(view, R.id.baa_delete_front_photo, "field 'deleteFrontIv'"), R.id.baa_delete_front_photo, "field 'deleteFrontIv'", ImageView.class);
            vh.deleteBackIv = Utils.castView(Utils.findRequiredView(view, R.id.baa_delete_back_photo, "field 'deleteBackIv'"), R.id.baa_delete_back_photo, "field 'deleteBackIv'", ImageView.class);
            vh.deleteLeftIv = Utils.castView(Utils.findRequiredView(view, R.id.baa_delete_left_photo, "field 'deleteLeftIv'"), R.id.baa_delete_left_photo, "field 'deleteLeftIv'", ImageView.class);
            vh.deleteRightIv = Utils.castView(Utils.findRequiredView(view, R.id.baa_delete_right_photo, "field 'deleteRightIv'"), R.id.baa_delete_right_photo, "field 'deleteRightIv'", ImageView.class);
        }

        /**
         * Releases nothing, so all sixteen fields stay assigned.
         */
        @Override
        public void unbind() {
        }
    }
