// Stands in for com.google.firebase.firestore.FirebaseFirestoreException: the failure of a Firestore operation.
package com.google.firebase.firestore;

public class FirebaseFirestoreException extends Exception {
    FirebaseFirestoreException(String message) {
        super(message);
    }
}
