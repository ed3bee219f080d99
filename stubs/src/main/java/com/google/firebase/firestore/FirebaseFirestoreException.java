// Stand-in for Firestore's FirebaseFirestoreException: the error a failed write reports; not the vendor's code.
package com.google.firebase.firestore;

import com.google.firebase.FirebaseException;

public class FirebaseFirestoreException extends FirebaseException {
    FirebaseFirestoreException(String message) {
        super(message);
    }
}
