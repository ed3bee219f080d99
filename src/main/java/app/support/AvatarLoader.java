/*
 * Picks a profile picture and loads it into an ImageView with Picasso. A chosen built-in avatar
 * comes first, then a stored photo URI, which is loaded by posting AvatarImageLoader to the view.
 * Without either, a default man or woman avatar is chosen by gender.
 */
package app.support;

import android.text.TextUtils;
import android.widget.ImageView;

import com.valvino.bodydiary.Constants;
import com.valvino.bodydiary.datasource.model.Profile;

import com.squareup.picasso.Picasso;
import app.log.AppLogger;

public class AvatarLoader {
    public static final String TAG = "l";

    public static void loadAvatar(Profile profile, ImageView imageView) {
        // A null profile leaves the ImageView unchanged.
        if (profile == null) return;

        // The ordinal indexes Constants.Avatar.values(), so it must be -1 or a valid index; an
        // out-of-range value throws.
        if (profile.getAvatarOrdinal() != -1) { // Load avatar
            Picasso.get().load(Constants.Avatar.values()[profile.getAvatarOrdinal()].getResId()).into(imageView, null);
        } else if (!TextUtils.isEmpty(profile.getPhotoUri())) { // Load URI
            loadPhotoUri(profile.getPhotoUri(), imageView, profile.isMale());
        } else { // Load default avatar
            // Gender 0 gets the man avatar; any other value gets the woman avatar.
            if (profile.getGender() == 0) {
                Picasso.get().load(Constants.Avatar.A_MAN.getResId()).into(imageView, null);
            } else {
                Picasso.get().load(Constants.Avatar.A_WOMAN.getResId()).into(imageView, null);
            }
        }
    }

    /**
     * isMale is passed through unchanged, whereas loadAvatar's default branch decides by
     * getGender().
     */
    public static void loadPhotoUri(String photoUri, ImageView imageView, boolean isMale) {
        AppLogger.logDebug(TAG, "loadUriWithCircleTransformation() photoUri: " + photoUri);
        // Posting defers the load to the view's message queue instead of running it inline on the
        // caller.
        imageView.post(new AvatarImageLoader(photoUri, imageView, isMale));
    }

}
