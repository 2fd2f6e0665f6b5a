/*
 * From the profile screen, opens a chat with the viewed user by passing profileView.userData as
 * the "userData" extra to ChatMessageActivity. It then plays the fall-down animation and finishes
 * the profile screen. While userData is null it only shows a "Please wait a moment" toast.
 */
package app.callbacks;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.ixreria.chat_master.Activity.ChatMessageActivity;
import com.ixreria.chat_master.Activity.UserProfileView;
import com.ixreria.chat_master.R;

public class ProfileOpenClickListener implements View.OnClickListener {
    public final UserProfileView profileView;

    public ProfileOpenClickListener(UserProfileView profileView){
        this.profileView = profileView;
    }

    @Override
    public void onClick(View v) {
        // A null userData would give the chat screen no user, so the tap is refused until the
        // field is set.
        if(profileView.userData!=null){
            Intent intent = new Intent(profileView, ChatMessageActivity.class);
            intent.putExtra("userData",profileView.userData);
            profileView.startActivity(intent);
            profileView.overridePendingTransition(R.anim.da_item_anim_fall_down,R.anim.nothing);
            profileView.finish();
        }else{
            Log.e("","");
            Toast.makeText(profileView,"Please wait a moment",Toast.LENGTH_SHORT).show();
        }
    }
}
