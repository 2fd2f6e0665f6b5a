// Stands in for com.google.firebase.firestore.FirebaseFirestore (Cloud Firestore): one process-wide store of documents by path,
// kept in memory and seeded from Seed on first use. Writes apply at once; their gms Tasks are complete, and live queries hear of each change.
package com.google.firebase.firestore;

import com.google.firebase.StubSupport;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class FirebaseFirestore {
    static final TreeMap<String, Map<String, Object>> DOCS = new TreeMap<>();
    static final List<Query.Listening> LISTENING = new ArrayList<>();
    private static FirebaseFirestore instance;

    public static synchronized FirebaseFirestore getInstance() {
        if (instance == null) {
            instance = new FirebaseFirestore();
            Seed.load();
        }
        return instance;
    }

    /** Clears every document and live query; the seed is loaded again on next use. */
    public static synchronized void resetForTests() {
        instance = null;
        synchronized (DOCS) {
            DOCS.clear();
            LISTENING.clear();
        }
    }

    public CollectionReference collection(String path) {
        return new CollectionReference(path);
    }

    public WriteBatch batch() {
        return new WriteBatch();
    }

    static DocumentSnapshot read(String path) {
        synchronized (DOCS) {
            return new DocumentSnapshot(path, DOCS.get(path));
        }
    }

    /** Applies one write: data null deletes; merge merges maps deeply; update needs the document. False when there is none to update. */
    @SuppressWarnings("unchecked")
    static boolean write(String path, Object data, boolean merge, boolean update) {
        synchronized (DOCS) {
            Map<String, Object> old = DOCS.get(path);
            if (update && old == null) return false;
            if (data == null) DOCS.remove(path);
            else {
                Map<String, Object> doc = (merge || update) && old != null ? old : new LinkedHashMap<>();
                for (Map.Entry<String, Object> e : ((Map<String, Object>) StubSupport.store(data)).entrySet())
                    put(doc, e.getKey(), e.getValue(), merge);
                DOCS.put(path, doc);
            }
            return true;
        }
    }

    @SuppressWarnings("unchecked")
    private static void put(Map<String, Object> doc, String key, Object v, boolean merge) {
        if (v instanceof FieldValue) ((FieldValue) v).apply(doc, key);
        else if (v instanceof Map) {
            Map<String, Object> m = merge && doc.get(key) instanceof Map ? (Map<String, Object>) doc.get(key) : new LinkedHashMap<>();
            for (Map.Entry<String, Object> e : ((Map<String, Object>) v).entrySet()) put(m, e.getKey(), e.getValue(), merge);
            doc.put(key, m);
        } else doc.put(key, v);
    }

    /** Tells every live query about the store's new state. */
    static void changed() {
        List<Query.Listening> all;
        synchronized (DOCS) {
            all = new ArrayList<>(LISTENING);
        }
        for (Query.Listening l : all) l.fire();
    }
}
