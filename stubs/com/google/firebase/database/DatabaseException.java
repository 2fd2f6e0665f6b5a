// Stands in for com.google.firebase.database.DatabaseException: a Realtime Database error as an exception.
package com.google.firebase.database;

public class DatabaseException extends RuntimeException {
    DatabaseException(String message) {
        super(message);
    }
}
