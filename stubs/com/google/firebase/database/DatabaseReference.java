// Stands in for com.google.firebase.database.DatabaseReference: a path in the in-memory Realtime Database tree.
package com.google.firebase.database;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.StubSupport;

import java.util.ArrayList;
import java.util.List;

public class DatabaseReference {
    private final String path;

    DatabaseReference(String path) {
        this.path = String.join("/", keys(path));
    }

    static List<String> keys(String path) {
        List<String> keys = new ArrayList<>();
        for (String k : path.split("/")) if (!k.isEmpty()) keys.add(k);
        return keys;
    }

    public DatabaseReference child(String name) {
        return new DatabaseReference(path + "/" + name);
    }

    /**
     * The tree changes at once and the returned Task is already complete, whereas Firebase
     * completes it only once the server confirms the write.
     */
    public Task<Void> setValue(Object value) {
        FirebaseDatabase.write(path, value);
        return Tasks.forResult(null);
    }

    public Task<Void> removeValue() {
        return setValue(null);
    }

    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        Object now;
        synchronized (FirebaseDatabase.class) {
            now = FirebaseDatabase.read(path);
            FirebaseDatabase.LISTENERS.add(new Object[]{path, listener, now});
        }
        StubSupport.post(FirebaseDatabase.delivery(path, listener, now));
        return listener;
    }

    public void addListenerForSingleValueEvent(ValueEventListener listener) {
        StubSupport.post(FirebaseDatabase.delivery(path, listener, FirebaseDatabase.read(path)));
    }
}
