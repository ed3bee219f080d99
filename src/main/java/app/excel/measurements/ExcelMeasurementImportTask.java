/*
 * Turns the first sheet of a spreadsheet into Measurement objects plus a text report of every
 * problem found. The task's parameter, an ImportSource, gives the URI, the ContentResolver that
 * opens it and the weight unit every row must use; parseWorkbook, called from doInBackground,
 * opens the stream with Apache POI and walks the rows after the first. Cells in columns 0 to 5 go
 * to readDate2 and its sibling helpers, which return text or null, and those strings are checked
 * in a fixed order: date, weight, time, BMI, fat. Rows that pass go through createMeasurement into
 * a map keyed by the measurement's getDate() value, so repeats are skipped. The labels resolved in
 * the constructor build the report, which is returned in a Result2 together with the accepted
 * list.
 */
package app.excel.measurements;

import android.content.ContentResolver;
import android.content.res.Resources;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.valvino.bodydiary.R;
import com.valvino.bodydiary.datasource.model.Measurement;

import app.core.FormatStrings;
import app.core.Result2;
import app.core.FormatUtils;
import com.pixplicity.easyprefs.library.Prefs;
import app.log.AppLogger;
import app.support.StartupLogger;
import app.task.base.CallbackTask;
import app.util.StringHelper;

import java.io.InputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.ss.usermodel.WorkbookFactory;

/**
 * Imports measurements from the first sheet of an Excel file.
 * Columns: date, time, weight, BMI, fat and note; the first row is skipped.
 */
public class ExcelMeasurementImportTask extends CallbackTask {

    public static final String TAG = ExcelMeasurementImportTask.class.getSimpleName();

    // Localized Strings
    public final String rowLabel;
    public final String dateLabel;
    public final String missingMandatoryLabel;
    public final String weightLabel;
    public final String invalidFormatLabel;
    public final String foundLabel;
    public final String expectedLabel;
    public final String timeLabel;
    public final String parseErrorLabel;
    public final String bmiLabel;
    public final String numberLabel;
    public final String fatLabel;
    public final String wrongWeightUnitLabel;
    public final String skippedLabel;
    public final String notUniqueLabel;
    public final String duplicatesLabel;
    public final String errorsLabel;
    public final String validMeasurementsLabel;
    /**
     * Unlike the short labels above, this is a finished sentence, and it is the whole output when
     * the workbook cannot be opened.
     */
    public final String cannotOpenFileMessage;

    static {
        // Use the Aalto StAX implementation for POI's XML handling
        System.setProperty("org.apache.poi.javax.xml.stream.XMLInputFactory", "com.fasterxml.aalto.stax.InputFactoryImpl");
        System.setProperty("org.apache.poi.javax.xml.stream.XMLOutputFactory", "com.fasterxml.aalto.stax.OutputFactoryImpl");
        System.setProperty("org.apache.poi.javax.xml.stream.XMLEventFactory", "com.fasterxml.aalto.stax.EventFactoryImpl");
    }

    /**
     * Resolves every label once from the given Resources and keeps it in a final field, so
     * parseWorkbook needs no Resources while it builds its report.
     */
    public ExcelMeasurementImportTask(final Resources res) {
        super();
        this.rowLabel = res.getString(R.string.row);
        this.dateLabel = res.getString(R.string.date);
        this.missingMandatoryLabel = res.getString(R.string.missing_mandatory);
        this.weightLabel = res.getString(R.string.weight);
        this.invalidFormatLabel = res.getString(R.string.invalid_format);
        this.foundLabel = res.getString(R.string.found);
        this.expectedLabel = res.getString(R.string.expected);
        this.timeLabel = res.getString(R.string.time);
        this.parseErrorLabel = res.getString(R.string.parse_error);
        this.bmiLabel = res.getString(R.string.bmi);
        this.numberLabel = res.getString(R.string.number);
        this.fatLabel = res.getString(R.string.fat);
        this.wrongWeightUnitLabel = res.getString(R.string.wrong_weight_unit);
        this.skippedLabel = res.getString(R.string.skipped);
        this.notUniqueLabel = res.getString(R.string.not_unique);
        this.duplicatesLabel = res.getString(R.string.duplicates);
        this.errorsLabel = res.getString(R.string.errors);
        this.validMeasurementsLabel = res.getString(R.string.valid_measurements);
        // The send_us_a_feedback string is passed as the format argument of
        // error_cannot_open_excel_file, which produces one complete message.
        this.cannotOpenFileMessage = res.getString(R.string.error_cannot_open_excel_file, res.getString(R.string.send_us_a_feedback));
    }

    /**
     * Builds one Measurement from values that parseWorkbook has already validated. The weight is
     * stored with its unit code, bmi and fatPerc use -1 to mean not given, and note may be null
     * when the note cell was absent or empty.
     */
    public final Measurement createMeasurement(final long timestamp, final int weightUnit, final double weight,
                                               final double bmi, final double fatPerc, final String note) {
        final Measurement measurement = new Measurement();
        measurement.setTimestamp(timestamp);
        measurement.setWeight(weightUnit, weight);
        // Here -1 can only mean absent, because parseWorkbook rejects any BMI at or below 0 and
        // any fat value outside 0 to 100. A given BMI or fat percentage also sets the custom-BMI
        // flag.
        if (bmi != -1) {
            measurement.setBmi(bmi);
            measurement.setCustomBmi(true);
        }
        if (fatPerc != -1) {
            measurement.setFatPerc(fatPerc);
            measurement.setCustomBmi(true);
        }
        measurement.setNote(note);
        return measurement;
    }

    /**
     * Does the whole import in one pass. It returns a Result2 whose flag is true only when no
     * error text was collected, whose message is the report and whose list holds the accepted
     * measurements. Each row is validated on its own: a bad row adds its messages and is dropped
     * while later rows still load, so a file with some bad rows yields both errors and a partial
     * list.
     */
    public Result2 parseWorkbook() {
        AppLogger.logInfo(TAG, "doInBackground() [ start ]");

        // Keyed by Measurement.getDate(), so a later row with the same key is detected and skipped
        // and the first row seen wins. Because this is a HashMap, the returned list has no
        // particular order.
        final Map<Object, Measurement> measurements = new HashMap<>();
        // Each row message starts with a newline, so every report line begins with the row label
        // and the row count.
        final StringBuilder errors = new StringBuilder();
        AppLogger.logDebug(TAG, "processing file: " + ((ImportSource) getParam()).uri);

        // skippedCount counts duplicates only. errorsCount counts validation messages, and one row
        // can add two of them, a missing or bad date plus a missing weight, because the weight
        // presence check runs even after the date has failed.
        int skippedCount = 0;
        int errorsCount = 0;
        // Cleared only when POI cannot build a workbook from the stream. It guards every use of
        // wb, which stays null in that case, and it suppresses the summary counts in the output.
        boolean validFile = true;

        // try-with-resources closes the stream on every path. An exception that escapes the row
        // loop, including one raised while opening the stream, lands in the outer catch and ends
        // the import, but the rows accepted before it are still returned.
        try (InputStream stream = ((ImportSource) getParam()).resolver.openInputStream(((ImportSource) getParam()).uri)) {
            Workbook wb = null;
            try {
                // WorkbookFactory detects the format from the stream contents, so xls and xlsx
                // files both take this path.
                wb = WorkbookFactory.create(stream);
            } catch (Exception ex) {
                // The row loop is never entered after this, so this message is the only entry in
                // errors.
                errors.append(this.cannotOpenFileMessage);
                validFile = false;
            }

            if (validFile) {
                // Only the first sheet is read, and any other sheets are ignored.
                final Sheet datatypeSheet = wb.getSheetAt(0);
                // getLastRowNum is the zero-based index of the last row. With a header, ten data
                // rows and no gaps it is 10, and progress runs from 0/10 to 10/10.
                final int lastRowNum = datatypeSheet.getLastRowNum();
                AppLogger.logInfo(TAG, "doInBackground() lastRowNum: " + lastRowNum);
                // The row iterator returns only rows that exist in the sheet, so rowCount numbers
                // rows by their position in the iteration, with 0 for the header. It matches the
                // sheet index only when no rows are missing.
                Iterator<Row> iterator = datatypeSheet.iterator();
                int rowCount = 0;
                while (iterator.hasNext()) {
                    Row currentRow = iterator.next();
                    // Progress is published for every iterated row, including the header and empty
                    // rows, before any parsing.
                    publishProgress(rowCount + "/" + lastRowNum);

                    // The first iterated row is treated as the header and skipped whatever it
                    // contains.
                    if (rowCount != 0) {
                        // The cell iterator also skips cells that do not exist, so an undefined
                        // column leaves its string null, exactly as a blank cell does.
                        Iterator<Cell> cellIterator = currentRow.iterator();

                        String dateStr = null;
                        String timeStr = null;
                        String weightStr = null;
                        String bmiStr = null;
                        String fatStr = null;
                        String noteStr = null;

                        // Iterate through the row to find all the needed informations
                        while (cellIterator.hasNext()) {
                            Cell currentCell = cellIterator.next();

                            // Cells are routed by column index rather than by their order in the
                            // row, so a missing cell does not shift the later values. Columns
                            // beyond 5 fall through the switch and are ignored.
                            switch (currentCell.getAddress().getColumn()) {
                                // DATE
                                case 0:
                                    dateStr = readDate2(currentCell);
                                    break;

                                // TIME
                                case 1:
                                    timeStr = readTime2(currentCell);
                                    break;

                                // WEIGHT
                                case 2:
                                    weightStr = readWeight2(currentCell);
                                    break;

                                // BMI
                                case 3:
                                    bmiStr = readBmi2(currentCell);
                                    break;

                                // FAT
                                case 4:
                                    fatStr = readFat2(currentCell);
                                    break;

                                // NOTE
                                case 5:
                                    noteStr = readNote2(currentCell);
                                    break;
                            }
                        }

                        // A row whose six values are all null or empty is skipped with only a log
                        // warning. It counts as neither an error nor a duplicate.
                        if (TextUtils.isEmpty(dateStr) && TextUtils.isEmpty(timeStr) && TextUtils.isEmpty(weightStr)
                                && TextUtils.isEmpty(bmiStr) && TextUtils.isEmpty(fatStr) && TextUtils.isEmpty(noteStr)) {
                            AppLogger.logWarning(TAG, "doInBackground() found empty row: " + rowCount);
                            // rowCount has to be advanced here because continue bypasses the
                            // increment at the end of the loop body. Without it, every later row
                            // would report a number one too low.
                            rowCount++;
                            continue;
                        }

                        // Check for mandatory elements
                        System.out.println();
                        // isValidMeasurement only ever changes from true to false. The optional
                        // checks run only while it is still true, so a row reports at most one
                        // error from time, BMI or fat, and none of them once the date or weight
                        // has failed.
                        boolean isValidMeasurement = true;
                        if (TextUtils.isEmpty(dateStr)) {
                            errorsCount++;
                            errors.append("\n");
                            errors.append(rowLabel).append(" ").append(rowCount).append(" ")
                                    .append(missingMandatoryLabel).append(":").append(" ").append(dateLabel);
                            isValidMeasurement = false;
                        }

                        // Stays 0 when the date is missing or invalid, but the row is already
                        // invalid then, so the value is never used.
                        long dateTime = 0;
                        if (isValidMeasurement) {
                            try {
                                // The date is parsed as dd/MM/yyyy, the form getDateCell gives
                                // and the one the error message below names.
                                Date date = new SimpleDateFormat("dd/MM/yyyy").parse(dateStr);
                                // The parsed date is at midnight in the default time zone; the
                                // hour, minute and second from the time cell are merged in later.
                                dateTime = date.getTime();
                            } catch (ParseException ex) {
                                // Catch exception if date format is not as expected
                                AppLogger.logThrowable(TAG, ex);
                                errorsCount++;
                                errors.append("\n");
                                errors.append(rowLabel).append(" ").append(rowCount).append(" ")
                                        .append(invalidFormatLabel).append(":").append(" ").append(dateLabel)
                                        .append(" ").append(foundLabel).append(" ").append(dateStr)
                                        .append(",").append(" ").append(expectedLabel).append(" ").append("dd/MM/yyyy");
                                isValidMeasurement = false;
                            }
                        }

                        // Weight is mandatory and is checked even when the date has already
                        // failed, so such a row reports both problems at once.
                        if (TextUtils.isEmpty(weightStr)) {
                            errorsCount++;
                            errors.append("\n");
                            errors.append(rowLabel).append(" ").append(rowCount).append(" ")
                                    .append(missingMandatoryLabel).append(":").append(" ").append(weightLabel);
                            isValidMeasurement = false;
                        }

                        // Parse the weight according to the selected weight unit
                        double weight = -1;
                        // Parsing is skipped once the row is invalid, which also keeps a null
                        // weightStr from being used.
                        if (isValidMeasurement) {
                            try {
                                // Cases 0 to 2 first reject a cell that carries the symbol of a
                                // different unit, and only then strip their own symbol and parse
                                // the number; unitWeight(n) supplies the symbol text for unit n.
                                // Any exception from parsing goes to the catch below and is
                                // reported as an invalid format.
                                switch (((ImportSource) getParam()).weightUnit) {
                                    case 0:
                                        // The cell must not contain the symbol of another unit
                                        if (weightStr.contains(FormatStrings.unitWeight(2)) ||
                                                weightStr.contains(FormatStrings.unitWeight(1))) {
                                            errorsCount++;
                                            errors.append("\n");
                                            errors.append(rowLabel).append(" ").append(rowCount).append(" ")
                                                    .append(wrongWeightUnitLabel).append(",").append(" ")
                                                    .append(expectedLabel).append(" ").append(FormatStrings.unitWeight(0));
                                            isValidMeasurement = false;
                                        } else {
                                            // The text is trimmed before the symbol is removed,
                                            // and parseDouble itself ignores surrounding
                                            // whitespace, so a space between number and symbol is
                                            // accepted. A numeric cell holding 70.5 arrives as
                                            // "70.5" and parses unchanged.
                                            weightStr = weightStr.trim().replace(FormatStrings.unitWeight(0), "");
                                            weight = Double.parseDouble(weightStr);
                                        }
                                        break;
                                    case 1:
                                        // The cell must not contain the symbol of another unit
                                        if (weightStr.contains(FormatStrings.unitWeight(0)) ||
                                                weightStr.contains(FormatStrings.unitWeight(2))) {

                                            errorsCount++;
                                            errors.append("\n");
                                            errors.append(rowLabel).append(" ").append(rowCount).append(" ")
                                                    .append(wrongWeightUnitLabel).append(",").append(" ")
                                                    .append(expectedLabel).append(" ").append(FormatStrings.unitWeight(1));
                                            isValidMeasurement = false;
                                        } else {
                                            // Here the symbol is removed first and the remainder
                                            // trimmed, so a space between the number and the
                                            // symbol is dropped as well.
                                            weight = Double.parseDouble(weightStr.replace(FormatStrings.unitWeight(1), "").trim());
                                        }
                                        break;
                                    // A numeric cell can never pass this case, because
                                    // Double.toString yields no unit symbol; for unit 2 the weight
                                    // has to be stored as text.
                                    case 2:
                                        // The cell must contain the symbol of unit 2 and not the one of unit 0
                                        if (weightStr.contains(FormatStrings.unitWeight(0)) ||
                                                !weightStr.contains(FormatStrings.unitWeight(2))) {

                                            errorsCount++;
                                            errors.append("\n");
                                            errors.append(rowLabel).append(" ").append(rowCount).append(" ")
                                                    .append(wrongWeightUnitLabel).append(",").append(" ")
                                                    .append(expectedLabel).append(" ").append(FormatStrings.unitWeight(2));
                                            isValidMeasurement = false;
                                        } else {
                                            // Unit 2 needs two space-separated parts: the first
                                            // carries unit 2's symbol and the second carries unit
                                            // 1's. A cell with no space gives a one-element array,
                                            // so units[1] throws and the catch reports an invalid
                                            // format. A decimal first part such as 11.5 fails
                                            // Integer.parseInt in the same way.
                                            String[] units = weightStr.split(" ");
                                            String stonesStr = units[0].trim().replace(FormatStrings.unitWeight(2), "");
                                            String poundsStr = units[1].trim().replace(FormatStrings.unitWeight(1), "");
                                            int stones = Integer.parseInt(stonesStr);
                                            // The integer part is converted by
                                            // FormatStrings.toScaledValue and the second part is
                                            // added to the result as it stands.
                                            weight = FormatStrings.toScaledValue(stones);
                                            // Example: a cell holding 11 with unit 2's symbol, a
                                            // space, then 4.5 with unit 1's symbol gives stones 11
                                            // and poundsStr "4.5", so weight becomes
                                            // toScaledValue(11) plus 4.5.
                                            weight += Double.parseDouble(poundsStr);
                                        }
                                        break;
                                    default:
                                        break;
                                }
                            } catch (Exception ex) {
                                // Catch exception if weight format is not as expected
                                AppLogger.logThrowable(TAG, ex);
                                // The message quotes the raw cell text, then gives the expected
                                // pattern for the chosen unit, built from the same unitWeight
                                // symbols that the checks use.
                                errorsCount++;
                                errors.append("\n");
                                errors.append(rowLabel).append(" ").append(rowCount).append(" ")
                                        .append(invalidFormatLabel).append(":").append(" ").append(weightLabel)
                                        .append(" ").append(foundLabel).append(" ").append(weightStr).append(",")
                                        .append(" ").append(expectedLabel).append(" ");

                                switch (((ImportSource) getParam()).weightUnit) {
                                    case 0:
                                        errors.append("X.X").append(FormatStrings.unitWeight(0));
                                        break;
                                    case 1:
                                        errors.append("X.X").append(FormatStrings.unitWeight(1));
                                        break;
                                    case 2:
                                        errors.append("X").append(FormatStrings.unitWeight(2))
                                                .append(" X.X").append(FormatStrings.unitWeight(1));
                                        break;
                                    default:
                                        throw new IllegalStateException("Unexpected value: " + ((ImportSource) getParam()).weightUnit);
                                }
                                isValidMeasurement = false;
                            }
                        }

                        // Time is optional. An empty time leaves time null, and the measurement
                        // keeps the date at midnight.
                        Date time = null;
                        if (isValidMeasurement && !TextUtils.isEmpty(timeStr)) {
                            try {
                                // The text is trimmed before parsing, unlike the date. A numeric
                                // time cell already arrives from readTime2 in this exact HH:mm:ss
                                // form.
                                time = new SimpleDateFormat("HH:mm:ss").parse(timeStr.trim());
                            } catch (ParseException ex) {
                                AppLogger.logThrowable(TAG, ex);
                                // Catch exception if time format is not as expected
                                errorsCount++;
                                errors.append("\n");
                                errors.append(rowLabel).append(" ").append(rowCount).append(" ")
                                        .append(invalidFormatLabel).append(":").append(" ").append(timeLabel)
                                        .append(" ").append(foundLabel).append(" ").append(timeStr).append(",")
                                        .append(" ").append(expectedLabel).append(" ").append("HH:mm:ss");
                                isValidMeasurement = false;
                            }
                        }

                        // BMI is optional, but an invalid value discards the row
                        double bmi = -1;
                        // A numeric BMI cell arrives as Double.toString output, so 22.5 becomes
                        // "22.5" and parses here like a text cell. A text such as "22,5" throws
                        // and is reported as a parse error.
                        if (isValidMeasurement && !TextUtils.isEmpty(bmiStr)) {
                            try {
                                bmi = Double.parseDouble(bmiStr);
                                // Zero and negative values are rejected even though they parse:
                                // "-3" gives bmi -3 and an error. This also keeps -1 free to mean
                                // absent in createMeasurement.
                                if (bmi <= 0) {
                                    errorsCount++;
                                    errors.append("\n");
                                    errors.append(rowLabel).append(" ").append(rowCount).append(" ")
                                            .append(parseErrorLabel).append(":").append(" ").append(bmiLabel)
                                            .append(" ").append(foundLabel).append(" ").append(bmiStr).append(",")
                                            .append(" ").append(expectedLabel).append(" ").append(numberLabel).append(" ").append("greater than 0");
                                    isValidMeasurement = false;
                                }
                            } catch (NumberFormatException ex) {
                                AppLogger.logThrowable(TAG, ex);
                                // Catch exception if BMI format is not as expected
                                errorsCount++;
                                errors.append("\n");
                                errors.append(rowLabel).append(" ").append(rowCount).append(" ")
                                        .append(parseErrorLabel).append(":").append(" ").append(bmiLabel)
                                        .append(" ").append(foundLabel).append(" ").append(bmiStr).append(",")
                                        .append(" ").append(expectedLabel).append(" ").append(numberLabel).append(" ")
                                        .append("XX.X").append(" ").append("greater than 0");
                                isValidMeasurement = false;
                            }
                        }

                        // Fat is optional, but an invalid value discards the row
                        double fatPerc = -1;
                        // readFat2 has already trimmed the text and removed any percent sign, so
                        // "25.5%" arrives as "25.5". A numeric fat cell arrives as null and is
                        // treated as absent rather than as an error.
                        if (isValidMeasurement && !TextUtils.isEmpty(fatStr)) {
                            try {
                                fatPerc = Double.parseDouble(fatStr);
                                // Both bounds are exclusive, so 0 and 100 are rejected and 99.9 is
                                // accepted. The negated form also rejects NaN, because every
                                // comparison with NaN is false.
                                if (!(fatPerc > 0 && fatPerc < 100)) {
                                    errorsCount++;
                                    errors.append("\n");
                                    errors.append(rowLabel).append(" ").append(rowCount).append(" ")
                                            .append(parseErrorLabel).append(":").append(" ").append(fatLabel)
                                            .append(" ").append(foundLabel).append(" ").append(fatStr).append(",")
                                            .append(" ").append(expectedLabel).append(" ").append(numberLabel).append(" ").append(">0 & < 100");
                                    isValidMeasurement = false;
                                }
                            } catch (NumberFormatException ex) {
                                // Catch exception if Fat format is not as expected
                                AppLogger.logThrowable(TAG, ex);
                                errorsCount++;
                                errors.append("\n");
                                errors.append(rowLabel).append(" ").append(rowCount).append(" ")
                                        .append(parseErrorLabel).append(":").append(" ").append(fatLabel)
                                        .append(" ").append(foundLabel).append(" ").append(fatStr).append(",")
                                        .append(" ").append(expectedLabel).append(" ").append(numberLabel).append(" ").append("XX.X").append(" ").append(">0 & < 100");
                                isValidMeasurement = false;
                            }
                        }

                        if (isValidMeasurement) {
                            // Combine the date with the hours, minutes and seconds of the time, if any
                            Calendar cal = new GregorianCalendar();
                            // cal starts from the parsed date, whose time of day is midnight in
                            // local time and whose milliseconds are 0.
                            cal.setTime(new Date(dateTime));
                            // Only the hour, minute and second are copied from the parsed time;
                            // its date part is discarded.
                            if (time != null) {
                                Calendar timeCal = new GregorianCalendar();
                                timeCal.setTime(time);
                                cal.set(Calendar.HOUR_OF_DAY, timeCal.get(Calendar.HOUR_OF_DAY));
                                cal.set(Calendar.MINUTE, timeCal.get(Calendar.MINUTE));
                                cal.set(Calendar.SECOND, timeCal.get(Calendar.SECOND));
                            }
                            // The unit passed is the one chosen for the import rather than one
                            // read from the cell, so the weight is stored in the unit whose symbol
                            // the checks above required.
                            Measurement parsedMeasurement = createMeasurement(cal.getTimeInMillis(), ((ImportSource) getParam()).weightUnit,
                                    weight, bmi, fatPerc, noteStr);
                            AppLogger.logInfo(TAG, "doInBackground() row: " + rowCount + ", parsed: " + parsedMeasurement.toString());

                            // A duplicate goes into the error text and into skippedCount but not
                            // into errorsCount. The measurement stored first under that key is
                            // kept.
                            if (measurements.containsKey(parsedMeasurement.getDate())) {
                                AppLogger.logWarning(TAG, "doInBackground() row: " + rowCount + ", duplicated date-time: " +
                                        FormatUtils.formatDateTime(cal.getTimeInMillis()));
                                errors.append("\n");
                                errors.append(rowLabel).append(" ").append(rowCount).append(" ")
                                        .append(skippedLabel).append(":").append(" ").append(dateLabel)
                                        .append("-").append(timeLabel).append(" ").append(notUniqueLabel);
                                skippedCount++;
                            } else {
                                // Only rows that passed every check reach the map, so
                                // measurements.size() below is the number of distinct accepted
                                // rows.
                                measurements.put(parsedMeasurement.getDate(), parsedMeasurement);
                            }
                        }
                    }
                    // Reached for the header and for every non-empty row, valid or not, so the row
                    // numbers in the messages follow the iteration order.
                    rowCount++;
                }
            }
        } catch (Exception e) {
            // The failure is sent to crash reporting only when that is enabled. Nothing is added
            // to errors, so the result's flag reflects only the messages gathered before the
            // failure.
            if (AppLogger.isCrashlyticsEnabled()) {
                AppLogger.getCrashlytics().recordException(e);
                StartupLogger.logStartupInfo();
                AppLogger.sendReports(TAG);
            }
        }

        // This is logging only; the outcome is decided again from errors below.
        if (errors.length() == 0) {
            AppLogger.logInfo(TAG, "doInBackground() completed successfully");
        } else {
            AppLogger.logWarning(TAG, "doInBackground() completed with errors");
        }
        AppLogger.logInfo(TAG, "doInBackground() [ end ]");
        final StringBuilder output = new StringBuilder();
        if (errors.length() > 0) {
            // The counts are written only when a workbook was opened; otherwise errors holds just
            // the cannot-open message, which is returned alone. Example: 8 accepted rows, 1
            // duplicate and 2 error messages give the counts 8, 1 and 2, followed by the messages
            // themselves.
            if (validFile) {
                output.append(this.validMeasurementsLabel).append(":").append(" ").append(measurements.size()).append("\n");
                StringHelper.appendThreeStrInt(output, this.duplicatesLabel, ":", " ", skippedCount);
                output.append("\n");
                StringHelper.appendThreeStrInt(output, this.errorsLabel, ":", " ", errorsCount);
                output.append("\n");
            }
            output.append(errors);
        }
        // Success means errors is completely empty, so a file whose only problem is a duplicate
        // still reports failure. The accepted measurements are still returned in the list.
        final Result2 result = new Result2<>(errors.length() == 0, output.toString(), new ArrayList<>(measurements.values()));
        return result;
    }

    /**
     * The params array is ignored; all input comes from the ImportSource returned by getParam().
     */
    @Override
    public Object doInBackground(Object[] params) {
        return parseWorkbook();
    }

    /**
     * Returns the BMI cell as text: text cells as written, and numeric cells through
     * Double.toString, so 22.0 becomes "22.0". The result is trimmed and turned into null when
     * blank. Other cell types and a failed numeric read also give null, after a report to crash
     * reporting when that is enabled.
     */
    public final String readBmi2(Cell cell) {
        String str = null;
        switch (cell.getCellTypeEnum()) {
            case STRING:
                str = cell.getStringCellValue();
                AppLogger.logDebug(TAG, "readBmi() str: " + str);
                break;
            case NUMERIC:
                try {
                    str = Double.toString(cell.getNumericCellValue());
                } catch (Exception e) {
                    if (AppLogger.crashlyticsEnabled) {
                        AppLogger.crashlytics.recordException(e);
                        StartupLogger.logStartupInfo();
                        AppLogger.sendReports(TAG);
                    }
                }
                break;
            case BLANK:
                AppLogger.log(Log.DEBUG, TAG, "readBmi() cell is BLANK", null, null);
                break;
            default:
                String errorMsg = "readBmi()" + " Current cell type not supported. IMPLEMENT IT! - CellType: " + cell.getCellTypeEnum();
                if (AppLogger.crashlyticsEnabled) {
                    StringHelper.recordCrash(errorMsg, AppLogger.crashlytics);
                    AppLogger.sendReports(TAG);
                }
        }
        if (str != null) {
            str = str.trim();

            if (str.length() == 0) str = null;
        }
        return str;
    }

    /**
     * Returns the date as text or null. Text cells are returned as written and are not trimmed.
     * Numeric cells are read as Excel dates and formatted with the same dd/MM/yyyy pattern that
     * parseWorkbook parses, so a date-formatted cell passes that parse.
     */
    public final String readDate2(Cell cell) {
        String dateStr = null;
        switch (cell.getCellTypeEnum()) {
            case STRING:
                dateStr = cell.getStringCellValue();
                AppLogger.logDebug(TAG, "readDate() str: " + dateStr);
                break;
            case NUMERIC:
                Date d = null;
                try {
                    d = cell.getDateCellValue();
                    // Formatting uses the default time zone, the same one the later parse uses, so
                    // the day does not shift between the two steps.
                    dateStr = new SimpleDateFormat("dd/MM/yyyy").format(d);
                    AppLogger.logDebug(TAG, "readDate() " + cell + " of type NUMERIC: " + dateStr);
                    if (TextUtils.isEmpty(dateStr)) {
                        String errorMsg = "readDate()() Got an empty dateStr while parsing a cell of type numeric. Cell: " + cell.toString();
                        if (AppLogger.crashlyticsEnabled) {
                            AppLogger.crashlytics.recordException(new RuntimeException(errorMsg));
                            StartupLogger.logStartupInfo();
                            AppLogger.sendReports(TAG);
                        }
                    }
                } catch (Exception e) {
                    AppLogger.logErrorWithException(TAG, "readDate()" + " Failed to get date from numeric cell. Cell: " +
                            cell.toString() + ", date:" + ((d == null) ? "null" : d.toString()), e);
                    if (AppLogger.crashlyticsEnabled) {
                        AppLogger.crashlytics.recordException(e);
                        StartupLogger.logStartupInfo();
                        AppLogger.sendReports(TAG);
                    }
                }
                break;
            case BLANK:
                AppLogger.log(Log.DEBUG, TAG, "readDate() cell is BLANK", null, null);
                break;
            default:
                String errorMsg = "readDate()" + " Current cell type not supported. IMPLEMENT IT! - CellType: " + cell.getCellTypeEnum();
                if (AppLogger.crashlyticsEnabled) {
                    StringHelper.recordCrash(errorMsg, AppLogger.crashlytics);
                    AppLogger.sendReports(TAG);
                }
        }
        // Blank, unsupported and failed cells all end here as null, which parseWorkbook reports as
        // a missing date.
        if (TextUtils.isEmpty(dateStr)) {
            dateStr = null;
        }
        return dateStr;
    }

    /**
     * Reads only text cells, which are trimmed and have every percent sign removed, so " 25.5% "
     * becomes "25.5". Numeric and other cell types are only logged and return null, so the fat
     * value is treated as absent.
     */
    public final String readFat2(Cell cell) {
        String str = null;
        switch (cell.getCellTypeEnum()) {
            case STRING:
                str = cell.getStringCellValue();
                AppLogger.logDebug(TAG, "readFat() str: " + str);
                break;
            case BLANK:
                AppLogger.log(Log.DEBUG, TAG, "readFat() cell is BLANK", null, null);
                break;
            default:
                AppLogger.log(Log.DEBUG, TAG, "readFat()" + " wrong cell type: excepted STRING, found " + cell.getCellTypeEnum(), null, null);
        }
        if (str == null) {
            return str;
        } else {
            str = str.trim();
            // remove "%"
            str = str.replace("%", "");

            // A cell holding only percent signs or spaces ends up empty and is returned as null.
            if (str.length() == 0) str = null;

            return str;
        }
    }

    /**
     * Notes come only from text cells and keep their text unchanged, including surrounding spaces.
     * Every other cell type, and an empty string, gives null.
     */
    public final String readNote2(Cell cell) {
        String str = null;
        switch (cell.getCellTypeEnum()) {
            case STRING:
                str = cell.getStringCellValue();
                AppLogger.logDebug(TAG, "readNote() str: " + str);
                break;
            case BLANK:
                AppLogger.log(Log.DEBUG, TAG, "readNote() cell is BLANK", null, null);
                break;
            default:
                AppLogger.log(Log.DEBUG, TAG, "readNote()" + " wrong cell type: excepted STRING, found " + cell.getCellTypeEnum(), null, null);
        }
        if (TextUtils.isEmpty(str)) {
            str = null;
        }
        return str;
    }

    /**
     * Works like readDate2 but with the HH:mm:ss pattern. A numeric cell is read as an Excel
     * date-time and only its time of day is kept, so a time-formatted cell becomes text that
     * parseWorkbook's time parse accepts.
     */
    public final String readTime2(Cell cell) {
        String timeStr = null;
        switch (cell.getCellTypeEnum()) {
            case STRING:
                timeStr = cell.getStringCellValue();
                AppLogger.logDebug(TAG, "readTime() str: " + timeStr);
                break;
            case NUMERIC:
                Date d = null;
                try {
                    d = cell.getDateCellValue();
                    timeStr = new SimpleDateFormat("HH:mm:ss").format(d);
                    AppLogger.logDebug(TAG, "readTime() " + cell + " of type NUMERIC: " + timeStr);
                    if (TextUtils.isEmpty(timeStr)) {
                        String errorMsg = "readTime()() Got an empty timeStr while parsing a cell of type numeric. Cell: " + cell.toString();
                        if (AppLogger.crashlyticsEnabled) {
                            AppLogger.crashlytics.recordException(new RuntimeException(errorMsg));
                            StartupLogger.logStartupInfo();
                            AppLogger.sendReports(TAG);
                        }
                    }
                } catch (Exception e) {
                    AppLogger.logErrorWithException(TAG, "readTime()" + " Failed to get time from numeric cell. Cell: " +
                            cell.toString() + ", date:" + ((d == null) ? "null" : d.toString()), e);
                    if (AppLogger.crashlyticsEnabled) {
                        AppLogger.crashlytics.recordException(e);
                        StartupLogger.logStartupInfo();
                        AppLogger.sendReports(TAG);
                    }
                }
                break;
            case BLANK:
                AppLogger.log(Log.DEBUG, TAG, "readTime() cell is BLANK", null, null);
                break;
            default:
                String errorMsg = "readTime()" + " Current cell type not supported. IMPLEMENT IT! - CellType: " + cell.getCellTypeEnum();
                if (AppLogger.crashlyticsEnabled) {
                    StringHelper.recordCrash(errorMsg, AppLogger.crashlytics);
                    AppLogger.sendReports(TAG);
                }
        }
        if (TextUtils.isEmpty(timeStr)) {
            timeStr = null;
        }
        return timeStr;
    }

    /**
     * Returns the weight text without trimming or unit handling, which parseWorkbook applies per
     * unit. Numeric cells become Double.toString output such as "70.5" and so carry no unit
     * symbol. Blank, unsupported and failed cells give null, which counts as a missing weight.
     */
    public final String readWeight2(Cell cell) {
        String str = null;
        switch (cell.getCellTypeEnum()) {
            case STRING:
                str = cell.getStringCellValue();
                AppLogger.logDebug(TAG, "readWeight() str: " + str);
                break;
            case NUMERIC:
                try {
                    str = Double.toString(cell.getNumericCellValue());
                } catch (Exception e) {
                    if (AppLogger.crashlyticsEnabled) {
                        AppLogger.crashlytics.recordException(e);
                        StartupLogger.logStartupInfo();
                        AppLogger.sendReports(TAG);
                    }
                }
                break;
            case BLANK:
                AppLogger.log(Log.DEBUG, TAG, "readWeight() cell is BLANK", null, null);
                break;
            default:
                String errorMsg = "readWeight()" + " Current cell type not supported. IMPLEMENT IT! - CellType: " + cell.getCellTypeEnum();
                if (AppLogger.crashlyticsEnabled) {
                    StringHelper.recordCrash(errorMsg, AppLogger.crashlytics);
                    AppLogger.sendReports(TAG);
                }
        }
        if (TextUtils.isEmpty(str)) {
            str = null;
        }
        return str;
    }

    /**
     * Holds the input for one import run. It is set as the task's parameter and read by
     * parseWorkbook through getParam(), which casts it on every use. weightUnit selects which unit
     * check, code 0, 1 or 2, applies to every row.
     */
    public static class ImportSource {

        public Uri uri;
        public ContentResolver resolver;
        public int weightUnit;

        public ImportSource(final Uri uri, final ContentResolver resolver, int weightUnit) {
            this.uri = uri;
            this.resolver = resolver;
            this.weightUnit = weightUnit;
        }
    }
}
