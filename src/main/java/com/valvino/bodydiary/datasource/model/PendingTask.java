/*
 * Holds one pending task: an int type code from the first constant group, the profile and
 * measurement it concerns, an extra integer argument, an optional uri string, a status code from
 * the second group, and cancel and error counters. Every shorter constructor chains to the
 * five-argument one and fills the values it does not take with -1 and null. createId hashes type,
 * measurement, profile and uri, so equal values for those four fields give the same number. The
 * stored id, the status and the counters are set only through setters. toString renders the int
 * codes by name through typeToString and statusToString.
 */
package com.valvino.bodydiary.datasource.model;

import android.net.Uri;

import androidx.annotation.Keep;

@Keep
public class PendingTask {

    /**
     * Values stored in taskType; typeToString maps each one to its name and anything else to
     * "Unknown type n".
     */
    public static final int UPLOAD_MEASUREMENT_PHOTO = 0,
            DOWNLOAD_MEASUREMENT_PHOTO = 1,
            DELETE_MEASUREMENT_PHOTO = 2,
            DELETE_MEASUREMENT = 3,
            UPLOAD_PROFILE_PHOTO = 4,
            DOWNLOAD_PROFILE_PHOTO = 5,
            DELETE_PROFILE_PHOTO = 6;

    /**
     * Values stored in status. The initial -1 matches none of them, so statusToString prints it as
     * "Unknown status -1".
     */
    public static final int SUCCESS = 0;
    public static final int CANCELLED = 1;
    public static final int ERROR_UNKNOWN = 2;
    public static final int ERROR_NOT_FOUND = 3;
    public static final int ERROR_PREMIUM_BACKUP_DISABLED = 4;
    public static final int ERROR_KEY_NOT_FOUND = 5;

    private static final String TAG = "PendingTask";
    /**
     * No constructor sets this, so it stays 0 until setId is called; createId only computes a
     * value and does not store it.
     */
    private int id;
    private int taskType; // see constants above
    private int status = -1; // -1 means none. See constants above
    private int measurementId;
    private int profileId;
    private int extraArg;
    /**
     * Both counters start at 0 and change only through their setters.
     */
    private int cancelledTimes;
    private int errorTimes;
    private String uriStr;

    public PendingTask(int taskType, int profileId) {
        // Here -1 marks the measurement id and the extra argument as absent, and the uri is null.
        this(taskType, profileId, -1, -1, null);
    }

    public PendingTask(int taskType, int profileId, int measurementId) {
        this(taskType, profileId, measurementId, -1, null);
    }

    public PendingTask(int taskType, int profileId, int measurementId, String uriStr) {
        this(taskType, profileId, measurementId, -1, uriStr);
    }

    public PendingTask(int taskType, int profileId, int measurementId, int extraArg, String uriStr) {
        this.taskType = taskType;
        this.profileId = profileId;
        this.measurementId = measurementId;
        this.extraArg = extraArg;
        this.uriStr = uriStr;
    }

    /**
     * For example, type 0, measurement 7, profile 2 and a null uri hash the string "0@7@2@null".
     * Status, extraArg, the counters and id are left out, so tasks that differ only in those
     * fields get the same value.
     */
    public int createId() {
        StringBuilder sb = new StringBuilder();
        sb.append(taskType)
                .append("@")
                .append(measurementId)
                .append("@")
                .append(profileId)
                .append("@")
                .append(uriStr);

        return sb.toString().hashCode();
    }

    // <editor-fold defaultstate="collapsed" desc="Getters">
    public int getCancelledTimes() {
        return cancelledTimes;
    }

    public int getErrorTimes() {
        return errorTimes;
    }

    public int getExtraArg() {
        return extraArg;
    }

    public int getId() {
        return id;
    }

    public int getMeasurementId() {
        return measurementId;
    }

    public int getProfileId() {
        return profileId;
    }

    public int getStatus() {
        return status;
    }

    public int getTaskType() {
        return taskType;
    }

    public Uri getUri() {
        // Parses the stored string on every call; getUriStr returns the raw text.
        return Uri.parse(uriStr);
    }

    public String getUriStr() {
        return uriStr;
    }
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="Setters">
    public void setCancelledTimes(int cancelledTimes) {
        this.cancelledTimes = cancelledTimes;
    }

    public void setErrorTimes(int errorTimes) {
        this.errorTimes = errorTimes;
    }

    public void setExtraArg(int extraArg) {
        this.extraArg = extraArg;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setMeasurementId(int measurementId) {
        this.measurementId = measurementId;
    }

    public void setProfileId(int profileId) {
        this.profileId = profileId;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTaskType(int taskType) {
        this.taskType = taskType;
    }

    public void setUriStr(String uriStr) {
        this.uriStr = uriStr;
    }
    // </editor-fold>

    public String statusToString(int status) {
        // Formats the value it is given, not the field; toString passes status.
        switch (status) {
            case SUCCESS:
                return "SUCCESS";
            case CANCELLED:
                return "CANCELLED";
            case ERROR_UNKNOWN:
                return "ERROR_UNKNOWN";
            case ERROR_NOT_FOUND:
                return "ERROR_NOT_FOUND";
            case ERROR_PREMIUM_BACKUP_DISABLED:
                return "ERROR_PREMIUM_BACKUP_DISABLED";
            case ERROR_KEY_NOT_FOUND:
                return "ERROR_KEY_NOT_FOUND";
        }

        // Reached for -1 and for any code outside 0 to 5.
        return "Unknown status " + status;
    }

    @Override
    public String toString() {
        // Example output: PendingTask{id=0, taskType=UPLOAD_MEASUREMENT_PHOTO, status=Unknown
        // status -1, measurementId=-1, ...}.
        StringBuilder sb = new StringBuilder();
        sb.append("PendingTask{")
                .append("id=").append(id)
                .append(", taskType=").append(typeToString(taskType))
                .append(", status=").append(statusToString(status))
                .append(", measurementId=").append(measurementId)
                .append(", profileId=").append(profileId)
                .append(", extraArg=").append(extraArg)
                .append(", cancelledTimes=").append(cancelledTimes)
                .append(", errorTimes=").append(errorTimes)
                .append(", uriStr='").append(uriStr).append('\'')
                .append('}');
        return sb.toString();
    }

    public String typeToString(int type) {
        switch (type) {
            case UPLOAD_MEASUREMENT_PHOTO:
                return "UPLOAD_MEASUREMENT_PHOTO";
            case DOWNLOAD_MEASUREMENT_PHOTO:
                return "DOWNLOAD_MEASUREMENT_PHOTO";
            case DELETE_MEASUREMENT_PHOTO:
                return "DELETE_MEASUREMENT_PHOTO";
            case DELETE_MEASUREMENT:
                return "DELETE_MEASUREMENT";
            case UPLOAD_PROFILE_PHOTO:
                return "UPLOAD_PROFILE_PHOTO";
            case DOWNLOAD_PROFILE_PHOTO:
                return "DOWNLOAD_PROFILE_PHOTO";
            case DELETE_PROFILE_PHOTO:
                return "DELETE_PROFILE_PHOTO";
            default:
                return "Unknown type " + type;
        }
    }
}
