// Stands in for com.google.firebase.firestore.DocumentReference: reads and writes one document of the in-memory store.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Map;

public class DocumentReference {
    final String path;

    DocumentReference(String path) {
        this.path = path;
    }

    public CollectionReference collection(String name) {
        return new CollectionReference(path + "/" + name);
    }

    /**
     * Already complete when returned, unlike Firestore's asynchronous task.
     */
    public Task<DocumentSnapshot> get() {
        return Tasks.forResult(FirebaseFirestore.read(path));
    }

    public Task<Void> set(Object data) {
        return set(data, null);
    }

    /**
     * Any non-null options merge; null means a plain set, where Firestore throws on null options.
     */
    public Task<Void> set(Object data, SetOptions options) {
        return done(FirebaseFirestore.write(path, data, options != null, false));
    }

    public Task<Void> update(Map<String, Object> data) {
        return done(FirebaseFirestore.write(path, data, false, true));
    }

    public Task<Void> delete() {
        return done(FirebaseFirestore.write(path, null, false, false));
    }

    private Task<Void> done(boolean ok) {
        if (!ok) return Tasks.forException(new FirebaseFirestoreException("NOT_FOUND: No document to update: " + path));
        FirebaseFirestore.changed();
        return Tasks.forResult(null);
    }
}
