/*
 * Builds an .xlsx spreadsheet of one profile's measurements and writes it into a user-chosen
 * document directory, returning the new file's Uri, or null on failure. doInBackground reads
 * everything from the param object, which holds an ExportParams. It creates the target file first,
 * then a one-sheet workbook with a header row and one row per measurement, then streams the
 * workbook through the ContentResolver. The column of each value comes from
 * DataTypeV2.getXlsIndex, except date, time and note, which use fixed indices 0, 1 and 5.
 */
package app.excel.measurements;

import android.content.ContentResolver;
import android.net.Uri;
import android.text.TextUtils;

import androidx.documentfile.provider.DocumentFile;

import com.valvino.bodydiary.datasource.model.Measurement;
import com.valvino.bodydiary.datasource.repository.DataTypeV2;

import app.task.base.CallbackTask;
import app.units.UnitFormat;
import app.backup.profile.RepositoryImpl;
import app.backup.profile.SyncListener;

import java.io.IOException;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;

import static app.log.AppLogger.logDebug;
import static app.log.AppLogger.logError;
import static app.log.AppLogger.logErrorWithException;
import static app.log.AppLogger.logInfo;
import static app.log.AppLogger.logThrowable;

public class MeasurementsExcelExporter extends CallbackTask<MeasurementsExcelExporter.ExportParams, Void, Uri> {

    public static final String TAG = MeasurementsExcelExporter.class.getSimpleName();

    static {
        // Points Apache POI's StAX factory lookups at the Aalto implementations. Because this runs
        // once when the class loads, the properties are set before any XSSFWorkbook in this class
        // is created or written.
        System.setProperty("org.apache.poi.javax.xml.stream.XMLInputFactory", "com.fasterxml.aalto.stax.InputFactoryImpl");
        System.setProperty("org.apache.poi.javax.xml.stream.XMLOutputFactory", "com.fasterxml.aalto.stax.OutputFactoryImpl");
        System.setProperty("org.apache.poi.javax.xml.stream.XMLEventFactory", "com.fasterxml.aalto.stax.EventFactoryImpl");
    }


    /**
     * Steps run in a fixed order: create the destination file, build the workbook in memory, write
     * it, and close it. A failure at file creation or during an IOException makes the method
     * return null rather than throw.
     */
    @Override
    public Uri doInBackground(Void... voids) {

        logInfo(TAG, "START");

        // Built for each call, with the device's default locale. The third pattern names the file:
        // a prefix of "Body" gives "Body dd_MM_yyyy__HH_mm_ss" filled with the current local time.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());
        SimpleDateFormat simpleTimeFormat = new SimpleDateFormat("HH:mm:ss", Locale.getDefault());
        SimpleDateFormat fileDateFormat = new SimpleDateFormat("dd_MM_yyyy__HH_mm_ss", Locale.getDefault());

        // createFile returns null when the directory cannot create the file. That case is recorded
        // in success, and every later step is skipped.
        DocumentFile dstFile = param.documentDir
                .createFile("application/vnd.openxmlformats-officedocument"
                        + ".spreadsheetml.sheet", param.fileNamePrefix + " " + fileDateFormat.format(new Date()));
        boolean success;
        if (dstFile == null) {
            logError(TAG, "cannot create dst file");
            success = false;
        } else {
            logDebug(TAG, "dstFile: " + dstFile.getUri());
            success = true;
        }

        if (success) {
            // Both start as null so that the finally block closes only what was actually opened.
            Workbook excelWokBook = null;
            OutputStream outputStream = null;
            try {
                excelWokBook = new XSSFWorkbook();
                Sheet measurementsSheet = excelWokBook.createSheet("Measurements");
                // 0 = header
                Row firstRow = measurementsSheet.createRow(0);
                // Columns 0, 1 and 5 are literal indices. Every getXlsIndex value used below must
                // therefore differ from them and from each other, because creating a cell at an
                // index already used in the row replaces the earlier cell.
                firstRow.createCell(0).setCellValue(param.dateHeader);
                firstRow.createCell(1).setCellValue(param.timeHeader);
                firstRow.createCell(DataTypeV2.WEIGHT.getXlsIndex()).setCellValue(param.weightHeader);
                // Unlike the other headers, these two labels are fixed strings and do not come
                // from the params.
                firstRow.createCell(DataTypeV2.BMI.getXlsIndex()).setCellValue("BMI");
                firstRow.createCell(DataTypeV2.FAT.getXlsIndex()).setCellValue("Fat %");
                firstRow.createCell(5).setCellValue(param.noteHeader);
                firstRow.createCell(DataTypeV2.NECK.getXlsIndex()).setCellValue(param.neckHeader);
                firstRow.createCell(DataTypeV2.SHOULDERS.getXlsIndex()).setCellValue(param.shouldersHeader);
                firstRow.createCell(DataTypeV2.CHEST.getXlsIndex()).setCellValue(param.chestHeader);
                firstRow.createCell(DataTypeV2.BUST.getXlsIndex()).setCellValue(param.bustHeader);
                firstRow.createCell(DataTypeV2.UNDERBUST.getXlsIndex()).setCellValue(param.underbustHeader);
                firstRow.createCell(DataTypeV2.BICEP_R.getXlsIndex()).setCellValue(param.bicepRightHeader);
                firstRow.createCell(DataTypeV2.BICEP_L.getXlsIndex()).setCellValue(param.bicepLeftHeader);
                firstRow.createCell(DataTypeV2.FOREARM_R.getXlsIndex()).setCellValue(param.forearmRightHeader);
                firstRow.createCell(DataTypeV2.FOREARM_L.getXlsIndex()).setCellValue(param.forearmLeftHeader);
                firstRow.createCell(DataTypeV2.WAIST.getXlsIndex()).setCellValue(param.waistHeader);
                firstRow.createCell(DataTypeV2.ABDOMEN.getXlsIndex()).setCellValue(param.abdomenHeader);
                firstRow.createCell(DataTypeV2.HIPS.getXlsIndex()).setCellValue(param.hipsHeader);
                firstRow.createCell(DataTypeV2.BUTTOCKS.getXlsIndex()).setCellValue(param.buttocksHeader);
                firstRow.createCell(DataTypeV2.THIGH_R.getXlsIndex()).setCellValue(param.thighRightHeader);
                firstRow.createCell(DataTypeV2.THIGH_L.getXlsIndex()).setCellValue(param.thighLeftHeader);
                firstRow.createCell(DataTypeV2.CALF_R.getXlsIndex()).setCellValue(param.calfRightHeader);
                firstRow.createCell(DataTypeV2.CALF_L.getXlsIndex()).setCellValue(param.calfLeftHeader);

                // measurementSource must actually be a RepositoryImpl. Otherwise this cast throws
                // ClassCastException, which the catch below does not handle. Only rows for
                // param.profileId are requested.
                final List<Measurement> measurements = ((RepositoryImpl) param.measurementSource).measurementDao
                        .findAllByType(param.profileId);
                // A null list still produces a valid file containing just the header row.
                if (measurements != null) {

                    Measurement measurement;
                    Row row;
                    final int count = measurements.size();
                    for (int i = 0; i < count; i++) {
                        logDebug(TAG, "doInBackground() preparing row " + (i + 1) + "/" + count + "...");
                        measurement = measurements.get(i);
                        // Data rows are shifted by one because row 0 holds the header, so
                        // measurement i lands in sheet row i + 1.
                        row = measurementsSheet.createRow(i + 1);
                        // The same timestamp is split into two text cells, date and time.
                        // Date(long) treats it as milliseconds since the epoch.
                        row.createCell(0).setCellValue(simpleDateFormat.format(new Date
                                (measurement.getTimestamp())));
                        row.createCell(1).setCellValue(simpleTimeFormat.format(new Date
                                (measurement.getTimestamp())));

                        // Weight is written for every row. BMI, fat and note fall back to an empty
                        // string when absent, so those cells always exist.
                        row.createCell(DataTypeV2.WEIGHT.getXlsIndex()).setCellValue(UnitFormat.format
                                (param.unitSystem, measurement.getWeight()));
                        row.createCell(DataTypeV2.BMI.getXlsIndex()).setCellValue(measurement.hasBmi() ?
                                measurement.getBmiAsFormattedString() : "");
                        row.createCell(DataTypeV2.FAT.getXlsIndex()).setCellValue(measurement.hasFat() ?
                                measurement.getFatAsFormattedString() : "");
                        row.createCell(5).setCellValue(TextUtils.isEmpty(measurement.getNote()) ?
                                "" : measurement.getNote());

                        // body measurements: only the values that were actually recorded
                        for (DataTypeV2 type : DataTypeV2.values()) {
                            // Weight, BMI and fat were already written above. Every other
                            // DataTypeV2 constant is treated as a body measurement converted to
                            // param.unitSystem.
                            if (type != DataTypeV2.WEIGHT && type != DataTypeV2.BMI
                                    && type != DataTypeV2.FAT) {
                                double value = measurement.getValue(type, param.unitSystem);
                                // A value of zero or below is treated as not recorded. No cell is
                                // created at all, so the spreadsheet cell stays blank rather than
                                // holding "0".
                                if (value > 0.0) {
                                    row.createCell(type.getXlsIndex()).setCellValue(
                                            UnitFormat.formatFixed(param.unitSystem, value));
                                }
                            }
                        }
                    }
                }

                logDebug(TAG, "doInBackground() writing workbook to file...");
                // Only after the whole workbook is built in memory is the stream to the new
                // document opened.
                outputStream = param.contentResolver.openOutputStream(dstFile.getUri(), "rw");
                excelWokBook.write(outputStream);
                logDebug(TAG, "doInBackground() writing workbook to file... DONE");
            } catch (IOException e) {
                // Only IOException is caught here. Any other exception leaves the method after the
                // finally block has closed the resources.
                logThrowable(TAG, e);
                success = false;
            } finally {
                // The stream is closed before the workbook. Failures while closing are only logged
                // and do not change success, so the Uri is still returned.
                if (outputStream != null) {
                    try {
                        outputStream.close();
                    } catch (IOException e) {
                        logErrorWithException(TAG, "Failed to close output stream", e);
                    }
                }
                if (excelWokBook != null) {
                    try {
                        excelWokBook.close();
                    } catch (IOException e) {
                        logErrorWithException(TAG, "Failed to close excelWokBook", e);
                    }
                }
            }
        }

        Uri output = null;
        // output stays null unless the file was created and written without an IOException.
        if (success) {
            output = dstFile.getUri();
            logInfo(TAG, "File created: " + output.getPath());
        }

        logInfo(TAG, "END success: " + success);
        return output;
    }

    /**
     * Input bundle for one export: the destination directory, the data source, the unit system,
     * and localized header text for each column.
     */
    public static class ExportParams {
        /**
         * These three fields are not final, so callers may change them after construction. The
         * others are fixed.
         */
        public int       profileId;
        public SyncListener measurementSource;
        public final int       unitSystem;
        public final String    dateHeader;
        public final String    timeHeader;
        public final String    weightHeader;
        public final String    neckHeader;
        public final String    shouldersHeader;
        public final String    chestHeader;
        public final String    bustHeader;
        public final String    underbustHeader;
        public final String    bicepRightHeader;
        public final String    bicepLeftHeader;
        public final String    forearmRightHeader;
        public final String    forearmLeftHeader;
        public final String    waistHeader;
        public final String    abdomenHeader;
        public final String    hipsHeader;
        public final String    buttocksHeader;
        public final String    thighRightHeader;
        public final String    thighLeftHeader;
        public final String    calfRightHeader;
        public final String    calfLeftHeader;
        public final String    noteHeader;
        public final DocumentFile documentDir;
        public String    fileNamePrefix;
        public final ContentResolver contentResolver;

        /**
         * Parameter order differs from the field order: contentResolver, documentDir, profileId,
         * dateHeader, measurementSource, unitSystem, fileNamePrefix, time, weight and note
         * headers, then the body-part headers. Because most arguments are Strings, swapped headers
         * still compile.
         */
        public ExportParams(ContentResolver contentResolver,
                            DocumentFile documentDir,
                            int profileId,
                            String dateHeader,
                            SyncListener measurementSource,
                            int unitSystem,
                            String fileNamePrefix,
                            String timeHeader,
                            String weightHeader,
                            String noteHeader,
                            String neckHeader,
                            String shouldersHeader,
                            String chestHeader,
                            String bustHeader,
                            String underbustHeader,
                            String bicepRightHeader,
                            String bicepLeftHeader,
                            String forearmRightHeader,
                            String forearmLeftHeader,
                            String waistHeader,
                            String abdomenHeader,
                            String hipsHeader,
                            String buttocksHeader,
                            String thighRightHeader,
                            String thighLeftHeader,
                            String calfRightHeader,
                            String calfLeftHeader) {
            this.contentResolver = contentResolver;
            this.documentDir = documentDir;
            this.profileId = profileId;
            this.dateHeader = dateHeader;
            this.measurementSource = measurementSource;
            this.unitSystem = unitSystem;
            this.fileNamePrefix = fileNamePrefix;
            this.timeHeader = timeHeader;
            this.weightHeader = weightHeader;
            this.noteHeader = noteHeader;
            this.neckHeader = neckHeader;
            this.shouldersHeader = shouldersHeader;
            this.chestHeader = chestHeader;
            this.bustHeader = bustHeader;
            this.underbustHeader = underbustHeader;
            this.bicepRightHeader = bicepRightHeader;
            this.bicepLeftHeader = bicepLeftHeader;
            this.forearmRightHeader = forearmRightHeader;
            this.forearmLeftHeader = forearmLeftHeader;
            this.waistHeader = waistHeader;
            this.abdomenHeader = abdomenHeader;
            this.hipsHeader = hipsHeader;
            this.buttocksHeader = buttocksHeader;
            this.thighRightHeader = thighRightHeader;
            this.thighLeftHeader = thighLeftHeader;
            this.calfRightHeader = calfRightHeader;
            this.calfLeftHeader = calfLeftHeader;
        }
    }
}
