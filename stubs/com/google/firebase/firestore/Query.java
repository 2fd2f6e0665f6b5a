// Stands in for com.google.firebase.firestore.Query: filters, orders, pages and limits the documents of one collection of the
// in-memory store, once (get) or live (addSnapshotListener, delivered on the main looper at once and after every change).
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.StubSupport;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class Query {
    public enum Direction { ASCENDING, DESCENDING }

    final String path;
    private final List<Object[]> where;   // {field, stored value}
    private final List<Object[]> order;   // {field, Direction}
    private final long limit;
    private final DocumentSnapshot after;

    Query(String path) {
        this(path, Collections.emptyList(), Collections.emptyList(), -1, null);
    }

    private Query(String path, List<Object[]> where, List<Object[]> order, long limit, DocumentSnapshot after) {
        this.path = path;
        this.where = where;
        this.order = order;
        this.limit = limit;
        this.after = after;
    }

    private static List<Object[]> plus(List<Object[]> l, Object... item) {
        List<Object[]> r = new ArrayList<>(l);
        r.add(item);
        return r;
    }

    /**
     * The field is a top-level key here; Firestore reads a dotted field name as a path into nested
     * maps.
     */
    public Query whereEqualTo(String field, Object value) {
        return new Query(path, plus(where, field, StubSupport.store(value)), order, limit, after);
    }

    public Query orderBy(String field, Direction direction) {
        return new Query(path, where, plus(order, field, direction), limit, after);
    }

    /**
     * Zero or a negative count is accepted here (negative means no limit, zero gives no
     * documents), while Firestore throws unless the limit is positive.
     */
    public Query limit(long n) {
        return new Query(path, where, order, n, after);
    }

    /** As in Firestore, a null snapshot is refused. */
    public Query startAfter(DocumentSnapshot snapshot) {
        // A snapshot of a missing document is accepted here and compares by null fields; Firestore
        // throws for one.
        return new Query(path, where, order, limit, Objects.requireNonNull(snapshot, "Provided snapshot must not be null."));
    }

    /**
     * The task is already complete when returned, unlike Firestore's asynchronous one.
     */
    public Task<QuerySnapshot> get() {
        List<QueryDocumentSnapshot> docs = run();
        return Tasks.forResult(new QuerySnapshot(docs, DocumentChange.between(null, docs)));
    }

    public ListenerRegistration addSnapshotListener(EventListener<QuerySnapshot> listener) {
        Listening l = new Listening(this, listener);
        synchronized (FirebaseFirestore.DOCS) {
            FirebaseFirestore.LISTENING.add(l);
        }
        l.fire();
        return () -> {
            synchronized (FirebaseFirestore.DOCS) {
                FirebaseFirestore.LISTENING.remove(l);
            }
        };
    }

    /** The matching documents directly under path; as in Firestore, a document without an ordered field is left out. */
    List<QueryDocumentSnapshot> run() {
        List<QueryDocumentSnapshot> out = new ArrayList<>();
        synchronized (FirebaseFirestore.DOCS) {
            for (Map.Entry<String, Map<String, Object>> e : FirebaseFirestore.DOCS.tailMap(path + "/").entrySet()) {
                String p = e.getKey();
                if (!p.startsWith(path + "/")) break;
                if (p.indexOf('/', path.length() + 1) >= 0) continue;
                Map<String, Object> d = e.getValue();
                boolean ok = true;
                for (Object[] w : where) ok &= d.containsKey(w[0]) && same(d.get(w[0]), w[1]);
                for (Object[] o : order) ok &= d.containsKey(o[0]);
                if (ok) out.add(new QueryDocumentSnapshot(p, d));
            }
        }
        out.sort(this::compare);
        if (after != null) out.removeIf(d -> compare(d, after) <= 0);
        return limit >= 0 && out.size() > limit ? new ArrayList<>(out.subList(0, (int) limit)) : out;
    }

    private int compare(DocumentSnapshot a, DocumentSnapshot b) {
        boolean desc = false;
        for (Object[] o : order) {
            desc = o[1] == Direction.DESCENDING;
            int c = compareValues(a.get((String) o[0]), b.get((String) o[0]));
            if (c != 0) return desc ? -c : c;
        }
        int c = a.getId().compareTo(b.getId());
        return desc ? -c : c;
    }

    private static boolean same(Object a, Object b) {
        return a instanceof Number && b instanceof Number ? ((Number) a).doubleValue() == ((Number) b).doubleValue() : Objects.equals(a, b);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static int compareValues(Object a, Object b) {
        int ra = rank(a), rb = rank(b);
        if (ra != rb) return Integer.compare(ra, rb);
        if (a instanceof Number) return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
        // Values of rank 5, such as lists and maps, compare equal here when not Comparable, while
        // Firestore orders arrays and maps element by element.
        return a instanceof Comparable ? ((Comparable) a).compareTo(b) : 0;
    }

    private static int rank(Object v) {
        return v == null ? 0 : v instanceof Boolean ? 1 : v instanceof Number ? 2 : v instanceof Date ? 3 : v instanceof String ? 4 : 5;
    }

    /** A live query: works out the changes since its last delivery and hands them to its listener on the main looper. */
    static final class Listening {
        private final Query query;
        private final EventListener<QuerySnapshot> listener;
        private List<QueryDocumentSnapshot> last;

        Listening(Query query, EventListener<QuerySnapshot> listener) {
            this.query = query;
            this.listener = listener;
        }

        void fire() {
            List<QueryDocumentSnapshot> now = query.run();
            List<DocumentChange> changes = DocumentChange.between(last, now);
            if (last != null && changes.isEmpty()) return;
            last = now;
            QuerySnapshot snapshot = new QuerySnapshot(now, changes);
            StubSupport.post(() -> {
                boolean live;
                synchronized (FirebaseFirestore.DOCS) {
                    live = FirebaseFirestore.LISTENING.contains(this);
                }
                if (live) listener.onEvent(snapshot, null);
            });
        }
    }
}
