// Stand-in for Firebase Storage's FileDownloadTask: copies a file out of the stand-in's bucket; not the vendor's code.
package com.google.firebase.storage;

import java.util.concurrent.Callable;

public class FileDownloadTask extends StorageTask<FileDownloadTask.TaskSnapshot> {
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

    FileDownloadTask(Callable<TaskSnapshot> transfer) {
        super(transfer);
    }
}
