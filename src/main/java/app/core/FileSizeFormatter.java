package app.core;

import java.util.Locale;

public class FileSizeFormatter {

    public static final String TAG = "n";

    public static String formatBinarySize(long bytes) {
        if (bytes < 1024) {
            return bytes + " B";
        }
        // Exponent from the highest set bit, one step per 10 bits; 1536 bytes gives exp 1, so "1.5
        // KB".
        int exp = (63 - Long.numberOfLeadingZeros(bytes)) / 10;
        return String.format(Locale.UK, "%.1f %sB", (double) bytes / (1L << (exp * 10)), " KMGTPE".charAt(exp));

    }

    /**
     * Formats a file size
     *
     * @param bytes size in bytes
     * @param si    true for SI units (1000), false for binary units (1024)
     * @return the formatted size
     */
    public static String formatSize(Double bytes, boolean si) {
        int unit = si ? 1000 : 1024;
        // Values under one unit print raw, as in "512.0 B".
        if (bytes < unit) return bytes + " B";
        int exp = (int) (Math.log(bytes) / Math.log(unit));
        // exp - 1 indexes the prefixes because exp is at least 1 here. Binary units get an "i"
        // suffix, as in "KiB".
        String pre = (si ? "kMGTPE" : "KMGTPE").charAt(exp - 1) + (si ? "" : "i");
        return String.format(Locale.UK, "%.1f %sB", bytes / Math.pow(unit, exp), pre);
    }
}
