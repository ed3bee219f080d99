/*
 * Runs the app's first-launch path under Robolectric on a 360x640dp xhdpi screen. The launcher
 * intent opens the splash, then the welcome, consent and main screens, each built from the intent
 * the previous screen started. open() first checks that the intent names the expected activity.
 * After each screen is up, screen() draws its decor view to a PNG numbered in walk order and
 * prints the activity's class name.
 */
package com.valvino.bodydiary.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.valvino.bodydiary.R;
import com.valvino.bodydiary.view.ConsentActivity;
import com.valvino.bodydiary.view.MainActivity;
import com.valvino.bodydiary.view.SplashActivity;
import com.valvino.bodydiary.view.welcome.WelcomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import com.valvino.bodydiary.PhoneTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;

/**
 * The start command (README): a fresh install started from the launcher, walked through the
 * screens a first run shows; prints each screen's name and saves it as target/screens/NN_name.png.
 */
@RunWith(PhoneTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartWalkTest {

    /**
     * Counts saved screens across the walk; screen() pre-increments it, so the first file is
     * 01_..., the second 02_..., and so on.
     */
    private int shot;

    private void screen(Activity activity) throws Exception {
        // Runs half a second of queued main-looper work before drawing, so work the activity
        // posted is done when the screen is captured.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        View root = activity.getWindow().getDecorView();
        // The size comes from the laid-out decor view, which at the configured w360dp-h640dp and
        // xhdpi's 2x density covers a 720x1280-pixel screen.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        String name = activity.getClass().getSimpleName();
        // %02d pads the counter; for example, the third shot, taken of ConsentActivity, becomes
        // target/screens/03_ConsentActivity.png.
        File out = new File(String.format("target/screens/%02d_%s.png", ++shot, name));
        // Creates target/screens on the first shot; on later shots the folder exists and mkdirs
        // just returns false.
        out.getParentFile().mkdirs();
        try (OutputStream os = new FileOutputStream(out)) {
            // PNG is lossless, so the quality of 100 has no effect; the assertion fails the walk
            // if encoding fails.
            assertTrue(bitmap.compress(Bitmap.CompressFormat.PNG, 100, os));
        }
        System.out.println("screen: " + name + " -> " + out);
    }

    private static <T extends Activity> T open(Intent intent, Class<T> type) {
        // Fails with both class names when the previous screen started another activity; an intent
        // with no component would throw here instead.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // setup() runs create, start, post-create, resume and visible, so the returned activity is
        // laid out and ready for screen().
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    @Test
    public void firstRunWalk() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get();
        screen(splash);
        // Seven seconds of main-looper time let the splash's timed work run; the walk then expects
        // the splash to have started the welcome screen for a result.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(7000));

        WelcomeActivity welcome = open(shadowOf(splash).getNextStartedActivityForResult().intent, WelcomeActivity.class);
        screen(welcome);
        // Hands the splash an OK result for request code 2000 directly, after which the walk
        // expects the splash itself to have started the consent screen.
        splash.onActivityResult(2000, Activity.RESULT_OK, null);

        ConsentActivity consent = open(shadowOf(splash).getNextStartedActivity(), ConsentActivity.class);
        screen(consent);
        // The accept box is ticked before continue is pressed; the walk then expects the consent
        // screen to have started the main screen.
        consent.findViewById(R.id.accept_cb).performClick();
        consent.findViewById(R.id.continue_btn).performClick();

        MainActivity main = open(shadowOf(consent).getNextStartedActivity(), MainActivity.class);
        screen(main);
    }
}
