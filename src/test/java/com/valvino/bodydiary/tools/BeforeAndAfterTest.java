/*
 * Tests the before-and-after tool against the fixture's diary, which holds 85 kg forty days ago
 * and 81 kg today. The first test adds an 83 kg entry with two single-colour PNG photos and opens
 * the screen from the tools tab. It then moves the start date with the date picker, picks the back
 * photo, turns the labels off and shares the card. Finally it decodes the file written for sharing
 * and checks its size and a pixel of the start photo. The second test checks that the logo option
 * stays locked.
 */
package com.valvino.bodydiary.tools;

import static com.valvino.bodydiary.tools.ToolsFixture.DAY;
import static com.valvino.bodydiary.tools.ToolsFixture.idle;
import static com.valvino.bodydiary.tools.ToolsFixture.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pixplicity.easyprefs.library.Prefs;
import com.valvino.bodydiary.PhoneTestRunner;
import com.valvino.bodydiary.R;
import com.valvino.bodydiary.datasource.model.Measurement;
import com.valvino.bodydiary.datasource.model.Photo;
import com.valvino.bodydiary.datasource.model.PhotoAlbum;
import com.valvino.bodydiary.view.premium.gopremium.GoPremiumActivity;
import com.valvino.bodydiary.view.tabs.tools.Tools;
import com.valvino.bodydiary.view.tabs.tools.beforeandafter.BeforeAndAfterActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.Calendar;

/** Before and after: two measurements of the diary side by side, shared as one image. */
@RunWith(PhoneTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BeforeAndAfterTest {

    /**
     * The rule runs before each test and stores the profile and two weights. After each test it
     * invalidates the "test" database, so no test sees another test's entries.
     */
    @Rule
    public final ToolsFixture fixture = new ToolsFixture();

    /**
     * Reads the text a TextView shows, such as the weight difference label.
     */
    private static String text(BeforeAndAfterActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** 83 kg twenty days ago, with a front (blue) and a back (red) photo taken in the diary. */
    private void addMeasurementWithPhotos() throws Exception {
        // One album holds both photos in their front and back slots, so a single measurement
        // carries two images.
        PhotoAlbum album = new PhotoAlbum();
        album.setPhoto(photo("front.png", Color.BLUE), PhotoAlbum.INDEX_FRONT);
        album.setPhoto(photo("back.png", Color.RED), PhotoAlbum.INDEX_BACK);
        // The timestamp is now minus 20 days minus one hour. That puts the entry between the
        // fixture's 40-day-old weight and today's weight.
        Measurement m = ToolsFixture.weight(20, 83);
        m.setPhotoAlbum(album);
        fixture.add(m);
    }

    /**
     * Writes a 40 by 60 bitmap of one colour into the app's files directory and returns a Photo
     * pointing at that file's URI. The single colour lets the shared image be checked with one
     * pixel.
     */
    private static Photo photo(String name, int colour) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), name);
        Bitmap bitmap = Bitmap.createBitmap(40, 60, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(colour);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the pixels read back from this file are exactly the colour
            // erased in.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Photo photo = new Photo();
        photo.setUri(Uri.fromFile(file).toString());
        return photo;
    }

    @Test
    public void comparesTheChosenMeasurementsAndSharesTheCardAsAnImage() throws Exception {
        addMeasurementWithPhotos();
        BeforeAndAfterActivity screen = fixture.open(Tools.BEFORE_AND_AFTER, BeforeAndAfterActivity.class);
        // Measurements load in the background, so this polls the looper until the end side is set.
        waitUntil(() -> screen.endMeasurement != null);
        // first and last of the diary
        assertEquals(85.0, screen.startMeasurement.getValueKg(), 0.001);
        // Before any date is picked, the difference is end minus start: 81 - 85 = -4.0, shown with
        // one decimal.
        assertEquals(81.0, screen.endMeasurement.getValueKg(), 0.001);
        assertEquals("-4.0", text(screen, R.id.pic_weight_diff_tv));

        // the start date picked moves the start to the measurement with the photo
        screen.findViewById(R.id.start_date_btn).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        Calendar day = Calendar.getInstance();
        // This uses the same offset as weight(20, 83), so the picked calendar day is the day of
        // the 83 kg entry.
        day.setTimeInMillis(System.currentTimeMillis() - 20 * DAY - 3600 * 1000L);
        picker.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Lets the main looper apply the picked date before the assertions run.
        idle(500);
        assertEquals(83.0, screen.startMeasurement.getValueKg(), 0.001);
        // The pick is stored in Prefs under this key; any value above the default 0 shows it was
        // saved.
        assertTrue(Prefs.getLong("com.valvino.bodydiary.BAA_START_TIMESTAMP", 0L) > 0);
        // 81 - 83 = -2.0, now measured from the entry that has photos.
        assertEquals("-2.0", text(screen, R.id.pic_weight_diff_tv));
        // Only the start entry has photos, so the missing-photo warning shows on the after side
        // alone.
        assertEquals(View.GONE, screen.findViewById(R.id.warning_no_picture_before).getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.warning_no_picture_after).getVisibility());
        // with a photo the labels sit at its bottom, without one in the middle
        assertEquals(View.VISIBLE, screen.findViewById(R.id.pic1_bottom_weight_tv).getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.pic2_center_weight_tv).getVisibility());
        ImageView before = screen.findViewById(R.id.pic1);
        // The start photo is decoded asynchronously, so the test waits for the drawable.
        waitUntil(() -> before.getDrawable() != null);
        // the back photo picked for the start side
        screen.findViewById(R.id.before_carousel).findViewById(R.id.baa_back_cb).performClick();
        // back.png is the red photo. The card's view holder records the URI of the photo shown on
        // the start side.
        waitUntil(() -> screen.photoCardVh.pic1Uri.endsWith("back.png"));
        idle(1000);

        // labels toggled off
        screen.findViewById(R.id.weight_cb).performClick();
        screen.findViewById(R.id.diff_cb).performClick();
        screen.findViewById(R.id.dates_cb).performClick();
        assertEquals(View.INVISIBLE, screen.findViewById(R.id.pic1_bottom_weight_tv).getVisibility());
        assertEquals(View.INVISIBLE, screen.findViewById(R.id.pic2_center_weight_tv).getVisibility());
        assertEquals(View.INVISIBLE, screen.findViewById(R.id.pic2_center_date_tv).getVisibility());
        // The difference label is removed from the layout, while the other labels only turn
        // invisible.
        assertEquals(View.GONE, screen.findViewById(R.id.pic_weight_diff_tv).getVisibility());

        // Sharing renders the card into an image file and starts a chooser wrapping a send intent.
        screen.findViewById(R.id.share_iv).performClick();
        // The image is written off the main thread, so this polls until the chooser has been
        // started.
        waitUntil(() -> shadowOf(screen).peekNextStartedActivity() != null);
        Intent chooser = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri image = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // the stream is the file provider's name of the image file written
        assertEquals(new File(screen.imageUri.getPath()).getName(), image.getLastPathSegment());
        Bitmap shared;
        // The file is read straight from the path the activity kept, which is not the stream URI
        // passed in the send intent.
        try (InputStream in = new FileInputStream(screen.imageUri.getPath())) {
            shared = BitmapFactory.decodeStream(in);
        }
        assertNotNull(shared);
        // Checks that the shared bitmap has the card's pixel size, and that the middle of pic1 is
        // red, which means the back photo was drawn.
        View card = screen.findViewById(R.id.before_and_after_card);
        assertEquals(card.getWidth(), shared.getWidth());
        assertEquals(card.getHeight(), shared.getHeight());
        // the start photo fills the left half
        assertEquals(Color.RED, shared.getPixel(before.getWidth() / 2, before.getHeight() / 2));
    }

    @Test
    public void theLogoOptionIsLockedForAnUnpaidUser() throws Exception {
        // The fixture adds no purchase, so the screen opens for an unpaid user.
        BeforeAndAfterActivity screen = fixture.open(Tools.BEFORE_AND_AFTER, BeforeAndAfterActivity.class);
        // The logo checkbox stays hidden. Only the lock beside it responds, and a tap on it opens
        // the premium screen instead of toggling the logo.
        assertEquals(View.INVISIBLE, screen.findViewById(R.id.logo_cb).getVisibility());
        screen.findViewById(R.id.logo_lock_iv).performClick();
        assertEquals(GoPremiumActivity.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }
}
