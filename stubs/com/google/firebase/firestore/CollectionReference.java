// Stands in for com.google.firebase.firestore.CollectionReference: a query over the documents directly under a collection path.
package com.google.firebase.firestore;

public class CollectionReference extends Query {
    CollectionReference(String path) {
        super(path);
    }

    public DocumentReference document(String id) {
        return new DocumentReference(path + "/" + id);
    }
}
