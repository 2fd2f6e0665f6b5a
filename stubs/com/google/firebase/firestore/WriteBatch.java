// Stands in for com.google.firebase.firestore.WriteBatch: writes kept until commit, then applied together.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.List;

public class WriteBatch {
    private final List<Runnable> writes = new ArrayList<>();

    public WriteBatch set(DocumentReference ref, Object data, SetOptions options) {
        writes.add(() -> FirebaseFirestore.write(ref.path, data, options != null, false));
        return this;
    }

    public Task<Void> commit() {
        synchronized (FirebaseFirestore.DOCS) {
            for (Runnable w : writes) w.run();
        }
        FirebaseFirestore.changed();
        return Tasks.forResult(null);
    }
}
