// Stands in for com.google.firebase.messaging.FirebaseMessaging: keeps the topics this install subscribes to (no server sends to them here).
package com.google.firebase.messaging;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Set;
import java.util.TreeSet;

public class FirebaseMessaging {
    private static FirebaseMessaging instance;
    static final Set<String> TOPICS = new TreeSet<>();

    public static synchronized FirebaseMessaging getInstance() {
        if (instance == null) instance = new FirebaseMessaging();
        return instance;
    }

    /** Forgets every subscription. */
    public static synchronized void resetForTests() {
        TOPICS.clear();
    }

    public Task<Void> subscribeToTopic(String topic) {
        synchronized (FirebaseMessaging.class) {
            TOPICS.add(topic);
        }
        return Tasks.forResult(null);
    }
}
