// Stand-in for Firebase Storage's FirebaseStorage: the "bucket" is a temporary folder made once per
// process, outside the app's own files; not the vendor's code.
package com.google.firebase.storage;

import android.content.Context;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

public class FirebaseStorage {
    private static final FirebaseStorage INSTANCE = new FirebaseStorage();
    private static File bucket;

    private FirebaseStorage() {
    }

    public static FirebaseStorage getInstance() {
        return INSTANCE;
    }

    public StorageReference getReference() {
        return new StorageReference("");
    }

    static synchronized File bucket() throws IOException {
        if (bucket == null) {
            bucket = Files.createTempDirectory("firebase-storage").toFile();
        }
        return bucket;
    }

    /** The running application, for its ContentResolver. */
    static Context context() throws ReflectiveOperationException {
        return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
    }
}
