package com.valvino.bodydiary.view.newsletter;

import android.net.Uri;

/**
 * The Facebook profile read from the Graph API "me" request; the e-mail is null when its
 * permission was not granted.
 */
public class FacebookUser {

    private final Uri profilePhotoUrl;
    private final String name;
    private final String id;
    /**
     * Null when the e-mail permission was not granted.
     */
    private final String email;
    private final String permissions;

    public FacebookUser(Uri profilePhotoUrl, String name, String id, String email, String permissions) {
        this.profilePhotoUrl = profilePhotoUrl;
        this.name = name;
        this.id = id;
        this.email = email;
        this.permissions = permissions;
    }

    public String getName() {
        return name;
    }

    public String getEmail() {
        return email;
    }

    @Override
    public String toString() {
        // Lists every field, including the e-mail and the permissions.
        return "FacebookUser{id=" + id + ", name=" + name + ", email=" + email + ", photo=" + profilePhotoUrl
                + ", " + permissions + "}";
    }
}
