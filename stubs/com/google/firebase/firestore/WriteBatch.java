// Stands in for com.google.firebase.firestore.WriteBatch: writes kept until commit, then applied together.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.StubSupport;

import java.util.ArrayList;
import java.util.List;

public class WriteBatch {
    private final List<Runnable> writes = new ArrayList<>();

    public WriteBatch set(DocumentReference ref, Object data, SetOptions options) {
        Object copy = StubSupport.store(data); // taken now, as Firestore does: later changes to data don't reach the batch
        writes.add(() -> FirebaseFirestore.write(ref.path, copy, options != null, false));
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
