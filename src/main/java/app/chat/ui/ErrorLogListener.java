/*
 * Failure callback that only logs the exception message; its constructor ignores the fragment
 * passed in.
 */
package app.chat.ui;

import android.util.Log;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnFailureListener;

public class ErrorLogListener implements OnFailureListener {

    public ErrorLogListener(StrangerFragment owner) {
    }

    @Override
    public void onFailure(@NonNull Exception e) {
        Log.e("", "this is error " + e.getMessage());
    }

}
