/*
 * Opens UserProfileView for the fragment's currentUser, passing it as the usr_prof_data extra with
 * is_full_data set to true. It then replaces the default transition with the fall-down animation
 * on the host activity.
 */
package app.chat.ui;

import android.content.Intent;
import android.view.View;

import com.ixreria.chat_master.Activity.UserProfileView;
import com.ixreria.chat_master.R;

public class OpenUserProfileClickListener implements View.OnClickListener {

    public final StrangerFragment owner;

    public OpenUserProfileClickListener(StrangerFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(owner.getActivity(), UserProfileView.class);
        intent.putExtra("is_full_data", true);
        intent.putExtra("usr_prof_data", owner.currentUser);
        owner.startActivity(intent);
        owner.getActivity().overridePendingTransition(R.anim.da_item_anim_fall_down, R.anim.nothing);
    }
}
