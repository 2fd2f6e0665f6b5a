// Stands in for com.google.firebase.firestore.DocumentSnapshot: a copy of one document (or its absence) at the time of reading.
package com.google.firebase.firestore;

import com.google.firebase.StubSupport;

import java.util.Map;

public class DocumentSnapshot {
    final String path;
    final Map<String, Object> data;

    @SuppressWarnings("unchecked")
    DocumentSnapshot(String path, Map<String, Object> data) {
        this.path = path;
        this.data = (Map<String, Object>) StubSupport.store(data);
    }

    public boolean exists() {
        return data != null;
    }

    public String getId() {
        return path.substring(path.lastIndexOf('/') + 1);
    }

    public Map<String, Object> getData() {
        return data;
    }

    public boolean contains(String field) {
        return data != null && data.containsKey(field);
    }

    /**
     * Reads a top-level key only and is package-private; Firestore's public get treats a dotted
     * name as a path into nested maps.
     */
    Object get(String field) {
        return data == null ? null : data.get(field);
    }

    public String getString(String field) {
        return (String) get(field);
    }

    public Long getLong(String field) {
        Number n = (Number) get(field);
        return n == null ? null : n.longValue();
    }

    public Boolean getBoolean(String field) {
        return (Boolean) get(field);
    }

    public <T> T toObject(Class<T> type) {
        return data == null ? null : type.cast(StubSupport.convert(data, type));
    }

    @Override
    public String toString() {
        return "DocumentSnapshot{key=" + path + ", doc=" + data + "}";
    }
}
