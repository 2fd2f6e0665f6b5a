// Stands in for com.google.firebase.database.FirebaseDatabase (Realtime Database): one process-wide tree of values kept in memory,
// starting from the seed's nodes; value listeners hear of every change on the main looper.
package com.google.firebase.database;

import com.google.firebase.StubSupport;
import com.google.firebase.firestore.Seed;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class FirebaseDatabase {
    private static FirebaseDatabase instance;
    static Map<String, Object> root;
    static final List<Object[]> LISTENERS = new ArrayList<>(); // {path, ValueEventListener, last value delivered}

    @SuppressWarnings("unchecked")
    public static synchronized FirebaseDatabase getInstance() {
        if (instance == null) {
            instance = new FirebaseDatabase();
            root = (Map<String, Object>) Seed.database();
        }
        return instance;
    }

    /** Clears the tree and every listener; the seed is loaded again on next use. */
    public static synchronized void resetForTests() {
        instance = null;
        root = null;
        LISTENERS.clear();
    }

    public DatabaseReference getReference() {
        return new DatabaseReference("");
    }

    public DatabaseReference getReference(String path) {
        return new DatabaseReference(path);
    }

    /** A copy of the value at path, or null. */
    @SuppressWarnings("unchecked")
    static synchronized Object read(String path) {
        getInstance();
        Object v = root;
        for (String k : DatabaseReference.keys(path)) v = v instanceof Map ? ((Map<String, Object>) v).get(k) : null;
        return StubSupport.store(v);
    }

    /** Sets the value at path (null or an empty map removes it, and empty parents with it), then tells the listeners that saw a change. */
    @SuppressWarnings("unchecked")
    static void write(String path, Object value) {
        List<Runnable> deliveries = new ArrayList<>();
        synchronized (FirebaseDatabase.class) {
            getInstance();
            Object v = resolve(StubSupport.store(value), System.currentTimeMillis());
            List<String> keys = DatabaseReference.keys(path);
            if (keys.isEmpty()) root = v instanceof Map ? (Map<String, Object>) v : new LinkedHashMap<>();
            else put(root, keys, 0, v);
            for (Object[] l : LISTENERS) {
                Object now = read((String) l[0]);
                if (!Objects.equals(now, l[2])) {
                    l[2] = now;
                    deliveries.add(delivery((String) l[0], (ValueEventListener) l[1], now));
                }
            }
        }
        for (Runnable r : deliveries) StubSupport.post(r);
    }

    @SuppressWarnings("unchecked")
    private static void put(Map<String, Object> node, List<String> keys, int i, Object v) {
        String k = keys.get(i);
        if (i < keys.size() - 1) {
            if (!(node.get(k) instanceof Map)) node.put(k, new LinkedHashMap<String, Object>());
            put((Map<String, Object>) node.get(k), keys, i + 1, v);
            v = ((Map<?, ?>) node.get(k)).isEmpty() ? null : node.get(k);
        }
        if (v == null || v instanceof Map && ((Map<?, ?>) v).isEmpty()) node.remove(k);
        else node.put(k, v);
    }

    /** Replaces each ServerValue.TIMESTAMP with the time of the write. */
    @SuppressWarnings("unchecked")
    private static Object resolve(Object v, long now) {
        if (ServerValue.TIMESTAMP.equals(v)) return now;
        if (v instanceof Map) for (Map.Entry<String, Object> e : ((Map<String, Object>) v).entrySet()) e.setValue(resolve(e.getValue(), now));
        if (v instanceof List) ((List<Object>) v).replaceAll(o -> resolve(o, now));
        return v;
    }

    static Runnable delivery(String path, ValueEventListener listener, Object value) {
        return () -> listener.onDataChange(new DataSnapshot(path, value));
    }
}
