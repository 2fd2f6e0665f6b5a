// Stands in for com.google.firebase.storage.FirebaseStorage (Cloud Storage): bytes by path, kept in files under the app's files dir.
package com.google.firebase.storage;

import com.google.firebase.StubSupport;

import java.io.File;

public class FirebaseStorage {
    private static FirebaseStorage instance;

    public static synchronized FirebaseStorage getInstance() {
        if (instance == null) instance = new FirebaseStorage();
        return instance;
    }

    public StorageReference getReference() {
        return new StorageReference("");
    }

    /** Deletes every stored file. */
    public static void resetForTests() {
        delete(new File(StubSupport.app().getFilesDir(), "firebase-storage"));
    }

    private static void delete(File f) {
        File[] children = f.listFiles();
        if (children != null) for (File c : children) delete(c);
        f.delete();
    }
}
