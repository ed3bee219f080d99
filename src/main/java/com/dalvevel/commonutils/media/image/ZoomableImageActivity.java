/*
 * Shows one image full screen in a zoomable PhotoView under a title that may have two lines,
 * loading it with Glide. setupViews adds a listener to the shared-element enter transition and
 * attaches click and matrix-change listeners to the PhotoView. loadContent then reads the intent
 * extras, formats the title and starts the load, using the views that setupViews found. The scale
 * and transitionEnded fields are state shared with the transition listener.
 */
package com.dalvevel.commonutils.media.image;

import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.transition.Transition;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.github.chrisbanes.photoview.PhotoView;
import com.valvino.bodydiary.R;

import app.core.AppRequestBuilder;
import app.core.AppRequestManager;
import app.core.FormatStrings;
import app.location.image.ImageActivityCallback;
import app.location.image.ZoomToggleListener;
import app.log.AppLogger;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.Target;

public class ZoomableImageActivity extends BaseActivity {

    public static final String TAG = ZoomableImageActivity.class.getSimpleName();

    public String imageUri;
    public String imageTitle;
    public int bgColorResId;
    public TextView titleView;
    public PhotoView photoView;
    /**
     * -1 means no scale has been recorded yet. This class never assigns it, so it stays -1 until
     * other code sets it, and onTransitionEnd tests for exactly this value.
     */
    public float scale = -1f;
    public boolean transitionEnded;

    public Transition.TransitionListener transitionListener = new Transition.TransitionListener() {

        @Override
        public void onTransitionStart(Transition transition) {
        }

        @Override
        public void onTransitionResume(Transition transition) {
        }

        @Override
        public void onTransitionPause(Transition transition) {
        }

        @Override
        public void onTransitionEnd(Transition transition) {
            AppLogger.logDebug(TAG, "onTransitionEnd");
            // Set on every end of the transition, whether or not a scale arrived.
            transitionEnded = true;
            // The matrix listener never reported a scale, so stop listening and go on without it
            if (scale == -1f) {
                AppLogger.logAtLevel(3, TAG, "setOnMatrixChangeListener is acting weird");
                photoView.setOnMatrixChangeListener(null);
                onTransitionFinished();
            }
        }

        @Override
        public void onTransitionCancel(Transition transition) {
        }
    };

    @Override
    public int getLayoutResId() {
        return R.layout.activity_zoomable_image_view;
    }

    @Override
    public int getToolbarResId() {
        return 0;
    }

    @Override
    public void setupViews(Bundle savedInstanceState) {
        getWindow().getSharedElementEnterTransition().addListener(transitionListener);
        FormatStrings.setFullscreenFlags(this);
        titleView = findViewById(R.id.toolbar_title_tv);
        photoView = findViewById(R.id.photo_view);
        photoView.setOnClickListener(new ZoomToggleListener(this));
        photoView.setOnMatrixChangeListener(new ImageActivityCallback(this));
    }

    @Override
    public void loadContent() {
        imageUri = getIntent().getStringExtra("ARG_IMAGE_URI");
        imageTitle = getIntent().getStringExtra("ARG_IMAGE_TITLE");
        // Falls back to black when the extra is absent.
        bgColorResId = getIntent().getIntExtra("ARG_BG_COLOR_RES_ID", R.color.black);

        photoView.setTransitionName("picture");
        // For "Mon\nNotes", index is 3, so "Mon" is bold at normal size and the rest, from the
        // newline on, is drawn at 0.8 size.
        if (imageTitle.contains("\n")) {
            int index = imageTitle.indexOf("\n");
            SpannableString spanString = new SpannableString(imageTitle);
            spanString.setSpan(new RelativeSizeSpan(1f), 0, index, 0);
            spanString.setSpan(new StyleSpan(Typeface.BOLD), 0, index, 0);
            spanString.setSpan(new RelativeSizeSpan(0.8f), index, imageTitle.length(), 0);
            titleView.setText(spanString);
        } else {
            titleView.setText(imageTitle);
        }

        Uri uri = null;
        // Only "content:" strings are parsed into a Uri; any other value, including null, is
        // handed to Glide as the raw string.
        if (imageUri != null && imageUri.startsWith("content:")) {
            uri = Uri.parse(imageUri);
        }
        Object model = uri != null ? uri : imageUri;
        AppRequestManager mRequest = (AppRequestManager) Glide.with(this);
        // Loads a preview at 0.1 of full size first. SIZE_ORIGINAL keeps full resolution so
        // zooming in shows detail, and DiskCacheStrategy.ALL caches both the source and the
        // decoded result.
        AppRequestBuilder requestBuilder =
                (AppRequestBuilder) mRequest.load(model)
                        .thumbnail(0.1f)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .priority(Priority.IMMEDIATE)
                        .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL);

        requestBuilder.into(photoView);
        // The background is set after the load request is issued, from the colour resource chosen
        // above.
        photoView.setBackgroundColor(ContextCompat.getColor(this, bgColorResId));
    }
}
