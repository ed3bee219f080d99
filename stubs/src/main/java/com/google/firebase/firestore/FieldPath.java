// Stand-in for Firestore's FieldPath: names the field (or the document id) a query orders by; not the vendor's code.
package com.google.firebase.firestore;

public final class FieldPath {
    private static final FieldPath DOCUMENT_ID = new FieldPath("__name__");

    final String name;

    private FieldPath(String name) {
        this.name = name;
    }

    public static FieldPath of(String... fieldNames) {
        return new FieldPath(String.join(".", fieldNames));
    }

    public static FieldPath documentId() {
        return DOCUMENT_ID;
    }
}
