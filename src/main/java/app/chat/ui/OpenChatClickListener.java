/*
 * Opens ChatMessageActivity for the user currently held by the StrangerFragment, passing that user
 * as the userData extra and using a fall-down enter animation. While that user is still null, it
 * shows a wait message instead.
 */
package app.chat.ui;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.ixreria.chat_master.Activity.ChatMessageActivity;
import com.ixreria.chat_master.R;

class OpenChatClickListener implements View.OnClickListener {
    private final StrangerFragment target;

    OpenChatClickListener(StrangerFragment target) {
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        if (target.currentUser != null) {
            Intent intent = new Intent(target.getActivity(), ChatMessageActivity.class);
            intent.putExtra("userData", target.currentUser);
            target.getActivity().startActivity(intent);
            // Called right after startActivity so that it replaces the default transition for this
            // launch.
            target.getActivity().overridePendingTransition(R.anim.da_item_anim_fall_down, R.anim.nothing);

        } else {
            Log.e("", "");
            Toast.makeText(target.getActivity(), "Please wait a moment", Toast.LENGTH_SHORT).show();
        }
    }
}
