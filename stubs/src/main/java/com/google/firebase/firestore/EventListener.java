// Stand-in for Firestore's EventListener: receives snapshots from addSnapshotListener; not the vendor's code.
package com.google.firebase.firestore;

public interface EventListener<T> {
    void onEvent(T value, FirebaseFirestoreException error);
}
