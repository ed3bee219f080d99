/*
 * Maps a storage exception to an int code by reading its message. The code is 3 when the message
 * contains the not-found phrase and 2 in every other case, including a null exception or a null
 * message.
 */
package app.cloud.jobs;

import app.log.AppLogger;

public class StorageErrorParser {
	public static final String TAG = "n";

	public static int parseErrorCode(Exception error) {
		int errorCode = 2;
		if (error != null) {
			AppLogger.logDebug(TAG, "parse() " + error.getMessage());
			if (error.getMessage() != null && error.getMessage().contains("Object does not exist at location")) {
				errorCode = 3;
			} else {
				errorCode = 2;
			}
		}
		AppLogger.logDebug(TAG, "parse() -> " + errorCode);
		return errorCode;
	}
}
