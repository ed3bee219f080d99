/*
 * Decodes a drawable resource into the BMI activity's people image once that view has been
 * measured. It downsamples so the bitmap stays at least as large as the view without being far
 * larger. It runs as a one-shot global layout listener and does nothing if the activity is
 * finishing.
 */
package app.tools.listeners;

import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import com.valvino.bodydiary.view.tabs.tools.BmiActivity;

import app.log.AppLogger;

public class BmiImageLoadListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final BmiActivity activity;
    public final int imageResId;

    public BmiImageLoadListener(BmiActivity bmiActivity, int resId) {
        this.activity = bmiActivity;
        this.imageResId = resId;
    }

    @Override
    public void onGlobalLayout() {
        try {
            if (!this.activity.isFinishing()) {
                // Removed first so that later layout passes do not decode the bitmap again.
                this.activity.bmiPeopleIv.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                int measuredWidth = this.activity.bmiPeopleIv.getMeasuredWidth();
                int measuredHeight = this.activity.bmiPeopleIv.getMeasuredHeight();
                BmiActivity bmiActivity = this.activity;
                ImageView imageView = bmiActivity.bmiPeopleIv;
                Resources resources = bmiActivity.getResources();
                int resId = this.imageResId;
                BitmapFactory.Options options = new BitmapFactory.Options();
                int sampleSize = 1;
                // The first decode only reads the image dimensions into the options, without
                // allocating pixels.
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeResource(resources, resId, options);
                int outHeight = options.outHeight;
                int outWidth = options.outWidth;
                // Example: a 1000x2000 resource (width x height) in a 400x300 view gives halves of
                // 500x1000. Size 1 passes both checks and becomes 2, then 250 < 400 stops the
                // loop, so the image decodes at 500x1000.
                if (outHeight > measuredHeight || outWidth > measuredWidth) {
                    int halfHeight = outHeight / 2;
                    int halfWidth = outWidth / 2;
                    // largest power-of-two sample size that keeps the bitmap at least as large as the view
                    while (halfHeight / sampleSize >= measuredHeight && halfWidth / sampleSize >= measuredWidth) {
                        sampleSize *= 2;
                    }
                }
                options.inSampleSize = sampleSize;
                options.inJustDecodeBounds = false;
                imageView.setImageBitmap(BitmapFactory.decodeResource(resources, resId, options));
            }
        } catch (Exception e) {
            String str = BmiActivity.TAG;
            AppLogger.logErrorWithException(BmiActivity.TAG, "", e);
        }
    }
}
