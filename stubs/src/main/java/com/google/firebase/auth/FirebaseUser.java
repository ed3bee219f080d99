// Stand-in for Firebase Auth's FirebaseUser: the local user, whose uid, e-mail and name come from the
// System properties stub.auth.uid, stub.auth.email and stub.auth.name; not the vendor's code.
package com.google.firebase.auth;

import android.net.Uri;

public class FirebaseUser {
    private final String uid = System.getProperty("stub.auth.uid", "local-user");
    private final String email = System.getProperty("stub.auth.email", "user@localhost");
    private final String displayName = System.getProperty("stub.auth.name", "Local User");
    private final FirebaseUserMetadata metadata = new FirebaseUserMetadata(System.currentTimeMillis());

    public String getUid() {
        return uid;
    }

    public String getEmail() {
        return email;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getPhoneNumber() {
        return null;
    }

    public Uri getPhotoUrl() {
        return null;
    }

    public String getProviderId() {
        return "firebase";
    }

    public boolean isEmailVerified() {
        return false;
    }

    public FirebaseUserMetadata getMetadata() {
        return metadata;
    }
}
