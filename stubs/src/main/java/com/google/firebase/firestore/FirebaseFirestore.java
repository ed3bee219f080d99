// Stand-in for Cloud Firestore's FirebaseFirestore: keeps every document in memory for the life of the
// process (the "server") and tells snapshot listeners about each change; not the vendor's code.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.Supplier;

public class FirebaseFirestore {
    private static final FirebaseFirestore INSTANCE = new FirebaseFirestore();
    /** Document path ("accounts/u1/profiles/profile_1") to its data; also the lock of the store. */
    static final TreeMap<String, Map<String, Object>> DOCUMENTS = new TreeMap<>();
    private static final List<Runnable> WATCHERS = new ArrayList<>();

    private FirebaseFirestore() {
    }

    public static FirebaseFirestore getInstance() {
        return INSTANCE;
    }

    public CollectionReference collection(String collectionPath) {
        return new CollectionReference(collectionPath);
    }

    public WriteBatch batch() {
        return new WriteBatch();
    }

    public Task<Void> enableNetwork() {
        return Tasks.forResult(null);
    }

    /** Stores (or, with null, removes) a document, then lets every listener look again. */
    static Task<Void> write(String path, Map<String, Object> data) {
        synchronized (DOCUMENTS) {
            if (data == null) {
                DOCUMENTS.remove(path);
            } else {
                DOCUMENTS.put(path, data);
            }
            // Listeners' snapshots are computed inside the write, before it returns, while
            // Firestore raises them asynchronously.
            for (Runnable watcher : new ArrayList<>(WATCHERS)) {
                watcher.run();
            }
        }
        // The task is already complete, unlike Firestore, whose write task waits for the server.
        return Tasks.forResult(null);
    }

    /**
     * Registers a listener: nextEvent is asked now and after each write, under the store's lock,
     * and answers the snapshot to deliver or null when nothing changed for this listener.
     */
    static <T> ListenerRegistration watch(Executor executor, Supplier<T> nextEvent, EventListener<T> listener) {
        AtomicBoolean active = new AtomicBoolean(true);
        Runnable watcher = () -> {
            T event = nextEvent.get();
            if (event != null) {
                executor.execute(() -> {
                    if (active.get()) {
                        listener.onEvent(event, null);
                    }
                });
            }
        };
        synchronized (DOCUMENTS) {
            WATCHERS.add(watcher);
            watcher.run();
        }
        return () -> {
            active.set(false);
            synchronized (DOCUMENTS) {
                WATCHERS.remove(watcher);
            }
        };
    }
}
