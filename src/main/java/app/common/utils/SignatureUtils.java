/*
 * Holds only a log tag constant naming this class for logging.
 */
package app.common.utils;

public class SignatureUtils {
    public static final String TAG = "SignatureUtils";
}
