/*
 * Drives AddWeightActivity and the diary list under Robolectric to check that a photo taken from
 * the gallery or the camera is saved as a file-provider address whose file lies under the app's
 * files, that it opens in ZoomableImageActivity, and that it is kept with the measurement. The
 * last test checks that an unpaid user can add only the front photo. Steps such as startMain,
 * openAdd, setWeight, add, diary, diaryTab, idle, waitFor, back and laidOut come from
 * DiaryFixture. Each pick hands a result to the screen through the shadow's receiveResult, then
 * waits until photoAlbum has a front photo before asserting anything.
 */
package com.valvino.bodydiary.diary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvevel.commonutils.media.image.ZoomableImageActivity;
import com.valvino.bodydiary.R;
import com.valvino.bodydiary.datasource.model.Measurement;
import com.valvino.bodydiary.view.add.AddWeightActivity;
import com.valvino.bodydiary.view.premium.gopremium.GoPremiumActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import app.dialog.AppDialog;

/** Photos of a measurement: picked from the gallery, kept in the app's files, zoomed; the premium lock. */
public class PhotoTest extends DiaryFixture {

    @Before
    public void grantStorage() {
        // Granted before every test so the app's storage permission checks pass in the gallery and
        // camera flows.
        shadowOf((Application) context).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** The gallery's answer: a picture the user picked. */
    private Intent picked() throws Exception {
        // A file: URI to a real PNG in the cache dir, so the app has bytes to copy; each call
        // rewrites the same file.
        return new Intent().setData(Uri.fromFile(picture(new File(context.getCacheDir(), "gallery.png"))));
    }

    private static File picture(File file) throws Exception {
        try (OutputStream os = new FileOutputStream(file)) {
            // A 40 by 30 bitmap compressed to PNG gives a small, non-empty image; PNG ignores the
            // quality of 100.
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, os);
        }
        return file;
    }

    private static void assertStoredUnderTheAppFiles(String uri, File filesDir) {
        // The URI is the failure message, so a wrong address is shown in full. The file name is
        // the URI's last path segment under media/images, and File.length returns 0 for a missing
        // file, so the check fails when the copy is missing or empty.
        assertTrue(uri, uri.startsWith("content://com.valvino.bodydiary.fileprovider/images/"));
        assertTrue(new File(filesDir, "media/images/" + Uri.parse(uri).getLastPathSegment()).length() > 0);
    }

    /** Picks the front photo from the gallery on the add screen and returns its stored address. */
    private String pickFront(AddWeightActivity screen) throws Exception {
        // The add button opens an AlertDialog; in these tests its negative button leads to the
        // gallery chooser and its positive button to the camera.
        screen.findViewById(R.id.front_photo_container).findViewById(R.id.add_photo_iv).performClick();
        idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        // Pops the chooser that was started for a result and answers it with RESULT_OK and the
        // picked picture, as a gallery would.
        ShadowActivity.IntentForResult chooser = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_CHOOSER, chooser.intent.getAction());
        shadowOf(screen).receiveResult(chooser.intent, Activity.RESULT_OK, picked());
        waitFor(() -> screen.photoAlbum != null && screen.photoAlbum.hasFront());
        String uri = screen.photoAlbum.getFront().getUri();
        assertStoredUnderTheAppFiles(uri, context.getFilesDir());
        return uri;
    }

    @Test
    public void aGalleryPhotoOfANewWeightIsStoredUnderTheAppFilesAndOpensZoomed() throws Exception {
        startMain();
        AddWeightActivity screen = openAdd();
        setWeight(screen, 70, 0);
        String uri = pickFront(screen);
        View front = screen.findViewById(R.id.front_photo_container);

        // The zoom intent carries the stored URI under ARG_IMAGE_URI; building the activity from
        // that intent shows a title ending in "70.0", the weight set above.
        front.findViewById(R.id.zoom_iv).performClick();
        Intent zoom = shadowOf(screen).getNextStartedActivity();
        assertEquals(uri, zoom.getStringExtra("ARG_IMAGE_URI"));
        ZoomableImageActivity zoomed = Robolectric.buildActivity(ZoomableImageActivity.class, zoom).setup().get();
        assertTrue(((TextView) zoomed.findViewById(R.id.toolbar_title_tv)).getText().toString().endsWith("70.0"));

        // After confirming and leaving, the one diary row must hold the same address as the one
        // picked on the screen.
        screen.findViewById(R.id.confirm_iv).performClick();
        back(screen);
        assertEquals(uri, diary(1).get(0).getPhotoAlbum().getFront().getUri());
    }

    @Test
    public void aPhotoOfANewWeightStaysWhenLeavingIsCancelledAndTheWeightSaved() throws Exception {
        startMain();
        AddWeightActivity screen = openAdd();
        setWeight(screen, 70, 0);
        String uri = pickFront(screen);
        // With a photo picked, pressing back brings up customDialog; its second button cancels
        // leaving, and the screen stays open for the confirm below.
        screen.onBackPressed();
        ((AppDialog) screen.customDialog).secondButton.performClick();
        idle();
        screen.findViewById(R.id.confirm_iv).performClick();
        back(screen);
        assertEquals(uri, diary(1).get(0).getPhotoAlbum().getFront().getUri());
        assertStoredUnderTheAppFiles(uri, context.getFilesDir());
    }

    @Test
    public void aCameraPhotoOfANewWeightIsStoredUnderTheAppFiles() throws Exception {
        // A fake camera app is registered with an IMAGE_CAPTURE filter in the DEFAULT category,
        // which implicit activity starts need, together with the camera feature and permission.
        shadowOf((Application) context).grantPermissions(Manifest.permission.CAMERA);
        ComponentName camera = new ComponentName("com.example.camera", "com.example.camera.Capture");
        // a phone with a camera and a camera app
        shadowOf(context.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA_ANY, true);
        shadowOf(context.getPackageManager()).addActivityIfNotPresent(camera);
        IntentFilter capturing = new IntentFilter(MediaStore.ACTION_IMAGE_CAPTURE);
        capturing.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(context.getPackageManager()).addIntentFilterForActivity(camera, capturing);
        startMain();
        AddWeightActivity screen = openAdd();
        screen.findViewById(R.id.front_photo_container).findViewById(R.id.add_photo_iv).performClick();
        idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        ShadowActivity.IntentForResult capture = shadowOf(screen).getNextStartedActivityForResult();
        // The latest toast text is the failure message, so if the app showed a toast instead of
        // starting the camera, the failure says why.
        assertNotNull(ShadowToast.getTextOfLatestToast(), capture);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.intent.getAction());
        // the camera writes the picture to the app's capture file
        File shot = picture(new File(screen.getCacheDir(), "pickImageResult.jpeg"));
        shadowOf(screen).receiveResult(capture.intent, Activity.RESULT_OK, null);
        waitFor(() -> screen.photoAlbum != null && screen.photoAlbum.hasFront());
        assertStoredUnderTheAppFiles(screen.photoAlbum.getFront().getUri(), context.getFilesDir());
        // Once the photo is copied under the app's files, the capture file is gone.
        assertFalse(shot.exists());
    }

    @Test
    public void aGalleryPhotoAddedFromADiaryRowIsSavedWithThatMeasurement() throws Exception {
        startMain();
        add(80, 5);
        diary(1);
        RecyclerView rv = diaryTab();
        rv.getChildAt(0).findViewById(R.id.add_photo_from_gallery_btn).performClick();
        idle();
        ShadowActivity.IntentForResult chooser = shadowOf(main).getNextStartedActivityForResult();
        // The row's gallery button starts its chooser for a result with request code 200.
        assertEquals(200, chooser.requestCode);
        shadowOf(main).receiveResult(chooser.intent, Activity.RESULT_OK, picked());
        waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        // the measurement with its photo opens again on the edit screen while it is saved
        ShadowActivity.IntentForResult reopened = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(AddWeightActivity.class.getName(), reopened.intent.getComponent().getClassName());
        assertEquals(2001, reopened.requestCode);
        // Robolectric records a start for a result in its plain started list as well, so this
        // removes the same AddWeightActivity start; otherwise the zoom lookup below would return
        // it.
        shadowOf(main).getNextStartedActivity();
        waitFor(() -> diary(1).get(0).hasPhotoAlbum() && diary(1).get(0).getPhotoAlbum().hasFront());
        String uri = diary(1).get(0).getPhotoAlbum().getFront().getUri();
        assertStoredUnderTheAppFiles(uri, context.getFilesDir());

        // Waits until the row has been laid out again and shows its photo container, since the
        // photo views are only clickable once it is visible.
        waitFor(() -> laidOut(rv).getChildAt(0).findViewById(R.id.selfie_iv_container).getVisibility() == View.VISIBLE);
        rv.getChildAt(0).findViewById(R.id.mvh_photo_front).performClick();
        Intent zoom = shadowOf(main).getNextStartedActivity();
        assertEquals(ZoomableImageActivity.class.getName(), zoom.getComponent().getClassName());
        assertEquals(uri, zoom.getStringExtra("ARG_IMAGE_URI"));
    }

    @Test
    public void onlyTheFrontPhotoIsFreeForAnUnpaidUser() {
        startMain();
        AddWeightActivity screen = openAdd();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.premium_label_on_photo_card_tv).getVisibility());
        // Back, left and right cards each start GoPremiumActivity instead of a picker, while the
        // front card still opens the AlertDialog.
        for (int card : new int[]{R.id.back_photo_container, R.id.left_photo_container, R.id.right_photo_container}) {
            screen.findViewById(card).findViewById(R.id.add_photo_iv).performClick();
            idle();
            assertEquals(GoPremiumActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        }
        screen.findViewById(R.id.front_photo_container).findViewById(R.id.add_photo_iv).performClick();
        idle();
        assertTrue(ShadowDialog.getLatestDialog() instanceof AlertDialog);
    }
}
