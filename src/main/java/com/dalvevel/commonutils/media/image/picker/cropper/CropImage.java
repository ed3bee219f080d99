package com.dalvevel.commonutils.media.image.picker.cropper;

import android.Manifest;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.log.AppLogger;

/**
 * Helpers of the image picker: the camera's capture file, the gallery intents, the permissions
 * the sources need, and the crop of a picked image into the app's files.
 */
public final class CropImage {

    /**
     * Log tag of this class.
     */
    public static final String a = "CropImage";

    /**
     * Longest side of a cropped image; bigger pictures are decoded at a power-of-two reduction.
     */
    private static final int MAX_SIZE = 2048;

    private CropImage() {
    }

    /**
     * Path of the file the camera writes its capture to.
     */
    public static String a(Activity activity) {
        // The file has a fixed name in the cache, so each capture replaces the previous one.
        return new File(activity.getCacheDir(), "pickImageResult.jpeg").getPath();
    }

    /**
     * The capture file as a content Uri of the app's file provider, or null if it can't be shared.
     */
    public static Uri b(Activity activity, String filePath) {
        try {
            // The authority is the package name plus ".fileprovider". getUriForFile throws
            // IllegalArgumentException when the file lies outside the provider's configured paths.
            return FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", new File(filePath));
        } catch (IllegalArgumentException e) {
            AppLogger.logErrorWithException(a, "capture uri FAILED", e);
            return null;
        }
    }

    /**
     * One explicit intent per app that handles the action for images; the system documents
     * screen is left out unless includeDocuments.
     */
    public static List<Intent> c(PackageManager packageManager, String action, boolean includeDocuments) {
        List<Intent> intents = new ArrayList<>();
        Intent pickIntent = new Intent(action);
        pickIntent.setType("image/*");
        for (ResolveInfo info : packageManager.queryIntentActivities(pickIntent, 0)) {
            if (!includeDocuments && "com.android.documentsui.DocumentsActivity".equals(info.activityInfo.name)) {
                continue;
            }
            // Each app gets its own copy, bound to one component and package, so choosing it opens
            // that app directly.
            Intent intent = new Intent(pickIntent);
            intent.setComponent(new ComponentName(info.activityInfo.packageName, info.activityInfo.name));
            intent.setPackage(info.activityInfo.packageName);
            intents.add(intent);
        }
        return intents;
    }

    /**
     * True when the app declares the camera permission without holding it: the capture intent
     * would then fail, so the permission must be asked first.
     */
    public static boolean e(Activity activity) {
        // Before API 23, or once the permission is granted, the capture intent can run.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M
                || activity.checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            return false;
        }
        try {
            PackageInfo info = activity.getPackageManager()
                    .getPackageInfo(activity.getPackageName(), PackageManager.GET_PERMISSIONS);
            // An app that doesn't declare CAMERA may launch the capture intent without it, so only
            // a declared permission needs asking.
            return info.requestedPermissions != null
                    && Arrays.asList(info.requestedPermissions).contains(Manifest.permission.CAMERA);
        } catch (PackageManager.NameNotFoundException e) {
            // If the package info can't be read, no permission request is made.
            return false;
        }
    }

    /**
     * True when reading a picked image needs the storage permission and it is not granted
     * (Android 6 to 12; later versions grant access to the picked item).
     */
    public static boolean f(Activity activity) {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                && Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU
                && activity.checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Crops the image at source into a new file under the app's files/media/images: RECTANGLE
     * (or no shape) keeps the whole picture as JPEG, OVAL keeps the centred circle of the picture
     * as PNG with transparent corners.
     */
    public static File crop(Context context, Uri source, CropImageView.CropShape shape) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // The first pass reads only the size, without decoding pixels. The stream is reopened
        // because the first pass consumed it.
        try (InputStream in = context.getContentResolver().openInputStream(source)) {
            BitmapFactory.decodeStream(in, null, options);
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = 1;
        // The sample size doubles until the longest side fits. For 5000 × 3000 the side goes 5000,
        // 2500, 1250, so inSampleSize 4 decodes about 1250 × 750. If the bounds couldn't be read,
        // outWidth is -1 and the loop doesn't run.
        while (Math.max(options.outWidth, options.outHeight) / options.inSampleSize > MAX_SIZE) {
            options.inSampleSize *= 2;
        }
        Bitmap bitmap;
        try (InputStream in = context.getContentResolver().openInputStream(source)) {
            bitmap = BitmapFactory.decodeStream(in, null, options);
        }
        if (bitmap == null) {
            throw new IOException("not an image: " + source);
        }

        boolean oval = shape == CropImageView.CropShape.OVAL;
        Bitmap cropped = bitmap;
        if (oval) {
            int size = Math.min(bitmap.getWidth(), bitmap.getHeight());
            cropped = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(cropped);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            // The opaque oval is drawn first. SRC_IN then keeps the picture only where the oval
            // is, leaving the corners transparent.
            canvas.drawOval(new RectF(0, 0, size, size), paint);
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
            // The offsets centre the picture. For 1250 × 750, size is 750 and the picture is drawn
            // 250 px to the left, keeping its middle 750 columns.
            canvas.drawBitmap(bitmap, (size - bitmap.getWidth()) / 2f, (size - bitmap.getHeight()) / 2f, paint);
        }

        File dir = new File(context.getFilesDir(), "media/images");
        // An existing directory is reused; otherwise it and its parents are created.
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        // PNG keeps the transparent corners, which JPEG can't store.
        File out = new File(dir, "crop_" + System.currentTimeMillis() + (oval ? ".png" : ".jpg"));
        try (FileOutputStream os = new FileOutputStream(out)) {
            // Quality 90 applies to JPEG; PNG is lossless and ignores it.
            cropped.compress(oval ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 90, os);
        }
        return out;
    }
}
