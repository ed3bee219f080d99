/*
 * Holds one photo slot as a current uri, an earlier uri and a SyncAction, and converts it to and
 * from a single comma-separated string "uri,oldUri,ACTION". toString writes a null field as empty
 * text, so a parsed-back photo can hold "" where it once held null. hasUri and hasOldUri treat
 * null and empty uris alike. fromString never returns null: empty, malformed or unparseable input
 * gives an empty Photo.
 */
package com.valvino.bodydiary.datasource.model;

import android.text.TextUtils;

import androidx.annotation.Keep;

import app.log.AppLogger;

@Keep
public class Photo {

    private static final String TAG = Photo.class.getSimpleName();

    private static final String SEPARATOR = ",";
    public String uri, oldUri;

    public SyncAction syncAction = SyncAction.NOT_SET;

    public Photo() {
    }

    public Photo(String uri, String oldUri, SyncAction action) {
        this.uri = uri;
        this.oldUri = oldUri;
        this.syncAction = action;
    }

    /**
     * The photo uri, old uri and its {@link SyncAction} are saved in a string separated with ','
     *
     * Examples: "/storage/emulated/0/DCIM/Camera/1004516276.jpg,/storage/emulated/0/DCIM/1004516250.jpg,UPLOAD"
     */
    public static Photo fromString(String photoStr) {
        Photo photo = null;

        try {
            if (!TextUtils.isEmpty(photoStr)) {
                // split drops trailing empty strings, so "a,," yields one part. A uri that
                // contains a comma yields extra parts, which can push the count past three.
                String[] photoStrArray = photoStr.split(SEPARATOR);
                switch (photoStrArray.length) {
                    case 1:
                        photo = new Photo(photoStrArray[0], null, SyncAction.NOT_SET);
                        break;
                    case 2:
                        photo = new Photo(photoStrArray[0], photoStrArray[1], SyncAction.NOT_SET);
                        break;
                    case 3:
                        // valueOf throws IllegalArgumentException for an unknown action name, and
                        // the catch below turns that into an empty Photo.
                        photo = new Photo(photoStrArray[0], photoStrArray[1], SyncAction.valueOf(photoStrArray[2]));
                        break;
                    default:
                        AppLogger.logAtLevel(3, TAG, "Error: found " + photoStrArray.length + " parts, expected max 3");
                }
            }
        } catch (Exception e) {
            // guaranteed initialization on error
            AppLogger.logErrorWithException(TAG, "Exception in fromString()", e);
        }

        // Also covers empty input and more than three parts, where photo was never assigned.
        if (photo == null) {
            photo = new Photo();
        }

        return photo;
    }

    public void clear() {
        uri = oldUri = null;
        syncAction = SyncAction.NOT_SET;
    }

    public String getOldUri() {
        return oldUri;
    }

    public SyncAction getSyncAction() {
        return syncAction;
    }

    public String getUri() {
        return uri;
    }

    public boolean hasOldUri() {
        return !TextUtils.isEmpty(this.oldUri);
    }

    public boolean hasUri() {
        // Null and "" both count as no uri here, the same rule hasOldUri applies.
        return uri != null && uri.length() > 0;
    }

    public boolean hasOldUri(String oldUri) {
        // Null matches only null, "" matches only "", and any other value needs equals, so a
        // stored null and a given "" do not match.
        return (this.oldUri == null && oldUri == null) ||
                (this.oldUri != null && this.oldUri.isEmpty() && oldUri != null && oldUri.isEmpty()) ||
                (this.oldUri != null && this.oldUri.equals(oldUri));
    }

    public boolean hasUri(String uri) {
        return (this.uri == null && uri == null) ||
                (this.uri != null && this.uri.isEmpty() && uri != null && uri.isEmpty()) ||
                (this.uri != null && this.uri.equals(uri));
    }

    public void setOldUri(String oldUri) {
        this.oldUri = oldUri;
    }

    public void setSyncAction(SyncAction syncAction) {
        this.syncAction = syncAction;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        // For example, uri "a", no old uri and NOT_SET give "a,,NOT_SET", which fromString splits
        // into three parts and reads back with oldUri "".
        sb.append(uri == null ? "" : uri).append(SEPARATOR)
                .append(oldUri == null ? "" : oldUri).append(SEPARATOR)
                .append(syncAction != null ? syncAction.name() : "");
        return sb.toString();
    }

}
