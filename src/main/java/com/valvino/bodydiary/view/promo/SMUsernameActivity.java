/*
 * Shows where to find a social-media username by downloading step screenshots for Instagram,
 * Facebook or both into PhotoView widgets. onCreate reads the ARG_SOCIAL_MEDIA_NAME extra, hides
 * the unused group, and calls loadInstagramSteps and/or loadFacebookSteps. Each of these passes
 * three PhotoView/ProgressBar pairs, each with an image address, to loadStep. loadStep starts a
 * Picasso request whose Target swaps the pair's progress bar for the image or the error drawable.
 * The targets list must exist before any loadStep call, which is why onCreate creates it before
 * choosing the branch.
 */
package com.valvino.bodydiary.view.promo;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.chrisbanes.photoview.PhotoView;
import com.valvino.bodydiary.R;
import com.valvino.bodydiary.view.base.ToolbarWDVH;

import app.log.AppLogger;
import app.ui.common.BaseThemedActivity;
import app.promo.UsernameBackClickListener;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.squareup.picasso.Target;

import java.util.ArrayList;

public class SMUsernameActivity extends BaseThemedActivity {
    public static final String TAG = SMUsernameActivity.class.getSimpleName();

    /**
     * Kept so onCreate can reach the title, subtitle and button containers the holder exposes.
     */
    public ToolbarWDVH toolbarHolder;

    @BindView(R.id.toolbar)
    public Toolbar toolbar;

    @BindView(R.id.back_iv)
    public ImageView backIv;

    @BindView(R.id.fb_step1)
    public PhotoView fbStep1;

    @BindView(R.id.fb_step2)
    public PhotoView fbStep2;

    @BindView(R.id.fb_step3)
    public PhotoView fbStep3;

    @BindView(R.id.insta_step1)
    public PhotoView instaStep1;

    @BindView(R.id.insta_step2)
    public PhotoView instaStep2;

    @BindView(R.id.insta_step3)
    public PhotoView instaStep3;

    @BindView(R.id.fb_group)
    public ViewGroup fbGroup;

    @BindView(R.id.insta_group)
    public ViewGroup instaGroup;

    @BindView(R.id.fb_step1_pb)
    public ProgressBar fbStep1Pb;

    @BindView(R.id.fb_step2_pb)
    public ProgressBar fbStep2Pb;

    @BindView(R.id.fb_step3_pb)
    public ProgressBar fbStep3Pb;

    @BindView(R.id.insta_step1_pb)
    public ProgressBar instaStep1Pb;

    @BindView(R.id.insta_step2_pb)
    public ProgressBar instaStep2Pb;

    @BindView(R.id.insta_step3_pb)
    public ProgressBar instaStep3Pb;

    /**
     * Holds a strong reference to every Picasso Target. Picasso keeps targets only weakly, so
     * without this list a pending load could be garbage-collected and its callbacks would never
     * run. Holds three entries for one platform and six when both are loaded.
     */
    public ArrayList<Target> targets;

    @Override
    public String getTag() {
        return SMUsernameActivity.TAG;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sm_username);

        // Must follow setContentView. The binding uses plain findViewById, so a view missing from
        // the layout leaves its field null.
        ButterKnife.bind(this, getWindow().getDecorView());

        toolbarHolder = new ToolbarWDVH(toolbar);

        backIv.setOnClickListener(new UsernameBackClickListener(this));

        Intent intent = getIntent();
        final String socialMediaName = intent.getStringExtra("ARG_SOCIAL_MEDIA_NAME");

        // Only the title stays visible; the subtitle and all four toolbar button containers are
        // hidden.
        toolbarHolder.titleTv.setText(R.string.where_username);
        toolbarHolder.subtitleTv.setVisibility(View.GONE);
        toolbarHolder.toolbarLeftButton1Container.setVisibility(View.GONE);
        toolbarHolder.toolbarLeftButton2Container.setVisibility(View.GONE);
        toolbarHolder.toolbarRightButton1Container.setVisibility(View.GONE);
        toolbarHolder.toolbarRightButton2Container.setVisibility(View.GONE);

        targets = new ArrayList<>(6);

        // Constant-first equals handles a missing extra: null, or any other name, matches neither
        // branch, so both groups are shown with all six images.
        if("Instagram".equals(socialMediaName)) {
            fbGroup.setVisibility(View.GONE);
            loadInstagramSteps();
        } else if("Facebook".equals(socialMediaName)) {
            instaGroup.setVisibility(View.GONE);
            loadFacebookSteps();

        } else {
            loadInstagramSteps();
            loadFacebookSteps();
        }
    }

    public final void loadInstagramSteps() {
        loadStep(instaStep1, instaStep1Pb,
                 "https://images.example/wp-content/uploads/2021/01/username_insta_1.png");
        loadStep(instaStep2, instaStep2Pb,
                 "https://images.example/wp-content/uploads/2021/01/username_insta_2.png");
        loadStep(instaStep3, instaStep3Pb,
                 "https://images.example/wp-content/uploads/2021/01/username_insta_3.png");
    }

    public final void loadFacebookSteps() {
        loadStep(fbStep1, fbStep1Pb, "https://images.example/wp-content/uploads/2021/01/username_fb_1.png");
        loadStep(fbStep2, fbStep2Pb, "https://images.example/wp-content/uploads/2021/01/username_fb_2.png");
        loadStep(fbStep3, fbStep3Pb, "https://images.example/wp-content/uploads/2021/01/username_fb_3.png");
    }

    /**
     * drawableRes is passed to Picasso.load as a string address, not a resource id. The progress
     * bar and photo view must come from the same step, since the callbacks hide one and show the
     * other.
     */
    public final void loadStep(final PhotoView photoView,
                               final ProgressBar progressBar,
                               final String drawableRes) {
        
        final Target target = new Target() {
            @Override
            public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                AppLogger.logDebug(TAG, "onBitmapLoaded()");

                // Success and failure end loading the same way: progress bar gone, photo view
                // shown. Only the image that is set differs.
                progressBar.setVisibility(View.GONE);
                photoView.setVisibility(View.VISIBLE);
                photoView.setImageBitmap(bitmap);
            }

            @Override
            public void onBitmapFailed(Exception e, Drawable errorDrawable) {
                AppLogger.logDebug(TAG, "onBitmapFailed()");

                progressBar.setVisibility(View.GONE);
                photoView.setVisibility(View.VISIBLE);
                // errorDrawable is the error_cloud drawable configured on the request below.
                photoView.setImageDrawable(errorDrawable);
            }

            @Override
            public void onPrepareLoad(Drawable placeHolderDrawable) {
                // The placeholder drawable passed in here is not displayed, so the progress bar
                // stays the only loading indicator.
                AppLogger.logDebug(TAG, "onPrepareLoad()");
            }
        };

        // Added before the request starts, so the reference exists for as long as the load may
        // take to complete.
        targets.add(target);

        // Picasso.get() returns the shared singleton instance.
        RequestCreator result = Picasso.get().load(drawableRes);
        result.placeholder(R.drawable.ic_loading);
        result.error(R.drawable.error_cloud);

        // Load into the target: without image data only the placeholder is shown,
        // otherwise a memory-cache hit is delivered at once, else the request is enqueued
        result.into(target);
    }

    @Override
    public void onLoadingFinished() {
        // DO NOTHING
    }

    /**
     * Returns null; no RecyclerView is bound in this activity.
     */
    @Override
    public RecyclerView getRecyclerView() {
        return null;
    }
}
