/*
 * Mutable result holder for a success flag, a message and a payload; update2 overwrites all three
 * from another result after logging both.
 */
package app.core;

import app.log.AppLogger;
import app.util.StringHelper;

public class Result2<E> {

    public static final String TAG = "";

    public boolean success;
    public String msg;
    public E data;

    public Result2(boolean success) {
        this.success = success;
    }

    public Result2() {
        // Defaults to failure, with a null message and null data.
        this(false, null);
    }

    public Result2(boolean success, String msg) {
        this.success = success;
        this.msg = msg;
    }

    public Result2(boolean success, String msg, E data) {
        this.success = success;
        this.msg = msg;
        this.data = data;
    }

    public void update2(final String tag, final Result2<E> input) {
        AppLogger.logDebug(TAG, "update() from " + tag + ":" + "\nCURRENT: " + this.toString() + "\nINPUT: " + input);

        // A null input throws here, after the log line has already printed it as null.
        success = input.success;
        msg = input.msg;
        data = input.data;
    }

    @Override
    public String toString() {
        final StringBuilder sb = StringHelper.newBuilderStr("Result{");
        // For success true, msg "ok" and data 5, this appends success=true, msg='ok', data=5 and
        // the closing brace.
        sb.append("success=").append(success);
        sb.append(", msg='").append(msg).append('\'');
        sb.append(", data=").append(data);
        sb.append('}');
        return sb.toString();
    }
}
