/*
 * Opens the friend's profile screen with is_full_data set to false and the friend's user id.
 */
package app.chat.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.ixreria.chat_master.Activity.UserProfileView;
import com.ixreria.chat_master.Models.ChattingUsersModel;
import com.ixreria.chat_master.R;

public final class ProfileOpenClickListener implements View.OnClickListener {
    public final Activity activity;
    public final ChattingUsersModel chatUser;

    public ProfileOpenClickListener(Activity activity, ChattingUsersModel chatUser) {
        this.activity = activity;
        this.chatUser = chatUser;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, UserProfileView.class);
        intent.putExtra("is_full_data", false);
        intent.putExtra("", chatUser.getFrndUserId());
        activity.startActivity(intent);
        // This call comes right after startActivity so that the named enter and exit animations
        // apply to that launch.
        activity.overridePendingTransition(R.anim.da_item_anim_fall_down, R.anim.nothing);

    }
}
