/*
 * Loads an avatar from a URL into an ImageView with Picasso, cropped to fill the view and shaped
 * as an oval, with a gender-specific drawable shown if loading fails. It is a Runnable, so the
 * request can be posted and started later. The resize uses the view's width and height at the
 * moment run executes, and any exception while building the request is only logged.
 */
package app.support;

import android.widget.ImageView;

import com.valvino.bodydiary.R;

import com.makeramen.roundedimageview.RoundedTransformationBuilder;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.squareup.picasso.Transformation;
import app.log.AppLogger;

public final class AvatarImageLoader implements Runnable {

    public final String avatarUrl;
    public final ImageView imageView;
    public final boolean male;

    public AvatarImageLoader(String avatarUrl, ImageView imageView, boolean male) {
        this.avatarUrl = avatarUrl;
        this.imageView = imageView;
        this.male = male;
    }

    @Override
    public final void run() {
        String avatarUrl = this.avatarUrl;
        ImageView imageView = this.imageView;
        boolean male = this.male;
        try {
            RoundedTransformationBuilder b = new RoundedTransformationBuilder();
            b.cornerRadiusDp(0f);
            b.oval(true);
            Transformation imageOptions = b.build();

            RequestCreator request = Picasso.get().load(avatarUrl);
            request.centerCrop();
            request.resize(imageView.getWidth(), imageView.getHeight());
            request.transform(imageOptions);
            int errorResId = male ? R.drawable.avatar_man : R.drawable.avatar_woman;
            // A zero resource id is rejected before reaching Picasso; the exception lands in the
            // catch below, so the request is never started.
            if (errorResId == 0) {
                throw new IllegalArgumentException("Error image resource invalid.");
            }
            request.error(errorResId);
            request.into(imageView, null);
        } catch (Exception e) {
            // Any failure here leaves the view with its current image.
            AppLogger.logThrowable(AvatarLoader.TAG, e);
        }
    }
}
