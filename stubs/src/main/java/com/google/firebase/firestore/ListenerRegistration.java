// Stand-in for Firestore's ListenerRegistration: stops a snapshot listener; not the vendor's code.
package com.google.firebase.firestore;

public interface ListenerRegistration {
    void remove();
}
