// Stands in for com.google.firebase.database.ValueEventListener: receives the value at a path, now and after each change.
package com.google.firebase.database;

public interface ValueEventListener {
    void onDataChange(DataSnapshot snapshot);

    void onCancelled(DatabaseError error);
}
