// Stand-in for Firestore's DocumentSnapshot: one document's data as it was when read; not the vendor's code.
package com.google.firebase.firestore;

import java.util.HashMap;
import java.util.Map;

public class DocumentSnapshot {
    private final DocumentReference reference;
    private final Map<String, Object> data;

    DocumentSnapshot(DocumentReference reference, Map<String, Object> data) {
        this.reference = reference;
        this.data = data;
    }

    public boolean exists() {
        return data != null;
    }

    public boolean contains(String field) {
        return data != null && data.containsKey(field);
    }

    /**
     * Only top-level keys are looked up, and a dotted path is not followed into nested maps as
     * Firestore does.
     */
    public Object get(String field) {
        return data == null ? null : data.get(field);
    }

    public String getString(String field) {
        return (String) get(field);
    }

    public Map<String, Object> getData() {
        return data == null ? null : new HashMap<>(data);
    }

    public String getId() {
        return reference.getId();
    }

    public DocumentReference getReference() {
        return reference;
    }

    public SnapshotMetadata getMetadata() {
        return SnapshotMetadata.APPLIED;
    }

    public <T> T toObject(Class<T> valueType) {
        return data == null ? null : ValueMapper.toBean(valueType, data);
    }
}
