/*
 * Drives two pickers on a Robolectric phone build: choosing a picture that becomes a profile
 * photo, and choosing a place on a map. Before each test the app is set up on a database named
 * "test", and afterwards that database is dropped, so no stored state carries over. The image test
 * registers a gallery activity, answers its pick request with a small PNG, and checks that exactly
 * one cropped file is written under the app's files and referenced by the screen. The location
 * test gives the picker a reflection proxy as its map, fires the camera-idle callback by hand, and
 * reads the chosen coordinates back from the result intent.
 */
package com.valvino.bodydiary.help;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;

import com.dalvevel.commonutils.media.PickLocationActivity;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.internal.IGoogleMapDelegate;
import com.google.android.gms.maps.internal.IUiSettingsDelegate;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.valvino.bodydiary.App;
import com.valvino.bodydiary.PhoneTestRunner;
import com.valvino.bodydiary.R;
import com.valvino.bodydiary.datasource.model.room.Database;
import com.valvino.bodydiary.view.menu.manageprofile.userinfo.UserInfoActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Proxy;
import java.time.Duration;


/** The image picker and its crop into the app's files, and the location picker. */
@RunWith(PhoneTestRunner.class)
public class PickersTest {

    /**
     * The Robolectric application. Both tests use it for permissions, the package manager and the
     * cache and files directories, and setUp casts it to App.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * initApp must run before any screen is built so that screens find the database named "test".
     */
    @Before
    public void setUp() throws Exception {
        ((App) app).initApp("test");
    }

    @After
    public void tearDown() {
        // Drops the "test" database so the next test's initApp starts from empty.
        Database.invalidate("test");
    }

    /**
     * Advances the paused main looper by 500 ms and runs everything due in that span. Each click
     * or result is followed by this, so dialogs, started activities and posted callbacks exist
     * before the test inspects them.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    @Test
    public void aPickedImageIsCroppedIntoTheAppFilesAndBecomesTheProfilePhoto() throws Exception {
        // Granted before the screen opens, so the test does not have to answer a permission
        // request.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // a gallery app
        ComponentName gallery = new ComponentName("com.example.gallery", "com.example.gallery.Pick");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(gallery);
        IntentFilter filter = new IntentFilter(Intent.ACTION_GET_CONTENT);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataType("image/*");
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(gallery, filter);
        // The 40×30 PNG is written to the cache directory, and its file Uri is later returned as
        // the picked image.
        File picked = new File(app.getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(picked)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }

        UserInfoActivity screen = Robolectric.buildActivity(UserInfoActivity.class,
                UserInfoActivity.newProfileIntent(app)).setup().get();
        // Tapping the photo shows an AlertDialog. Its negative button is the choice that leads to
        // the for-result gallery request checked below.
        screen.findViewById(R.id.profile_iv).performClick();
        idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        ShadowActivity.IntentForResult request = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(200, request.requestCode);
        // Delivers RESULT_OK with the picked file's Uri, as onActivityResult would receive it from
        // the gallery.
        shadowOf(screen).receiveResult(request.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        idle();

        // the profile photo is an oval crop, kept as PNG in the app's images
        File[] crops = new File(app.getFilesDir(), "media/images").listFiles();
        // The crop is the only file in media/images, so any leftover or second copy fails this
        // count.
        assertEquals(1, crops.length);
        assertTrue(crops[0].getName().endsWith(".png"));
        // The photo Uri points through the package's ".fileprovider" authority at the crop's name
        // under "images", not at the picked file in the cache.
        assertEquals("content://" + app.getPackageName() + ".fileprovider/images/" + crops[0].getName(),
                screen.photoUri);
    }

    @Test
    public void theLocationPickerReturnsTheCentreOfTheMap() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Intent intent = new Intent(app, PickLocationActivity.class)
                .putExtra("EXTRA_TITLE", "Home").putExtra("EXTRA_TITLE_SUBTITLE", "Move the map");
        PickLocationActivity picker = Robolectric.buildActivity(PickLocationActivity.class, intent).setup().get();
        // Lets the screen's start-up location work run. With no known location on this host,
        // gpsWarningShown is set.
        idle();
        // no location known: the warning is up
        assertTrue(picker.gpsWarningShown);

        // Play services are not on this host: the test hands the screen a map whose camera rests
        // on the place the user moved it to
        Object[] idleListener = new Object[1];
        // A settings proxy that answers every call with null, which is enough for calls whose
        // result the screen does not use.
        IUiSettingsDelegate ui = (IUiSettingsDelegate) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[]{IUiSettingsDelegate.class}, (p, m, a) -> null);
        // The map proxy returns a fixed camera at 45.07, 7.68 with zoom 14, keeps the camera-idle
        // listener it is given, and otherwise returns false for boolean methods, because a null
        // result cannot be unboxed to a primitive boolean.
        IGoogleMapDelegate delegate = (IGoogleMapDelegate) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[]{IGoogleMapDelegate.class}, (p, m, a) -> {
                    switch (m.getName()) {
                        case "getUiSettings":
                            return ui;
                        case "getCameraPosition":
                            return new CameraPosition(new LatLng(45.07, 7.68), 14f, 0f, 0f);
                        case "setOnCameraIdleListener":
                            idleListener[0] = a[0];
                            return null;
                        default:
                            return m.getReturnType() == boolean.class ? false : null;
                    }
                });
        // Wraps the proxy in a GoogleMap and passes it in, as the map fragment's ready callback
        // would.
        picker.onMapReady(new GoogleMap(delegate));
        // the map tells its camera rests (the SDK's listener wrapper)
        ((com.google.android.gms.maps.internal.zzp) idleListener[0]).zzb();

        // Confirming finishes the picker with RESULT_OK. The 1e-9 tolerance shows that the camera
        // target's coordinates are passed through unchanged.
        picker.findViewById(R.id.confirm_iv).performClick();
        assertTrue(picker.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        Intent result = shadowOf(picker).getResultIntent();
        assertEquals(45.07, result.getDoubleExtra("EXTRA_RES_LAT", 0), 1e-9);
        assertEquals(7.68, result.getDoubleExtra("EXTRA_RES_LON", 0), 1e-9);
    }
}
