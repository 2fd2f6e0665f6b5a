// Stands in for com.google.firebase.firestore.DocumentChange: one document added to, changed in or removed from a query's results.
package com.google.firebase.firestore;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class DocumentChange {
    public enum Type { ADDED, MODIFIED, REMOVED }

    private final Type type;
    private final QueryDocumentSnapshot doc;

    DocumentChange(Type type, QueryDocumentSnapshot doc) {
        this.type = type;
        this.doc = doc;
    }

    public Type getType() {
        return type;
    }

    public QueryDocumentSnapshot getDocument() {
        return doc;
    }

    /** The changes from the results before (null: none delivered yet) to now: removals first, then additions and modifications in order. */
    static List<DocumentChange> between(List<QueryDocumentSnapshot> before, List<QueryDocumentSnapshot> now) {
        Map<String, QueryDocumentSnapshot> old = new LinkedHashMap<>();
        if (before != null) for (QueryDocumentSnapshot d : before) old.put(d.path, d);
        List<DocumentChange> added = new ArrayList<>();
        for (QueryDocumentSnapshot d : now) {
            QueryDocumentSnapshot o = old.remove(d.path);
            if (o == null) added.add(new DocumentChange(Type.ADDED, d));
            else if (!o.data.equals(d.data)) added.add(new DocumentChange(Type.MODIFIED, d));
        }
        List<DocumentChange> all = new ArrayList<>();
        for (QueryDocumentSnapshot o : old.values()) all.add(new DocumentChange(Type.REMOVED, o));
        all.addAll(added);
        return all;
    }
}
