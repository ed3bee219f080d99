/*
 * Drives the backup and restore screens under Robolectric for one profile with two measurements a
 * day apart, the earlier with a front photo whose bytes sit in the app's images folder. A
 * temporary Download folder is what the folder picker returns; backUp walks the export through its
 * dialogs and that folder, then polls until the success dialog shows and collects the zip parts
 * written. Tests then wipe the data as on a fresh install and import a zip through the tools
 * screen or the first-launch restore flow, checking that profile, diary and photo return; some
 * rewrite the zip's database first, and one offers a file that is not a backup.
 */
package com.valvino.bodydiary.backup;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Looper;

import com.pixplicity.easyprefs.library.Prefs;
import com.valvino.bodydiary.App;
import com.valvino.bodydiary.PhoneTestRunner;
import com.valvino.bodydiary.R;
import com.valvino.bodydiary.datasource.model.AppSettings;
import com.valvino.bodydiary.datasource.model.Measurement;
import com.valvino.bodydiary.datasource.model.Photo;
import com.valvino.bodydiary.datasource.model.PhotoAlbum;
import com.valvino.bodydiary.datasource.model.Profile;
import com.valvino.bodydiary.datasource.model.room.Database;
import com.valvino.bodydiary.view.MainActivity;
import com.valvino.bodydiary.view.SplashActivity;
import com.valvino.bodydiary.view.tabs.tools.manualbackup.ExportImportActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

import app.backup.profile.RepositoryImpl;
import app.backup.restore.ZipImportController;
import app.core.FileUtils;
import com.valvino.bodydiary.Constants;
import app.dialog.AppDialog;
import app.restore.RestoreFlow;

/** Backup to a folder of the device, its import, and the restore from the device on a fresh install. */
@RunWith(PhoneTestRunner.class)
public class BackupTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    /**
     * Photo content, compared byte for byte after each round trip through a zip.
     */
    private static final byte[] PHOTO = {1, 2, 3, 4};
    private Uri picked;
    private int annId;

    private static <T> T off(Callable<T> work) throws Exception {
        // Runs work on a new single thread and blocks for its result, so database calls stay off
        // the test thread; a thrown exception comes back wrapped by get().
        return Executors.newSingleThreadExecutor().submit(work).get();
    }

    private interface Condition {
        boolean met() throws Exception;
    }

    private static void waitFor(Condition done) throws Exception {
        // Up to 300 rounds, each advancing the main looper 50 ms and sleeping 20 ms of real time
        // so background threads progress: at most about 6 s of real time and 15 s of looper time.
        for (int i = 0; i < 300 && !done.met(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
        // Checks once more after the loop, which may end by count; the latest toast goes into the
        // message to show why a wait ran out.
        assertTrue("last toast: " + ShadowToast.getTextOfLatestToast(), done.met());
    }

    private static Database db() {
        // The same database name that setup passes to initApp and teardown invalidates.
        return Database.getInstance("test", RuntimeEnvironment.getApplication());
    }

    @Before
    public void annWithMeasurementsAndAPhoto() throws Exception {
        App app = (App) RuntimeEnvironment.getApplication();
        app.initApp("test");
        // Storage permissions are granted up front, so the screens find them already held.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        AppSettings.setWelcomeDone(true);
        Prefs.putLong("com.valvino.bodydiary.AGREEMENT_TIMESTAMP", System.currentTimeMillis());
        Profile ann = new Profile();
        ann.setName("Ann");
        ann.setHeightCm(170);
        // Unboxes the Long row id before narrowing it to int.
        annId = (int) (long) off(() -> RepositoryImpl.instance.profileDao.insertAndGetId(ann));
        AppSettings.setCurrentProfileId(annId);
        File photo = FileUtils.createFile("ann_front.jpg");
        Files.write(photo.toPath(), PHOTO);
        for (int day = 1; day <= 2; day++) {
            Measurement m = new Measurement();
            m.setProfileId(annId);
            // A fixed base plus day times 86400000 ms puts the two measurements one day apart, at
            // 71 and 72 kg.
            m.setTimestamp(1700000000000L + day * 86400000L);
            m.setValueKg(70 + day);
            if (day == 1) {
                Photo front = new Photo();
                front.setUri("content://com.valvino.bodydiary.fileprovider/images/ann_front.jpg");
                PhotoAlbum album = new PhotoAlbum();
                album.setFront(front);
                m.setPhotoAlbum(album);
            }
            off(() -> { RepositoryImpl.instance.measurementDao.save(m); return null; });
        }
        // The Uri the folder picker returns; files the export writes through it land under
        // tmp/Download.
        picked = PickedFolder.serve(tmp.newFolder("Download"));
    }

    @After
    public void tearDown() throws Exception {
        CountDownLatch drained = new CountDownLatch(1);
        AsyncTask.SERIAL_EXECUTOR.execute(drained::countDown);
        drained.await(10, TimeUnit.SECONDS);
        // Clears the restore flow singleton so the next test builds a new one.
        RestoreFlow.instance = null;
        Database.invalidate("test");
    }

    private static void click(Activity screen, int id) {
        screen.findViewById(id).performClick();
        // Runs all the main-looper work the click posted.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void confirm(AppDialog dialog) {
        dialog.findViewById(R.id.dialog_first_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The user picks in the documents app what the screen asked for. */
    private static void pick(Activity screen, Uri uri) {
        Intent request = shadowOf(screen).getNextStartedActivityForResult().intent;
        // Takes the recorded activity-for-result request and answers it with RESULT_OK and the Uri
        // as data.
        shadowOf(screen).receiveResult(request, Activity.RESULT_OK, new Intent().setData(uri));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Condition shows(ZipImportController backup, int title) {
        // True only while the controller's current dialog is showing and its title equals the
        // controller's text for the given string id.
        return () -> backup.currentDialog != null && backup.currentDialog.isShowing()
                && backup.getString3(title).equals(backup.currentDialog.title);
    }

    /** Backup from the tools' backup screen into the picked folder; returns the zip parts. */
    private List<File> backUp(ExportImportActivity screen) throws Exception {
        click(screen, R.id.export_to_device_cta);
        // Confirms the export prompt, which leads to the folder request that pick answers.
        confirm(screen.backupManager.currentDialog);
        pick(screen, picked);
        waitFor(shows(screen.backupManager, R.string.data_successfully_exported));
        List<File> parts = new ArrayList<>();
        // The export writes its parts into the backups subfolder of the picked folder; only .zip
        // files count.
        for (File f : new File(tmp.getRoot(), "Download/" + Constants.BODY_DIARY_BACKUPS).listFiles()) {
            if (f.getName().endsWith(".zip")) parts.add(f);
        }
        return parts;
    }

    @Test
    public void backupZipsTheDatabaseAndPhotosIntoThePickedFolderAndOffersThemByEmail() throws Exception {
        ExportImportActivity screen = Robolectric.buildActivity(ExportImportActivity.class).setup().get();
        List<File> parts = backUp(screen);
        assertEquals(1, parts.size());
        // One part, named as part 1 of 1.
        assertTrue(parts.get(0).getName(), parts.get(0).getName().matches("bdbackup_.*_p1of1\\.zip"));
        try (ZipFile zip = new ZipFile(parts.get(0))) {
            ZipEntry photo = zip.getEntry("ann_front.jpg");
            assertArrayEquals(PHOTO, zip.getInputStream(photo).readAllBytes());
            // The database entry must hold data, not just be present.
            assertTrue(zip.getEntry("app-db").getSize() > 0);
        }
        confirm(screen.backupManager.currentDialog);
        // Confirming the success dialog offers the zip by mail: a chooser wrapping an ACTION_SEND
        // intent whose stream is the part.
        Intent chooser = shadowOf(screen).getNextStartedActivity();
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertTrue(((Uri) mail.getParcelableExtra(Intent.EXTRA_STREAM)).toString().endsWith("_p1of1.zip"));
    }

    /** A fresh install: no profile, no measurement, no photo, no settings. */
    private void resetApp() throws Exception {
        off(() -> {
            RepositoryImpl.instance.measurementDao.countOfType(annId);
            RepositoryImpl.instance.profileDao.deleteById(annId);
            return null;
        });
        // Removes the photo file and every preference, then sets the welcome and agreement again
        // so launched screens open past them as in setup.
        new File(FileUtils.imagesFolder, "ann_front.jpg").delete();
        app.support.PrefHelper.removeAllPrefs();
        AppSettings.setWelcomeDone(true);
        Prefs.putLong("com.valvino.bodydiary.AGREEMENT_TIMESTAMP", System.currentTimeMillis());
    }

    /** Picks the backup zip, waits for the import, closes its success dialog. */
    private static void importZip(Activity screen, ZipImportController backup, File zip) throws Exception {
        // This first confirm answers the prompt that precedes the picker request.
        confirm(backup.currentDialog);
        pick(screen, PickedFolder.document(zip));
        waitFor(shows(backup, R.string.data_successfully_imported));
        confirm(backup.currentDialog);
    }

    private void assertAnnIsBack() throws Exception {
        List<Profile> profiles = off(() -> RepositoryImpl.instance.profileDao.loadAll());
        assertEquals(1, profiles.size());
        assertEquals("Ann", profiles.get(0).getName());
        List<Measurement> diary = off(() -> RepositoryImpl.instance.measurementDao.findAllByType(profiles.get(0).getId()));
        assertEquals(2, diary.size());
        // Newest first: entry 0 is the second day at 72 kg and entry 1 the first day, the only one
        // with a photo.
        assertEquals(72, diary.get(0).getValueKg(), 0.001);
        assertTrue(diary.get(1).getPhotoAlbum().hasFront());
        // The photo's bytes are back in the images folder, not only its reference.
        assertArrayEquals(PHOTO, Files.readAllBytes(new File(FileUtils.imagesFolder, "ann_front.jpg").toPath()));
    }

    @Test
    public void importOfTheBackupIntoAResetAppBringsBackProfileDiaryAndPhoto() throws Exception {
        ExportImportActivity screen = Robolectric.buildActivity(ExportImportActivity.class).setup().get();
        File zip = backUp(screen).get(0);
        // Cancels the export's success dialog so the import starts with no dialog open.
        screen.backupManager.currentDialog.cancel();
        resetApp();

        click(screen, R.id.import_from_device_cta);
        // the warning that the import replaces the data, then the zip picker
        confirm(screen.backupManager.currentDialog);
        importZip(screen, screen.backupManager, zip);
        assertAnnIsBack();
        // the app restarts on the imported data
        assertEquals(SplashActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The screen loads measurements asynchronously, so the test polls until both are there.
        waitFor(() -> main.measurements != null && main.measurements.size() == 2);
        assertEquals("Ann", main.profile.getName());
    }

    @Test
    public void freshInstallRestoresTheBackupFromTheDevice() throws Exception {
        ExportImportActivity screen = Robolectric.buildActivity(ExportImportActivity.class).setup().get();
        File zip = backUp(screen).get(0);
        screen.backupManager.currentDialog.cancel();
        resetApp();
        // A current profile id of -1 leaves no profile set, so MainActivity opens the restore flow
        // that the next steps click through.
        AppSettings.setCurrentProfileId(-1);

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // First dialog: restore the data; second dialog: restore from the device.
        RestoreFlow.getInstance().restoreDialog1.findViewById(R.id.restore_view_restore_data_cta).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RestoreFlow.getInstance().restoreDialog2.findViewById(R.id.restore_view_from_device_cta).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The import runs through MainActivity's own zip controller here, not the tools screen's.
        importZip(main, main.zipImportController, zip);
        assertAnnIsBack();
        assertTrue(AppSettings.isProfileSet());
    }

    /** Turns the backup into one an older version wrote: its database changed by the statement, one more entry. */
    private void asOlderBackup(File zip, String statement, String entry, byte[] content) throws Exception {
        // Keeps the zip's entry order when it is written back.
        Map<String, byte[]> entries = new LinkedHashMap<>();
        try (ZipFile in = new ZipFile(zip)) {
            for (ZipEntry e : Collections.list(in.entries())) entries.put(e.getName(), in.getInputStream(e).readAllBytes());
        }
        File db = tmp.newFile();
        Files.write(db.toPath(), entries.get("app-db"));
        // The database entry is written to a temporary file so the platform SQLite can open,
        // change and close it before its bytes go back into the map.
        SQLiteDatabase sql = SQLiteDatabase.openDatabase(db.getPath(), null, SQLiteDatabase.OPEN_READWRITE);
        sql.execSQL(statement);
        sql.close();
        entries.put("app-db", Files.readAllBytes(db.toPath()));
        // Adds the extra entry, or replaces one of the same name.
        if (entry != null) entries.put(entry, content);
        // Overwrites the zip in place, so callers keep using the same File.
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
            for (Map.Entry<String, byte[]> e : entries.entrySet()) {
                out.putNextEntry(new ZipEntry(e.getKey()));
                out.write(e.getValue());
            }
        }
    }

    @Test
    public void importOfAnOlderBackupWithItsPhotoSavedAsAFilePathGivesThePhotoTheAppsContentUri() throws Exception {
        ExportImportActivity screen = Robolectric.buildActivity(ExportImportActivity.class).setup().get();
        File zip = backUp(screen).get(0);
        screen.backupManager.currentDialog.cancel();
        // older versions saved the photo's file path; the second day has no photo
        asOlderBackup(zip, "UPDATE Measurement SET photoUri = '/storage/emulated/0/BodyDiary/ann_front.jpg' "
                + "WHERE photoUri IS NOT NULL", null, null);
        resetApp();

        click(screen, R.id.import_from_device_cta);
        confirm(screen.backupManager.currentDialog);
        importZip(screen, screen.backupManager, zip);
        List<Measurement> diary = off(() -> RepositoryImpl.instance.measurementDao.getAll());
        assertEquals(2, diary.size());
        // The import turns the file path back into the file provider's content Uri for the same
        // file name.
        assertEquals("content://com.valvino.bodydiary.fileprovider/images/ann_front.jpg",
                diary.get(1).getPhotoAlbum().getFront().getUri());
        assertArrayEquals(PHOTO, Files.readAllBytes(new File(FileUtils.imagesFolder, "ann_front.jpg").toPath()));
    }

    @Test
    public void importOfAnOlderBackupWhoseProfileHoldsOnlyAnAgeKeepsThatAge() throws Exception {
        ExportImportActivity screen = Robolectric.buildActivity(ExportImportActivity.class).setup().get();
        File zip = backUp(screen).get(0);
        screen.backupManager.currentDialog.cancel();
        // older versions kept the profile in a file of its own, with the age instead of the year of birth
        asOlderBackup(zip, "DELETE FROM Profile", "app-p",
                "{\"ageSet\":true,\"age\":40,\"heightSet\":true,\"heightCm\":170.0}".getBytes());
        resetApp();

        click(screen, R.id.import_from_device_cta);
        confirm(screen.backupManager.currentDialog);
        importZip(screen, screen.backupManager, zip);
        List<Profile> profiles = off(() -> RepositoryImpl.instance.profileDao.loadAll());
        assertEquals(1, profiles.size());
        // The year of birth is derived on import from the current year minus the age, so the
        // expectation is computed from the clock, e.g. 40 years before whatever year the test runs
        // in.
        assertEquals(Calendar.getInstance().get(Calendar.YEAR) - 40, profiles.get(0).getYearOfBirth());
        assertEquals(40, profiles.get(0).getAge());
    }

    @Test
    public void aZipThatIsNotABackupIsRefused() throws Exception {
        // Four bytes under a .zip name: a file the picker can return but not a zip archive.
        File other = new File(tmp.getRoot(), "Download/photos.zip");
        Files.write(other.toPath(), PHOTO);
        ExportImportActivity screen = Robolectric.buildActivity(ExportImportActivity.class).setup().get();
        click(screen, R.id.import_from_device_cta);
        // Two confirms, as in importZip: the import warning, then the prompt before the picker.
        confirm(screen.backupManager.currentDialog);
        confirm(screen.backupManager.currentDialog);
        pick(screen, PickedFolder.document(other));
        // No polling: the refusal shows as soon as the picked result is handled.
        AppDialog error = screen.backupManager.currentDialog;
        assertEquals(screen.getString(R.string.error), error.title);
        assertTrue(error.message.startsWith(screen.getString(R.string.error_wrong_backup_file)));
        // The two measurements from setup are still there, so nothing was imported.
        assertEquals(2, (int) off(() -> RepositoryImpl.instance.measurementDao.getAll().size()));
    }
}
