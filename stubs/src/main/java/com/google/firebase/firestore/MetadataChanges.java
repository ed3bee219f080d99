// Stand-in for Firestore's MetadataChanges: listeners here only hear data changes; not the vendor's code.
package com.google.firebase.firestore;

public enum MetadataChanges {
    EXCLUDE
}
