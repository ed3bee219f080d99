// Stand-in for Firebase Auth's FirebaseUserMetadata: the local user counts as created when signed in; not the vendor's code.
package com.google.firebase.auth;

public class FirebaseUserMetadata {
    private final long signInTimestamp;

    FirebaseUserMetadata(long signInTimestamp) {
        this.signInTimestamp = signInTimestamp;
    }

    public long getCreationTimestamp() {
        return signInTimestamp;
    }

    public long getLastSignInTimestamp() {
        return signInTimestamp;
    }
}
