// Stand-in for Firestore's QuerySnapshot: the documents a query matched, with their changes since the
// previous snapshot of the same listener; not the vendor's code.
package com.google.firebase.firestore;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class QuerySnapshot implements Iterable<QueryDocumentSnapshot> {
    private final List<QueryDocumentSnapshot> documents;
    private final List<DocumentChange> changes = new ArrayList<>();

    /** previous: the documents of the last snapshot by id (empty for the first one). */
    QuerySnapshot(List<QueryDocumentSnapshot> documents, Map<String, QueryDocumentSnapshot> previous) {
        this.documents = documents;
        for (QueryDocumentSnapshot document : documents) {
            QueryDocumentSnapshot before = previous.remove(document.getId());
            if (before == null) {
                changes.add(new DocumentChange(DocumentChange.Type.ADDED, document));
            } else if (!Objects.equals(before.getData(), document.getData())) {
                changes.add(new DocumentChange(DocumentChange.Type.MODIFIED, document));
            }
        }
        for (QueryDocumentSnapshot gone : previous.values()) {
            changes.add(new DocumentChange(DocumentChange.Type.REMOVED, gone));
        }
    }

    @Override
    public Iterator<QueryDocumentSnapshot> iterator() {
        return documents.iterator();
    }

    public List<DocumentSnapshot> getDocuments() {
        return new ArrayList<>(documents);
    }

    public List<DocumentChange> getDocumentChanges() {
        return changes;
    }

    public SnapshotMetadata getMetadata() {
        return SnapshotMetadata.APPLIED;
    }

    public boolean isEmpty() {
        return documents.isEmpty();
    }

    public int size() {
        return documents.size();
    }
}
