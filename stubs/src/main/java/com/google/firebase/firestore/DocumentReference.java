// Stand-in for Firestore's DocumentReference: reads and writes one document of the in-memory store; not the vendor's code.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.Executor;

public class DocumentReference {
    final String path;

    DocumentReference(String path) {
        this.path = path;
    }

    String getId() {
        return path.substring(path.lastIndexOf('/') + 1);
    }

    public CollectionReference collection(String collectionPath) {
        return new CollectionReference(path + "/" + collectionPath);
    }

    public Task<DocumentSnapshot> get() {
        synchronized (FirebaseFirestore.DOCUMENTS) {
            return Tasks.forResult(new DocumentSnapshot(this, FirebaseFirestore.DOCUMENTS.get(path)));
        }
    }

    @SuppressWarnings("unchecked")
    public Task<Void> set(Object data) {
        return FirebaseFirestore.write(path, (Map<String, Object>) ValueMapper.encode(data));
    }

    public Task<Void> set(Object data, SetOptions options) {
        // The options are ignored and all fields are merged, whereas Firestore can limit a merge
        // to named fields and merges nested maps deeply, not whole.
        return merge(data, false);
    }

    public Task<Void> update(Map<String, Object> data) {
        return merge(data, true);
    }

    @SuppressWarnings("unchecked")
    private Task<Void> merge(Object data, boolean mustExist) {
        Map<String, Object> changes = (Map<String, Object>) ValueMapper.encode(data);
        synchronized (FirebaseFirestore.DOCUMENTS) {
            Map<String, Object> current = FirebaseFirestore.DOCUMENTS.get(path);
            if (current == null && mustExist) {
                return Tasks.forException(new FirebaseFirestoreException("No document to update: " + path));
            }
            Map<String, Object> merged = current == null ? new HashMap<>() : new HashMap<>(current);
            merged.putAll(changes);
            return FirebaseFirestore.write(path, merged);
        }
    }

    public Task<Void> delete() {
        return FirebaseFirestore.write(path, null);
    }

    /**
     * The metadataChanges argument is ignored, and a snapshot is made only when the data differs
     * from the last one delivered.
     */
    public ListenerRegistration addSnapshotListener(Executor executor, MetadataChanges metadataChanges, EventListener<DocumentSnapshot> listener) {
        Object[] last = {this};
        return FirebaseFirestore.watch(executor, () -> {
            Map<String, Object> data = FirebaseFirestore.DOCUMENTS.get(path);
            if (last[0] != this && Objects.equals(last[0], data)) {
                return null;
            }
            last[0] = data;
            return new DocumentSnapshot(this, data);
        }, listener);
    }
}
