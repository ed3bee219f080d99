/*
 * Fills every view field of an SMUsernameActivity from the given root view, with one findViewById
 * lookup per field. It attaches no listeners, since the back button is wired in onCreate. None of
 * the lookups is required: a missing id yields a null field instead of an exception, and castView
 * only checks the class of views that are found.
 */
package com.valvino.bodydiary.view.promo;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;

import com.github.chrisbanes.photoview.PhotoView;
import com.valvino.bodydiary.R;

import butterknife.internal.Utils;

public class SMUsernameActivity_ViewBinding implements Unbinder {

    /**
     * Sixteen fields are set: the toolbar, the back button, the two platform groups, and the three
     * PhotoView and ProgressBar pairs per platform. A view of the wrong class still throws
     * IllegalStateException, naming the field in the message.
     */
    public SMUsernameActivity_ViewBinding(SMUsernameActivity target, View view) {
        target.toolbar = Utils.castView(view.findViewById(R.id.toolbar), R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.backIv = Utils.castView(view.findViewById(R.id.back_iv), R.id.back_iv, "field 'backIv'", ImageView.class);
        target.fbGroup = Utils.castView(view.findViewById(R.id.fb_group), R.id.fb_group, "field 'fbGroup'", ViewGroup.class);
        target.instaGroup = Utils.castView(view.findViewById(R.id.insta_group), R.id.insta_group, "field 'instaGroup'", ViewGroup.class);
        target.fbStep1 = Utils.castView(view.findViewById(R.id.fb_step1), R.id.fb_step1, "field 'fbStep1'", PhotoView.class);
        target.fbStep1Pb = Utils.castView(view.findViewById(R.id.fb_step1_pb), R.id.fb_step1_pb, "field 'fbStep1Pb'", ProgressBar.class);
        target.fbStep2 = Utils.castView(view.findViewById(R.id.fb_step2), R.id.fb_step2, "field 'fbStep2'", PhotoView.class);
        target.fbStep2Pb = Utils.castView(view.findViewById(R.id.fb_step2_pb), R.id.fb_step2_pb, "field 'fbStep2Pb'", ProgressBar.class);
        target.fbStep3 = Utils.castView(view.findViewById(R.id.fb_step3), R.id.fb_step3, "field 'fbStep3'", PhotoView.class);
        target.fbStep3Pb = Utils.castView(view.findViewById(R.id.fb_step3_pb), R.id.fb_step3_pb, "field 'fbStep3Pb'", ProgressBar.class);
        target.instaStep1 = Utils.castView(view.findViewById(R.id.insta_step1), R.id.insta_step1, "field 'instaStep1'", PhotoView.class);
        target.instaStep1Pb = Utils.castView(view.findViewById(R.id.insta_step1_pb), R.id.insta_step1_pb, "field 'instaStep1Pb'", ProgressBar.class);
        target.instaStep2 = Utils.castView(view.findViewById(R.id.insta_step2), R.id.insta_step2, "field 'instaStep2'", PhotoView.class);
        target.instaStep2Pb = Utils.castView(view.findViewById(R.id.insta_step2_pb), R.id.insta_step2_pb, "field 'instaStep2Pb'", ProgressBar.class);
        target.instaStep3 = Utils.castView(view.findViewById(R.id.insta_step3), R.id.insta_step3, "field 'instaStep3'", PhotoView.class);
        target.instaStep3Pb = Utils.castView(view.findViewById(R.id.insta_step3_pb), R.id.insta_step3_pb, "field 'instaStep3Pb'", ProgressBar.class);
    }

    /**
     * Empty, so the bound fields keep their views after it is called.
     */
    @Override
    public void unbind() {
    }
}
