/*
 * Opens a chat with one user from a dialog: a click dismisses the dialog and starts
 * ChatMessageActivity with the user under the "userData" extra, using a fall-down enter animation.
 */
package app.chat.list;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.ixreria.chat_master.Activity.ChatMessageActivity;
import com.ixreria.chat_master.Models.UserDataModel;
import com.ixreria.chat_master.R;

public class OpenChatClickListener implements View.OnClickListener {
    public final BlockedUsersFragment fragment;
    public final AlertDialog dialog;
    public final UserDataModel user;
    public final Activity activity;

    public OpenChatClickListener(BlockedUsersFragment fragment, AlertDialog dialog, UserDataModel user, Activity activity) {
        this.fragment = fragment;
        this.dialog = dialog;
        this.user = user;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.dialog.dismiss();
        Intent intent = new Intent(this.fragment.getActivity(), ChatMessageActivity.class);
        intent.putExtra("userData", this.user);
        this.activity.startActivity(intent);
        // overridePendingTransition takes effect only when called right after startActivity, as
        // here.
        this.activity.overridePendingTransition(R.anim.da_item_anim_fall_down, R.anim.nothing);
    }
}
