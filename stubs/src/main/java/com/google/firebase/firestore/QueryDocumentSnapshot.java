// Stand-in for Firestore's QueryDocumentSnapshot: a document found by a query (it always exists); not the vendor's code.
package com.google.firebase.firestore;

import java.util.Map;

public class QueryDocumentSnapshot extends DocumentSnapshot {
    QueryDocumentSnapshot(DocumentReference reference, Map<String, Object> data) {
        super(reference, data);
    }
}
