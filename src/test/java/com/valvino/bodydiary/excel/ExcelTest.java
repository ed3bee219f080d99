/*
 * Checks the Excel export and import on a profile that setUp gives two weights one day apart. Both
 * run through main's tool entry points and its current dialog: press clicks dialog buttons, and
 * pick answers the file picker request with a chosen uri. The tests then read the written workbook
 * back with Apache POI, or read the stored rows through the repository's DAO on a background
 * thread. Slow steps are awaited by polling the dialog title with waitFor. tearDown drains the
 * serial AsyncTask queue before clearing the purchase catalog and the database.
 */
package com.valvino.bodydiary.excel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Looper;

import com.android.billingclient.api.Purchase;
import com.pixplicity.easyprefs.library.Prefs;
import com.valvino.bodydiary.App;
import com.valvino.bodydiary.PhoneTestRunner;
import com.valvino.bodydiary.R;
import com.valvino.bodydiary.backup.PickedFolder;
import com.valvino.bodydiary.datasource.model.AppSettings;
import com.valvino.bodydiary.datasource.model.Measurement;
import com.valvino.bodydiary.datasource.model.Profile;
import com.valvino.bodydiary.datasource.model.room.Database;
import com.valvino.bodydiary.view.MainActivity;
import com.valvino.bodydiary.view.tabs.tools.Tools;

import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.ss.usermodel.WorkbookFactory;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import app.backup.profile.RepositoryImpl;
import app.dialog.AppDialog;
import app.offers.SkuCatalog;

/** Excel export of the diary from the tools, and import of a workbook into the diary. */
@RunWith(PhoneTestRunner.class)
public class ExcelTest {

    /**
     * A new temporary folder for each test, deleted when the test ends, holds the exported and
     * imported files.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    /**
     * One day in milliseconds: 24 × 60 × 60 × 1000 = 86,400,000.
     */
    private static final long DAY = 86400000L;
    /**
     * The base timestamp in milliseconds; each measurement sits a whole number of days after it.
     */
    private static final long FIRST = 1700000000000L;
    private int annId;

    /**
     * Runs the work on a new single-thread executor and waits for it; a failure comes back wrapped
     * in ExecutionException.
     */
    private static <T> T off(Callable<T> work) throws Exception {
        return Executors.newSingleThreadExecutor().submit(work).get();
    }

    private interface Condition {
        boolean met() throws Exception;
    }

    private static void waitFor(Condition done) throws Exception {
        // Runs up to 300 rounds of 50 ms looper time and 20 ms real sleep, about 6 s of real time,
        // then asserts the condition.
        for (int i = 0; i < 300 && !done.met(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
        assertTrue(done.met());
    }

    /**
     * Builds an unsaved measurement with only the profile, time, weight and note set.
     */
    private static Measurement measurement(int profileId, long timestamp, double kg, String note) {
        Measurement m = new Measurement();
        m.setProfileId(profileId);
        m.setTimestamp(timestamp);
        m.setValueKg(kg);
        m.setNote(note);
        return m;
    }

    private List<Measurement> diary() throws Exception {
        // Reads the profile's stored rows through the repository's DAO, off the test thread.
        return off(() -> RepositoryImpl.instance.measurementDao.findAllByType(annId));
    }

    @Before
    public void annWithTwoWeights() throws Exception {
        ((App) RuntimeEnvironment.getApplication()).initApp("test");
        // Marks the welcome as done and records an agreement time before main starts.
        AppSettings.setWelcomeDone(true);
        Prefs.putLong("com.valvino.bodydiary.AGREEMENT_TIMESTAMP", System.currentTimeMillis());
        Profile ann = new Profile();
        ann.setName("Ann");
        ann.setHeightCm(170);
        annId = (int) (long) off(() -> RepositoryImpl.instance.profileDao.insertAndGetId(ann));
        AppSettings.setCurrentProfileId(annId);
        for (int day = 1; day <= 2; day++) {
            // Day 1 gets 70 + 1 = 71 kg and the note; day 2 gets 72 kg and no note, so the newest
            // row is 72 kg.
            Measurement m = measurement(annId, FIRST + day * DAY, 70 + day, day == 1 ? "after holidays" : null);
            // m is a fresh local on each pass, so the lambda saves that day's measurement.
            off(() -> { RepositoryImpl.instance.measurementDao.save(m); return null; });
        }
    }

    @After
    public void tearDown() throws Exception {
        CountDownLatch drained = new CountDownLatch(1);
        AsyncTask.SERIAL_EXECUTOR.execute(drained::countDown);
        drained.await(10, TimeUnit.SECONDS);
        // The import test puts a purchase into the catalog singleton; clearing it keeps that
        // purchase out of the next test.
        SkuCatalog.instance = null;
        Database.invalidate("test");
    }

    private static MainActivity mainScreen() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Waits until main has loaded its measurement list.
        waitFor(() -> main.measurements != null);
        return main;
    }

    private static AppDialog dialog(MainActivity main) {
        // Read anew on each call, because main may show a different dialog at each step.
        return (AppDialog) main.customDialog;
    }

    private static void press(MainActivity main, int button) {
        dialog(main).findViewById(button).performClick();
        // Runs the tasks the click posted to the main looper.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void pick(Activity screen, Uri uri) {
        // Takes the latest request for a result, which is the picker, and answers it with
        // RESULT_OK and the uri as data.
        Intent request = shadowOf(screen).getNextStartedActivityForResult().intent;
        shadowOf(screen).receiveResult(request, Activity.RESULT_OK, new Intent().setData(uri));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void exportWritesOneRowPerMeasurementIntoThePickedFolderAndOffersItByEmail() throws Exception {
        // PickedFolder.serve gives a uri for the temporary Documents folder, which pick then
        // returns as the chosen folder.
        Uri folder = PickedFolder.serve(tmp.newFolder("Documents"));
        MainActivity main = mainScreen();
        main.onToolSelected(Tools.EXCEL_EXPORTER);
        // The exporter dialog's first button starts the folder choice.
        press(main, R.id.dialog_first_button);
        pick(main, folder);
        // The dialog title changes to the success text once the file is written.
        waitFor(() -> main.getString(R.string.success).equals(dialog(main).title));

        File[] files = new File(tmp.getRoot(), "Documents").listFiles();
        assertEquals(1, files.length);
        assertTrue(files[0].getName().endsWith(".xlsx"));
        try (Workbook book = WorkbookFactory.create(files[0])) {
            Sheet sheet = book.getSheetAt(0);
            // getLastRowNum is zero-based: the header is row 0, followed by one row per
            // measurement, so the result is 2.
            assertEquals(2, sheet.getLastRowNum());
            assertEquals(main.getString(R.string.date), sheet.getRow(0).getCell(0).getStringCellValue());
            // newest first, as the diary lists them
            Row newest = sheet.getRow(1);
            Date day2 = new Date(FIRST + 2 * DAY);
            // The date and time are checked against the same moment formatted in the test's
            // default time zone.
            assertEquals(new SimpleDateFormat("dd/MM/yyyy").format(day2), newest.getCell(0).getStringCellValue());
            assertEquals(new SimpleDateFormat("HH:mm:ss").format(day2), newest.getCell(1).getStringCellValue());
            // Weights are written as text; row 1 is day 2 at 72 kg, and row 2 is day 1 at 71 kg
            // with its note in column 5.
            assertEquals(72, Double.parseDouble(newest.getCell(2).getStringCellValue()), 0.001);
            assertEquals(71, Double.parseDouble(sheet.getRow(2).getCell(2).getStringCellValue()), 0.001);
            assertEquals("after holidays", sheet.getRow(2).getCell(5).getStringCellValue());
        }
        assertEquals(1, Prefs.getInt("com.valvino.bodydiary.EXPORT_TO_EXCEL_COUNT", 0));

        // The success dialog's first button shares the file; the started intent is a chooser that
        // wraps an ACTION_SEND with the file as its stream.
        press(main, R.id.dialog_first_button);
        Intent mail = shadowOf(main).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertTrue(((Uri) mail.getParcelableExtra(Intent.EXTRA_STREAM)).getPath().endsWith(".xlsx"));
    }

    @Test
    public void aWorkbookWithABadRowIsReportedRowByRow() throws Exception {
        // One purchase is placed in the catalog for the length of the test; tearDown removes it.
        SkuCatalog.getInstance().purchases = Collections.singletonList(
                new Purchase("{\"productId\":\"premium_12_months\",\"purchaseState\":0}", ""));
        File file = tmp.newFile("diary.xlsx");
        try (XSSFWorkbook book = new XSSFWorkbook(); FileOutputStream out = new FileOutputStream(file)) {
            Sheet sheet = book.createSheet();
            sheet.createRow(0).createCell(0).setCellValue("Date");
            Row bad = sheet.createRow(1);
            // The date uses dashes rather than the dd/MM/yyyy pattern the importer expects, so
            // this row is rejected.
            bad.createCell(0).setCellValue("31-12-2023");
            bad.createCell(1).setCellValue("08:00:00");
            bad.createCell(2).setCellValue("70.5");
            book.write(out);
        }
        MainActivity main = mainScreen();
        main.onToolSelected(Tools.EXCEL_IMPORTER);
        // the unit of the file's weights: kg
        press(main, R.id.dialog_first_button);
        pick(main, Uri.fromFile(file));
        // The dialog titled with the error-check message lists the bad value and the expected
        // pattern.
        waitFor(() -> main.getString(R.string.check_errors).equals(dialog(main).title));
        assertTrue(dialog(main).message, dialog(main).message.contains("31-12-2023"));
        assertTrue(dialog(main).message.contains("dd/MM/yyyy"));
        // Only the two setUp weights remain, because the rejected workbook adds nothing.
        assertEquals(2, diary().size());
    }

    private void importRows(MainActivity main, int button) throws Exception {
        // Two rows, built with profile id 0: day 5 at 69 kg with a note, and day 6 at 68 kg.
        List<Measurement> rows = Arrays.asList(measurement(0, FIRST + 5 * DAY, 69, "imported"),
                measurement(0, FIRST + 6 * DAY, 68, null));
        // what the parsed workbook hands on: the append-or-replace question
        main.showImportConfirmDialog("2", rows);
        // The first button appends and the second replaces, as the tests below use them.
        press(main, button);
        waitFor(() -> main.getString(R.string.data_successfully_imported).equals(dialog(main).title));
    }

    @Test
    public void appendKeepsTheDiary() throws Exception {
        MainActivity main = mainScreen();
        importRows(main, R.id.dialog_first_button);
        List<Measurement> diary = diary();
        assertEquals(4, diary.size());
        // 2 kept + 2 imported = 4, and the newest, day 6 at 68 kg, comes first.
        assertEquals(68, diary.get(0).getValueKg(), 0.001);
        assertEquals(1, Prefs.getInt("com.valvino.bodydiary.IMPORT_FROM_EXCEL_COUNT", 0));
    }

    @Test
    public void replaceEmptiesTheDiaryFirst() throws Exception {
        MainActivity main = mainScreen();
        importRows(main, R.id.dialog_second_button);
        List<Measurement> diary = diary();
        // Only the two imported rows remain; index 1 is the older day 5 row, which carries the
        // note.
        assertEquals(2, diary.size());
        assertEquals("imported", diary.get(1).getNote());
    }

    @Test
    public void replaceWhileOfflineSavesTheImportedEntriesOnce() throws Exception {
        MainActivity main = mainScreen();
        // A static flag the app reads; it is set before the import so the import runs offline.
        App.hasInternet = false;
        importRows(main, R.id.dialog_second_button);
        CountDownLatch drained = new CountDownLatch(1);
        // Drains the serial AsyncTask queue and then the looper, so any late save would already be
        // in the store when the rows are counted.
        AsyncTask.SERIAL_EXECUTOR.execute(drained::countDown);
        drained.await(10, TimeUnit.SECONDS);
        shadowOf(Looper.getMainLooper()).idle();
        // Two rows and one counted import show that each imported entry was stored once.
        assertEquals(2, diary().size());
        assertEquals(1, Prefs.getInt("com.valvino.bodydiary.IMPORT_FROM_EXCEL_COUNT", 0));
    }
}
