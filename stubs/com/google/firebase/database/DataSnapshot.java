// Stands in for com.google.firebase.database.DataSnapshot: a copy of the value at one path of the Realtime Database tree.
package com.google.firebase.database;

import com.google.firebase.StubSupport;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

public class DataSnapshot {
    private final String path;
    private final Object value;

    DataSnapshot(String path, Object value) {
        this.path = path;
        this.value = value;
    }

    public boolean exists() {
        return value != null;
    }

    public String getKey() {
        return path.isEmpty() ? null : path.substring(path.lastIndexOf('/') + 1);
    }

    public Object getValue() {
        return StubSupport.store(value);
    }

    @SuppressWarnings("unchecked")
    public <T> T getValue(Class<T> type) {
        return (T) StubSupport.convert(value, type);
    }

    /**
     * Any name is accepted here, while Firebase's child() throws a DatabaseException for a path
     * holding '.', '#', '$', '[' or ']'.
     */
    public DataSnapshot child(String name) {
        Object v = value;
        for (String k : DatabaseReference.keys(name)) v = v instanceof Map ? ((Map<?, ?>) v).get(k) : null;
        return new DataSnapshot(path.isEmpty() ? name : path + "/" + name, v);
    }

    /** The children in key order: keys that are 32-bit integers first, by value, then the others as strings. */
    @SuppressWarnings("unchecked")
    public Iterable<DataSnapshot> getChildren() {
        List<String> keys = value instanceof Map ? new ArrayList<>(((Map<String, ?>) value).keySet()) : new ArrayList<>();
        keys.sort(Comparator.comparing((String k) -> intKey(k) == null).thenComparing(k -> intKey(k) == null ? 0 : intKey(k)).thenComparing(k -> k));
        List<DataSnapshot> children = new ArrayList<>();
        for (String k : keys) children.add(child(k));
        return children;
    }

    private static Integer intKey(String k) {
        try {
            return Integer.valueOf(k);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    public boolean hasChild(String name) {
        return child(name).exists();
    }

    @Override
    public String toString() {
        return "DataSnapshot { key = " + getKey() + ", value = " + value + " }";
    }
}
