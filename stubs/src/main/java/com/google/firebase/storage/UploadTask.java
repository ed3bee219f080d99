// Stand-in for Firebase Storage's UploadTask: copies a file into the stand-in's bucket; not the vendor's code.
package com.google.firebase.storage;

import java.util.concurrent.Callable;

public class UploadTask extends StorageTask<UploadTask.TaskSnapshot> {
    public static class TaskSnapshot {
        private final long bytes;

        TaskSnapshot(long bytes) {
            this.bytes = bytes;
        }

        public long getBytesTransferred() {
            return bytes;
        }

        public long getTotalByteCount() {
            return bytes;
        }
    }

    UploadTask(Callable<TaskSnapshot> transfer) {
        super(transfer);
    }
}
