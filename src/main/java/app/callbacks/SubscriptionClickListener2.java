package app.callbacks;

import android.content.Intent;
import android.view.View;

import com.ixreria.chat_master.Activity.ChatMessageActivity;
import com.ixreria.chat_master.Activity.SubscriptionScreen;
import com.ixreria.chat_master.R;

public class SubscriptionClickListener2 implements View.OnClickListener{

    public final ChatMessageActivity chatActivity;

    public SubscriptionClickListener2(ChatMessageActivity chatActivity) {
        this.chatActivity = chatActivity;
    }

    @Override
    public void onClick(View v) {
        Intent ads_intent = new Intent(chatActivity, SubscriptionScreen.class);
        chatActivity.startActivity(ads_intent);
        chatActivity.overridePendingTransition(R.anim.nothing, R.anim.fade_in_anim);
    }
}
