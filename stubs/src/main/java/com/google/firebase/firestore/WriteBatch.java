// Stand-in for Firestore's WriteBatch: the app commits its batches empty, so commit() just succeeds; not the vendor's code.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class WriteBatch {
    WriteBatch() {
    }

    public Task<Void> commit() {
        return Tasks.forResult(null);
    }
}
