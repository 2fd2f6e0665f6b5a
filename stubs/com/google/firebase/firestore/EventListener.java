// Stands in for com.google.firebase.firestore.EventListener: receives a live query's snapshots.
package com.google.firebase.firestore;

public interface EventListener<T> {
    void onEvent(T value, FirebaseFirestoreException error);
}
