/*
 * Watches the chat input after each edit. Non-empty text tints the send button with the primary
 * color, records the edit time in lastTypingTime and schedules the activity's typingRunnable after
 * typingTimeoutMs. Empty text turns the button grey and, when typingState is not 0, sends
 * is_typing false through updateTypingStatus. The before-change and on-change callbacks do
 * nothing.
 */
package app.callbacks;

import android.annotation.SuppressLint;
import android.text.Editable;
import android.text.TextWatcher;

import com.ixreria.chat_master.Activity.ChatMessageActivity;
import com.ixreria.chat_master.R;

import java.util.HashMap;

public class TypingTextWatcher implements TextWatcher {

    public final ChatMessageActivity activity;
    public TypingTextWatcher(ChatMessageActivity activity){
        this.activity = activity;
    }
    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

    }

    @SuppressLint("ResourceAsColor")
    @Override
    public void afterTextChanged(Editable editable) {
        if (editable.toString().length() > 0) {
            // User started typing, change icon to primary color
            activity.sendMessageBtn.setColorFilter(activity.getResources().getColor(R.color.colorPrimary));
            activity.lastTypingTime = System.currentTimeMillis();
            // Each non-empty edit posts another delayed run without removing earlier ones, so
            // typing five characters queues five runs of typingRunnable.
            activity.typingHandler.postDelayed(activity.typingRunnable, activity.typingTimeoutMs);
        } else {
            if (activity.typingState!=0) {
                // User stopped typing, update typing status
                HashMap<String, Object> map = new HashMap<>();
                map.put("is_typing", false);
                ChatMessageActivity.updateTypingStatus(activity, map, false);

            }
            // Change the icon color back to its original state
            activity.sendMessageBtn.setColorFilter(activity.getResources().getColor(R.color.grey_600));
        }
    }
}
