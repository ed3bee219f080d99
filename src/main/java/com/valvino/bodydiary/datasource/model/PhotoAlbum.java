/*
 * Groups up to four Photo slots, front, back, left and right at indices 0 to 3, and stores them as
 * one string in which each photo's comma string is joined with ';'. Query methods count or list
 * current and old uris, find a photo by uri, and collect the SyncAction pending on each uri; most
 * of them go through hasPhoto and hasOldPhoto, which treat a null slot or an empty uri as no
 * photo. fromString never returns null, but a slot can still be null, so callers check each one.
 * setSyncAction changes only photos that have a current uri.
 */
package com.valvino.bodydiary.datasource.model;

import android.text.TextUtils;

import androidx.annotation.Keep;

import app.support.StartupLogger;
import app.log.AppLogger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@Keep
public class PhotoAlbum {

    public static final int INDEX_FRONT = 0;
    public static final int INDEX_BACK = 1;
    public static final int INDEX_LEFT = 2;
    public static final int INDEX_RIGHT = 3;

    private static final String TAG = PhotoAlbum.class.getSimpleName();
    private static final String SEPARATOR = ";";

    /**
     * Always four entries at the INDEX_ positions; any entry may be null.
     */
    public Photo[] photos = new Photo[4];

    public PhotoAlbum(Photo front, Photo back, Photo left, Photo right) {
        photos[INDEX_FRONT] = front;
        photos[INDEX_BACK] = back;
        photos[INDEX_LEFT] = left;
        photos[INDEX_RIGHT] = right;
    }

    public PhotoAlbum() {
    }

    public static PhotoAlbum fromString(String albumStr) {
        PhotoAlbum photoAlbum = null;

        try {
            if (!TextUtils.isEmpty(albumStr)) {
                // toString always writes three separators, and split drops trailing empty strings.
                // So "a,,NOT_SET;;;" gives one part and three null slots, while ";b,,UPLOAD;;"
                // gives two parts: the leading empty part becomes an empty Photo rather than null.
                String[] photoStrArray = albumStr.split(SEPARATOR);
                switch (photoStrArray.length) {
                    // Reached only for input made of separators alone, such as ";;;".
                    case 0:
                        break;
                    case 1:
                        photoAlbum = new PhotoAlbum(Photo.fromString(photoStrArray[0]), null, null, null);
                        break;
                    case 2:
                        photoAlbum = new PhotoAlbum(Photo.fromString(photoStrArray[0]), Photo.fromString(photoStrArray[1]), null, null);
                        break;
                    case 3:
                        photoAlbum = new PhotoAlbum(Photo.fromString(photoStrArray[0]), Photo.fromString(photoStrArray[1]), Photo.fromString(photoStrArray[2]), null);
                        break;
                    case 4:
                        photoAlbum = new PhotoAlbum(Photo.fromString(photoStrArray[0]), Photo.fromString(photoStrArray[1]), Photo.fromString(photoStrArray[2]), Photo.fromString(photoStrArray[3]));
                        break;
                    default:
                        // More than four parts are logged and the album falls back to all-null
                        // slots below.
                        AppLogger.logAtLevel(3, TAG, "Error: found " + photoStrArray.length + " photos, expected max 4");
                }
            }
        } catch (Exception e) {
            // guaranteed initialization on error
            if (AppLogger.crashlyticsEnabled) {
                // The exception is reported only when crash reporting is enabled; otherwise it is
                // dropped and the empty album below is returned.
                AppLogger.crashlytics.recordException(e);
                StartupLogger.logStartupInfo();
                AppLogger.sendReports(TAG);
            }
        }

        if (photoAlbum == null) {
            photoAlbum = new PhotoAlbum();
        }

        return photoAlbum;
    }

    private Photo getPhotoByIndex(int photoIndex) {
        // An index outside 0 to 3 gives null after logging, which hasPhoto and hasOldPhoto read as
        // no photo.
        if (!isIndexValid(photoIndex)) {
            AppLogger.logAtLevel(3, TAG, "getPhotoByIndex() called with index out of bound: " + photoIndex);
            return null;
        }

        Photo photo = photos[photoIndex];
        return photo;
    }

    /**
     * Return the uris of the given photo with the sync action pending on each of them
     *
     * @return an empty map if photo is null or there is no pending sync action
     */
    private Map<String, SyncAction> getPhotoWithPendingSyncAction(Photo photo) {
        Map<String, SyncAction> urisWithSync = new HashMap<>();

        if (photo != null) {
            // cases follow the declaration order of SyncAction
            switch (photo.getSyncAction().ordinal()) {
                case 0:
                case 1:
                    if (photo.hasUri()) {
                        urisWithSync.put(photo.getUri(), SyncAction.UPLOAD);
                    }
                    break;
                case 2:
                    if (photo.hasOldUri()) {
                        urisWithSync.put(photo.getOldUri(), SyncAction.DELETE);
                    }
                    break;
                case 3:
                    if (photo.hasUri()) {
                        urisWithSync.put(photo.getUri(), SyncAction.UPLOAD);
                    }
                    if (photo.hasOldUri()) {
                        urisWithSync.put(photo.getOldUri(), SyncAction.DELETE);
                    }
                    break;
                case 4:
                    if (photo.hasUri()) {
                        urisWithSync.put(photo.getUri(), SyncAction.DOWNLOAD);
                    }
                    if (photo.hasOldUri()) {
                        urisWithSync.put(photo.getOldUri(), SyncAction.DELETE);
                    }
                    break;
            }
        }

        return urisWithSync;
    }

    public Photo getBack() {
        return photos[INDEX_BACK];
    }

    public Photo getFront() {
        return photos[INDEX_FRONT];
    }

    public Photo getLeft() {
        return photos[INDEX_LEFT];
    }

    public List<String> getOldPhotoUris() {
        // Collected in front, back, left, right order; slots whose old uri is null or empty are
        // skipped.
        List<String> photoUris = new ArrayList<>();
        if (hasOldPhoto(INDEX_FRONT)) {
            photoUris.add(getFront().getOldUri());
        }
        if (hasOldPhoto(INDEX_BACK)) {
            photoUris.add(getBack().getOldUri());
        }
        if (hasOldPhoto(INDEX_LEFT)) {
            photoUris.add(getLeft().getOldUri());
        }
        if (hasOldPhoto(INDEX_RIGHT)) {
            photoUris.add(getRight().getOldUri());
        }

        return photoUris;
    }

    public int getPhotoCount(boolean checkOldIfCurrentIsEmpty) {
        // Current and old uris are counted separately, so one slot can add 2. For example, with a
        // front that has both uris, a back that has only an old uri, and the flag true, the result
        // is 1 + 2 = 3.
        int sum = 0;
        if (hasPhoto(INDEX_FRONT)) {
            sum++;
        }
        if (hasPhoto(INDEX_BACK)) {
            sum++;
        }
        if (hasPhoto(INDEX_LEFT)) {
            sum++;
        }
        if (hasPhoto(INDEX_RIGHT)) {
            sum++;
        }
        if (checkOldIfCurrentIsEmpty) {
            if (hasOldPhoto(INDEX_FRONT)) {
                sum++;
            }
            if (hasOldPhoto(INDEX_BACK)) {
                sum++;
            }
            if (hasOldPhoto(INDEX_LEFT)) {
                sum++;
            }
            if (hasOldPhoto(INDEX_RIGHT)) {
                sum++;
            }
        }
        return sum;
    }

    public Photo getPhotoForId(int id) {
        switch (id) {
            // Any id other than 1, 2 or 3 falls through to the front photo.
            default:
            case INDEX_FRONT:
                return getFront();
            case INDEX_BACK:
                return getBack();
            case INDEX_LEFT:
                return getLeft();
            case INDEX_RIGHT:
                return getRight();
        }
    }

    public String getPhotoUriByIndex(int photoIndex) {
        Photo photo = getPhotoByIndex(photoIndex);
        String uri = null;
        // An invalid index or a slot without a current uri leaves the result null.
        if (hasPhoto(photo)) {
            uri = photo.getUri();
        }

        return uri;
    }

    /**
     * @param addOldUri if true the old photo uris of the album are added to the returned list too
     * @return uri of all photos in the album
     */
    public List<String> getPhotoUris(boolean addOldUri) {
        List<String> photoUris = new ArrayList<>();
        if (hasPhoto(INDEX_FRONT)) {
            photoUris.add(getFront().getUri());
        }
        if (hasPhoto(INDEX_BACK)) {
            photoUris.add(getBack().getUri());
        }
        if (hasPhoto(INDEX_LEFT)) {
            photoUris.add(getLeft().getUri());
        }
        if (hasPhoto(INDEX_RIGHT)) {
            photoUris.add(getRight().getUri());
        }
        if (addOldUri) {
            // Old uris are appended after all current ones; the same uri can appear twice.
            photoUris.addAll(getOldPhotoUris());
        }

        return photoUris;
    }

    /**
     * Search photo that contains current or old photo uri that matches the given one
     *
     * @param includeOldPhoto if true, old photo uri will be also considered in the search
     * @return null if no photos is found that contains the given photoUri
     */
    public Photo getPhotoWithUri(String photoUri, boolean includeOldPhoto) {
        Photo photoWithUri = null;

        // The first match wins in front, back, left, right order. hasFront only checks that the
        // slot is non-null, so a null photoUri matches a slot whose uri is null.
        if (hasFront() && (getFront().hasUri(photoUri) || (includeOldPhoto && getFront().hasOldUri(photoUri)))) {
            photoWithUri = getFront();
        } else if (hasBack() && (getBack().hasUri(photoUri) || (includeOldPhoto && getBack().hasOldUri(photoUri)))) {
            photoWithUri = getBack();
        } else if (hasLeft() && (getLeft().hasUri(photoUri) || (includeOldPhoto && getLeft().hasOldUri(photoUri)))) {
            photoWithUri = getLeft();
        } else if (hasRight() && (getRight().hasUri(photoUri) || (includeOldPhoto && getRight().hasOldUri(photoUri)))) {
            photoWithUri = getRight();
        }

        return photoWithUri;
    }

    /**
     * For each photo of this album, create a map with the current or old uri with the associated SyncAction
     * that needs to be saved in that uri
     */
    public HashMap<String, SyncAction> getPhotosWithPendingSyncAction() {
        HashMap<String, SyncAction> syncMap = new HashMap<>();

        // Keys are uris, so when the same uri appears in a later slot its action overwrites the
        // one from an earlier slot.
        syncMap.putAll(getPhotoWithPendingSyncAction(getFront()));
        syncMap.putAll(getPhotoWithPendingSyncAction(getBack()));
        syncMap.putAll(getPhotoWithPendingSyncAction(getLeft()));
        syncMap.putAll(getPhotoWithPendingSyncAction(getRight()));

        return syncMap;
    }

    public Photo getRight() {
        return photos[INDEX_RIGHT];
    }

    public boolean hasAllPhotos() {
        return hasPhoto(INDEX_FRONT) && hasPhoto(INDEX_BACK) && hasPhoto(INDEX_LEFT) && hasPhoto(INDEX_RIGHT);
    }

    public boolean hasAtLeastOnePhoto(boolean checkIfOldPhotoWhenIsEmpty) {
        boolean hasAtLeastOnePhoto = hasPhoto(INDEX_FRONT) || hasPhoto(INDEX_BACK) || hasPhoto(INDEX_LEFT) || hasPhoto(INDEX_RIGHT);
        // Old uris are consulted only when no slot has a current uri and the flag is true; with
        // the flag false an album holding only old uris reports false.
        return !hasAtLeastOnePhoto && checkIfOldPhotoWhenIsEmpty
                ? hasOldPhoto(INDEX_FRONT) || hasOldPhoto(INDEX_BACK) || hasOldPhoto(INDEX_LEFT) || hasOldPhoto(INDEX_RIGHT) : hasAtLeastOnePhoto;
    }

    public boolean isIndexValid(int photoIndex) {
        // The bounds match the fixed length of photos.
        return photoIndex >= 0 && photoIndex <= 3;
    }

    /**
     * These only test for a non-null slot, so an empty Photo counts here, unlike with hasPhoto.
     */
    public boolean hasBack() {
        return getBack() != null;
    }

    public boolean hasFront() {
        return getFront() != null;
    }

    public boolean hasLeft() {
        return getLeft() != null;
    }

    public boolean hasOldPhoto(int photoIndex) {
        return hasOldPhoto(getPhotoByIndex(photoIndex));
    }

    public boolean hasPhoto(int photoIndex) {
        return hasPhoto(getPhotoByIndex(photoIndex));
    }

    public boolean hasRight() {
        return getRight() != null;
    }

    public void setBack(Photo back) {
        this.photos[INDEX_BACK] = back;
    }

    public void setFront(Photo front) {
        this.photos[INDEX_FRONT] = front;
    }

    public void setLeft(Photo left) {
        this.photos[INDEX_LEFT] = left;
    }

    public void setPhoto(Photo photo, int id) {
        AppLogger.logDebug(TAG, "setPhoto() " + photo + ", id: " + id);

        // Any id other than 1, 2 or 3 writes the front slot, which mirrors getPhotoForId.
        switch (id) {
            case INDEX_BACK:
                setBack(photo);
                break;
            case INDEX_LEFT:
                setLeft(photo);
                break;
            case INDEX_RIGHT:
                setRight(photo);
                break;
            default:
                setFront(photo);
                break;
        }
    }

    public void setRight(Photo right) {
        this.photos[INDEX_RIGHT] = right;
    }

    public void setSyncAction(SyncAction syncAction) {
        // Photos with no current uri keep their previous action.
        if (hasPhoto(INDEX_FRONT)) {
            getFront().setSyncAction(syncAction);
        }
        if (hasPhoto(INDEX_BACK)) {
            getBack().setSyncAction(syncAction);
        }
        if (hasPhoto(INDEX_LEFT)) {
            getLeft().setSyncAction(syncAction);
        }
        if (hasPhoto(INDEX_RIGHT)) {
            getRight().setSyncAction(syncAction);
        }
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        // Null slots are written as empty text between the separators, which fromString reads back
        // as described there.
        sb.append(!hasFront() ? "" : getFront().toString()).append(SEPARATOR)
                .append(!hasBack() ? "" : getBack().toString()).append(SEPARATOR)
                .append(!hasLeft() ? "" : getLeft().toString()).append(SEPARATOR)
                .append(!hasRight() ? "" : getRight().toString());
        return sb.toString();
    }

    // <editor-fold desc="Photo checks">
    public boolean hasOldPhoto(Photo photo) {
        return photo != null && photo.hasOldUri();
    }

    public boolean hasPhoto(Photo photo) {
        return photo != null && photo.hasUri();
    }
    // </editor-fold>

}
