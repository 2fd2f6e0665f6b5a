// Stands in for com.google.firebase.firestore.ListenerRegistration: stops a live query.
package com.google.firebase.firestore;

public interface ListenerRegistration {
    void remove();
}
