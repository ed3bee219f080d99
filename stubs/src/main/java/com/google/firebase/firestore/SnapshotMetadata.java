// Stand-in for Firestore's SnapshotMetadata: writes here are applied at once, so none is ever pending; not the vendor's code.
package com.google.firebase.firestore;

public final class SnapshotMetadata {
    static final SnapshotMetadata APPLIED = new SnapshotMetadata();

    private SnapshotMetadata() {
    }

    public boolean hasPendingWrites() {
        return false;
    }
}
