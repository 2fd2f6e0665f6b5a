// Stands in for com.google.firebase.auth.AuthResult: the outcome of creating or signing in an account (the app only waits for it).
package com.google.firebase.auth;

public interface AuthResult {
}
