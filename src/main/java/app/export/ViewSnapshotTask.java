/*
 * Renders a View into a bitmap when the ViewBitmap parameter is built, then in the background
 * encodes it as PNG and writes it to a timestamp-named file. It returns a file Uri for that file,
 * or null when the file can't be created or written.
 */
package app.export;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.view.View;

import app.core.FileUtils;
import app.core.FileUtils2;
import app.core.FormatUtils;
import app.task.base.CallbackTask;
import app.log.AppLogger;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;

public class ViewSnapshotTask extends CallbackTask<ViewSnapshotTask.ViewBitmap, Void, Uri> {

    public static final String TAG = ViewSnapshotTask.class.getSimpleName();

    @Override
    public Uri doInBackground(Void... voids) {
        AppLogger.logInfo(TAG, "START");

        long _t1 = System.currentTimeMillis();
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        // PNG is lossless, so the quality value 100 has no effect on the output.
        param.bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        AppLogger.logDebug(TAG, "doInBackground() elapsedTime t2: " + (System.currentTimeMillis() - _t1) + " ms");

        long _t2 = System.currentTimeMillis();

        boolean success = true;
        File dstFile = null;
        try {
            String name = FormatUtils.generateTimestampName() + ".png";

            dstFile = FileUtils.createFile(name);

            AppLogger.logInfo(TAG, "dstFile " + dstFile.getPath());
        } catch (IOException e) {
            AppLogger.logThrowable(TAG, e);
            success = false;
        }

        if (success) {
            try {
                // The whole encoded image is held in memory and written in one call.
                FileUtils2.writeBytesToFile(dstFile, stream.toByteArray(), false);
            } catch (Exception e) {
                AppLogger.logThrowable(TAG, e);
                success = false;
            }
        }

        Uri uri = null;
        if(success) {
            uri = Uri.fromFile(dstFile);
            AppLogger.logInfo(TAG, "File created: " + uri.getPath());
        }

        AppLogger.logDebug(TAG, "doInBackground() elapsedTime t3: " + (System.currentTimeMillis() - _t2) + " ms");
        AppLogger.logInfo(TAG, "END success: " + success);
        return uri;
    }

    public static class ViewBitmap {

        public final Bitmap bitmap;

        /**
         * The bitmap takes the view's measured size, so the view must already be measured;
         * Bitmap.createBitmap throws when the width or height is zero. The name argument is not
         * stored.
         */
        public ViewBitmap(String name, View chartView) {
            long _t1 = System.currentTimeMillis();

            Bitmap returnedBitmap = Bitmap.createBitmap(chartView.getMeasuredWidth(), chartView.getMeasuredHeight(),
                    Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(returnedBitmap);

            // Layout the view with its current bounds before drawing
            chartView.layout(chartView.getLeft(), chartView.getTop(), chartView.getRight(), chartView.getBottom());

            // Drawing goes onto the canvas backed by returnedBitmap, so the bitmap holds the
            // rendered view once this returns.
            chartView.draw(canvas);
            bitmap = returnedBitmap;

            AppLogger.logDebug(TAG, "Input elapsedTime t1: " + (System.currentTimeMillis() - _t1) + " ms");
        }
    }
}
