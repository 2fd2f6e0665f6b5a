// Stands in for com.google.firebase.iid.FirebaseInstanceId: one token per install, kept in the app's SharedPreferences.
package com.google.firebase.iid;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.StubSupport;

import java.util.UUID;

public class FirebaseInstanceId {
    private static FirebaseInstanceId instance;

    public static synchronized FirebaseInstanceId getInstance() {
        if (instance == null) instance = new FirebaseInstanceId();
        return instance;
    }

    public synchronized Task<InstanceIdResult> getInstanceId() {
        SharedPreferences prefs = StubSupport.app().getSharedPreferences("com.google.android.gms.appid", Context.MODE_PRIVATE);
        String token = prefs.getString("token", null);
        if (token == null) {
            // The token is made locally from two random UUIDs without dashes, where Firebase's
            // comes from its servers.
            token = UUID.randomUUID().toString().replace("-", "") + UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString("token", token).apply();
        }
        String finalToken = token;
        return Tasks.forResult(() -> finalToken);
    }
}
