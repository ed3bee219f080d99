// Stand-in for Firestore's Query: filters and orders the documents of one collection of the
// in-memory store, by get() or by snapshot listener; not the vendor's code.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.function.Predicate;

public class Query {
    public enum Direction {
        ASCENDING,
        DESCENDING
    }

    final String path;
    private final Predicate<DocumentSnapshot> filter;
    private final Comparator<DocumentSnapshot> order;

    Query(String path) {
        this(path, document -> true, (a, b) -> 0);
    }

    private Query(String path, Predicate<DocumentSnapshot> filter, Comparator<DocumentSnapshot> order) {
        this.path = path;
        this.filter = filter;
        this.order = order;
    }

    public Query whereGreaterThan(String field, Object value) {
        Object bound = ValueMapper.encode(value);
        return new Query(path, filter.and(document -> {
            Integer sign = ValueMapper.compare(document.get(field), bound);
            // A value the mapper can't order against the bound never matches, as Firestore filters
            // only within the bound's type.
            return sign != null && sign > 0;
        }), order);
    }

    public Query orderBy(FieldPath fieldPath, Direction direction) {
        boolean byId = fieldPath == FieldPath.documentId();
        Comparator<DocumentSnapshot> next = (a, b) -> {
            Integer sign = byId ? Integer.valueOf(a.getId().compareTo(b.getId())) : ValueMapper.compare(a.get(fieldPath.name), b.get(fieldPath.name));
            // A pair the mapper can't order ties here, while Firestore ranks values of different
            // types by a fixed type order.
            return sign == null ? 0 : sign;
        };
        return new Query(path, byId ? filter : filter.and(document -> document.contains(fieldPath.name)),
                order.thenComparing(direction == Direction.DESCENDING ? next.reversed() : next));
    }

    public Task<QuerySnapshot> get() {
        synchronized (FirebaseFirestore.DOCUMENTS) {
            return Tasks.forResult(new QuerySnapshot(run(), new LinkedHashMap<>()));
        }
    }

    public ListenerRegistration addSnapshotListener(EventListener<QuerySnapshot> listener) {
        Map<String, QueryDocumentSnapshot> last = new LinkedHashMap<>();
        boolean[] first = {true};
        return FirebaseFirestore.watch(TaskExecutors.MAIN_THREAD, () -> {
            List<QueryDocumentSnapshot> documents = run();
            boolean changed = first[0] || documents.size() != last.size();
            for (QueryDocumentSnapshot document : documents) {
                QueryDocumentSnapshot before = last.get(document.getId());
                changed |= before == null || !Objects.equals(before.getData(), document.getData());
            }
            if (!changed) {
                return null;
            }
            first[0] = false;
            QuerySnapshot snapshot = new QuerySnapshot(documents, new LinkedHashMap<>(last));
            last.clear();
            for (QueryDocumentSnapshot document : documents) {
                last.put(document.getId(), document);
            }
            return snapshot;
        }, listener);
    }

    /** The matching documents, in order; called under the store's lock. */
    private List<QueryDocumentSnapshot> run() {
        List<QueryDocumentSnapshot> documents = new ArrayList<>();
        String prefix = path + "/";
        for (Map.Entry<String, Map<String, Object>> entry : FirebaseFirestore.DOCUMENTS.subMap(prefix, prefix + Character.MAX_VALUE).entrySet()) {
            if (entry.getKey().indexOf('/', prefix.length()) < 0) {
                QueryDocumentSnapshot document = new QueryDocumentSnapshot(new DocumentReference(entry.getKey()), entry.getValue());
                if (filter.test(document)) {
                    documents.add(document);
                }
            }
        }
        documents.sort(order);
        return documents;
    }
}
