package com.valvino.survey;

import app.log.AppLogger;

/**
 * Carries a success flag, a message and optional data for an operation's outcome.
 */
public class Result<E> {

    private static final String TAG = Result.class.getSimpleName();

    /**
     * Represents whether or not the performed operation was
     * successful/wrong/executed. You can use this attribute to
     * verify easily the status of the operation.
     */
    private boolean success;

    /**
     * Represents the message associated with
     * the result. You can use this attribute to
     * have some description/reason of {@link #success}
     */
    private String msg;

    /**
     * Represents the data associated with
     * the result. This attribute has a generic type
     * E, because, the data and its type varies
     * and depend of many factors, for example:
     * if you are retrieving data from the network,
     * disk, etc.
     */
    private E data;

    /**
     * Defaults to a failed result with no message and no data.
     */
    public Result() {
        this(false, null);
    }

    /**
     * Leaves data null.
     */
    public Result(boolean success, String msg) {
        this.success = success;
        this.msg = msg;
    }

    public Result(boolean success, String msg, E data) {
        this.success = success;
        this.msg = msg;
        this.data = data;
    }

    public E getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    @Override
    public String toString() {
        return "Result{" +
                "success=" + success +
                ", msg='" + msg + '\'' +
                ", data=" + data +
                '}';
    }

    /**
     * Copies all three fields from the given result and logs both states first; the input must not
     * be null.
     */
    public void update(String from, Result<E> result) {
        AppLogger.logDebug(TAG, "update() from " + from +
                ":" +
                "\nCURRENT: " + this.toString() +
                "\nINPUT: " + result
        );
        this.success = result.success;
        this.msg = result.msg;
        this.data = result.data;
    }
}
