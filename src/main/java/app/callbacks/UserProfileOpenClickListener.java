/*
 * Opens the profile screen for the chat partner, passing activity.otherUser as "usr_prof_data"
 * with "is_full_data" set to true. It then plays the fall-down animation and finishes the chat
 * screen, so Back from the profile does not return to this chat.
 */
package app.callbacks;

import android.content.Intent;
import android.view.View;

import com.ixreria.chat_master.Activity.ChatMessageActivity;
import com.ixreria.chat_master.Activity.UserProfileView;
import com.ixreria.chat_master.R;

public class UserProfileOpenClickListener implements View.OnClickListener {

    public final ChatMessageActivity activity;

    public UserProfileOpenClickListener(ChatMessageActivity activity){
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {

        Intent intent = new Intent(activity, UserProfileView.class);
        intent.putExtra("is_full_data",true);
        intent.putExtra("usr_prof_data",activity.otherUser);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.da_item_anim_fall_down,R.anim.nothing);
        activity.finish();

    }
}
