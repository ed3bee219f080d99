// Stand-in for Firestore's SetOptions: only merge(), which DocumentReference.set(Object, SetOptions) honours; not the vendor's code.
package com.google.firebase.firestore;

public final class SetOptions {
    private SetOptions() {
    }

    public static SetOptions merge() {
        return new SetOptions();
    }
}
