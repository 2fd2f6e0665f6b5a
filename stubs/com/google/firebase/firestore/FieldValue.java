// Stands in for com.google.firebase.firestore.FieldValue: a field change worked out when the write is applied.
package com.google.firebase.firestore;

import com.google.firebase.StubSupport;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Map;

public final class FieldValue implements StubSupport.FieldValueMarker {
    private final String op;
    private final Object arg;

    private FieldValue(String op, Object arg) {
        this.op = op;
        this.arg = arg;
    }

    public static FieldValue serverTimestamp() {
        return new FieldValue("time", null);
    }

    /**
     * Only a long step exists here; Firestore also has increment(double).
     */
    public static FieldValue increment(long by) {
        return new FieldValue("inc", by);
    }

    public static FieldValue arrayUnion(Object... items) {
        return new FieldValue("union", StubSupport.store(Arrays.asList(items)));
    }

    public static FieldValue arrayRemove(Object... items) {
        return new FieldValue("remove", StubSupport.store(Arrays.asList(items)));
    }

    void apply(Map<String, Object> doc, String key) {
        Object old = doc.get(key);
        List<Object> list = old instanceof List ? new ArrayList<>((List<?>) old) : new ArrayList<>();
        switch (op) {
            case "time":
                doc.put(key, new Date());
                return;
            case "inc":
                doc.put(key, old instanceof Long ? (Long) old + (Long) arg : old instanceof Double ? (Double) old + (Long) arg : arg);
                return;
            case "union":
                for (Object o : (List<?>) arg) if (!list.contains(o)) list.add(o);
                break;
            default:
                list.removeAll((List<?>) arg);
        }
        doc.put(key, list);
    }
}
