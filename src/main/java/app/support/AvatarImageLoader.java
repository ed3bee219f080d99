package app.support;

import android.util.TypedValue;
import android.widget.ImageView;

import com.valvino.bodydiary.R;

import app.image.loader.ImageLoader;
import app.image.loader.ImageRequest;
import app.image.rounded.ImageOptions;
import app.image.rounded.ImageOptionsBuilder;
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
            ImageOptionsBuilder b = new ImageOptionsBuilder();
            b.cornerRadius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0f, b.displayMetrics);
            b.oval = true;
            ImageOptions imageOptions = new ImageOptions(b);

            ImageRequest request = ImageLoader.get().load(avatarUrl);
            request.options.centerCrop = true;
            request.options.resize(imageView.getWidth(), imageView.getHeight());
            request.transform(imageOptions);
            int errorResId = male ? R.drawable.avatar_man : R.drawable.avatar_woman;
            if (errorResId == 0) {
                throw new IllegalArgumentException("Error image resource invalid.");
            }
            request.errorResId = errorResId;
            request.into(imageView, null);
        } catch (Exception e) {
            AppLogger.logThrowable(AvatarLoader.TAG, e);
        }
    }
}
