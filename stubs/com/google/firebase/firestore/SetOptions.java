// Stands in for com.google.firebase.firestore.SetOptions: merge() makes a set keep the fields it does not name.
package com.google.firebase.firestore;

public final class SetOptions {
    private SetOptions() {}

    public static SetOptions merge() {
        return new SetOptions();
    }
}
