package app.callbacks;

import android.Manifest;
import android.view.View;

import com.ixreria.chat_master.Activity.ChatMessageActivity;

/** OnClickListener of the chat screen's "ENABLE" snackbar action: asks for the READ/WRITE external-storage permission. */
public class EnablePermissionClickListener implements View.OnClickListener {
    public final ChatMessageActivity activity;

    public EnablePermissionClickListener(ChatMessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE}, 2001);
    }
}
