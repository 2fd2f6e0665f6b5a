// Stands in for com.google.firebase.storage.StorageReference: a path in the storage kept under the app's files dir (firebase-storage/<path>).
package com.google.firebase.storage;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.StubSupport;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;

public class StorageReference {
    private final String path;

    StorageReference(String path) {
        StringBuilder p = new StringBuilder();
        for (String k : path.split("/")) if (!k.isEmpty()) p.append('/').append(k);
        this.path = p.length() == 0 ? "/" : p.toString();
    }

    /**
     * An empty name gives this same path here; Firebase Storage rejects an empty child name.
     */
    public StorageReference child(String name) {
        return new StorageReference(path + "/" + name);
    }

    public String getPath() {
        return path;
    }

    private File file() {
        return new File(new File(StubSupport.app().getFilesDir(), "firebase-storage"), path);
    }

    public UploadTask putBytes(byte[] bytes) {
        File f = file();
        f.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(bytes);
            return new UploadTask(Tasks.forResult(new UploadTask.TaskSnapshot()));
        } catch (IOException e) {
            return new UploadTask(Tasks.forException(e));
        }
    }

    public Task<byte[]> getBytes(long maxDownloadSizeBytes) {
        File f = file();
        try {
            // Failures come back as IOException here; Firebase Storage reports them as
            // StorageException with an error code.
            if (!f.isFile()) throw new IOException("Object does not exist at location: " + path);
            if (f.length() > maxDownloadSizeBytes) throw new IOException("The maximum allowed buffer size was exceeded.");
            return Tasks.forResult(Files.readAllBytes(f.toPath()));
        } catch (IOException e) {
            return Tasks.forException(e);
        }
    }

    public Task<Void> delete() {
        return file().delete() ? Tasks.forResult(null) : Tasks.forException(new IOException("Object does not exist at location: " + path));
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof StorageReference && ((StorageReference) o).path.equals(path);
    }

    @Override
    public int hashCode() {
        return path.hashCode();
    }
}
