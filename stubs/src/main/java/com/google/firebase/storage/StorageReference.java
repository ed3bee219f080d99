// Stand-in for Firebase Storage's StorageReference: a path in the stand-in's bucket folder; a missing
// object fails with the server's "Object does not exist at location." message; not the vendor's code.
package com.google.firebase.storage;

import android.net.Uri;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

public class StorageReference {
    private final String path;

    StorageReference(String path) {
        this.path = path;
    }

    public StorageReference child(String pathString) {
        // The child path is joined as given, without the slash clean-up Firebase does, so
        // child("a/") then child("b") gives a//b.
        return new StorageReference(path.isEmpty() ? pathString : path + "/" + pathString);
    }

    public String getPath() {
        return "/" + path;
    }

    public String getName() {
        return path.substring(path.lastIndexOf('/') + 1);
    }

    public UploadTask putFile(Uri uri) {
        return new UploadTask(() -> {
            File file = file();
            file.getParentFile().mkdirs();
            try (InputStream in = FirebaseStorage.context().getContentResolver().openInputStream(uri)) {
                return new UploadTask.TaskSnapshot(Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING));
            }
        });
    }

    public FileDownloadTask getFile(File destinationFile) {
        return new FileDownloadTask(() -> {
            File file = existing();
            Files.copy(file.toPath(), destinationFile.toPath(), StandardCopyOption.REPLACE_EXISTING);
            return new FileDownloadTask.TaskSnapshot(file.length());
        });
    }

    public Task<Uri> getDownloadUrl() {
        try {
            return Tasks.forResult(Uri.fromFile(existing()));
        } catch (IOException e) {
            return Tasks.forException(e);
        }
    }

    public Task<Void> delete() {
        try {
            existing().delete();
            return Tasks.forResult(null);
        } catch (IOException e) {
            return Tasks.forException(e);
        }
    }

    private File file() throws IOException {
        return new File(FirebaseStorage.bucket(), path);
    }

    private File existing() throws IOException {
        File file = file();
        if (!file.isFile()) {
            throw new FileNotFoundException("Object does not exist at location.");
        }
        return file;
    }
}
