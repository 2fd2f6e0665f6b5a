/*
 * Handles the send button in a chat. Gates run in this order: a VIP-only chat or zero gems shows
 * an upsell layout, and empty text shows a toast. A stored counter of messages left, defaulting to
 * 10, decides between sending and showing an ad; both paths spend one gem. A sent message is added
 * at the top of the local list and written to the realtime database, and the write result goes to
 * MessageSendCompleteListener. When the counter is used up, non-subscribers see an ad from
 * whichever network is ready and the counter refills after six seconds.
 */
package app.callbacks;

import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import app.resources.IdUtils;
import app.resources.UserSession;

import com.chartboost.sdk.Chartboost;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.ServerValue;
import com.ixreria.chat_master.Activity.ChatMessageActivity;
import com.ixreria.chat_master.Models.ChatMsgModel;
import com.startapp.sdk.adsbase.StartAppAd;
import com.unity3d.ads.UnityAds;

import java.util.HashMap;

public class SendMessageClickListener implements View.OnClickListener {

    public final ChatMessageActivity chatActivity;

    public SendMessageClickListener(ChatMessageActivity chatActivity) {
        this.chatActivity = chatActivity;
    }

    @Override
    public void onClick(View v) {

        // VIP-only chats never send; the VIP subscription layout fades in instead.
        if(chatActivity.isVipTalkOnly){
            ChatMessageActivity.fadeInView(chatActivity, chatActivity.vipSubsLayout);
            return;
        }

        // Zero or negative gems block sending even before the text is checked.
        if (chatActivity.userSession.getGems() <= 0) {
            ChatMessageActivity.fadeInView(chatActivity, chatActivity.subsLayout);
            return;
        }

        // making sure the message is not empty
        if (chatActivity.userMessageText.getText().toString().trim().length() <= 0) {
            Toast.makeText(chatActivity, "Type something", Toast.LENGTH_SHORT).show();
            return;
        }

        String textMessage = chatActivity.userMessageText.getText().toString().trim().toLowerCase();

        // A missing counter reads as 10. For example, a stored 3 becomes 2 and the message is
        // sent, while a stored 0 goes to the ad branch below.
        if (UserSession.preferences.getInt("userTotalMessageSent", 10) > 0) {
            chatActivity.userSession.setMessagesLeft(UserSession.preferences.getInt("userTotalMessageSent", 10) - 1);


            Log.e("", " sending messages ");
            // One gem is taken for each attempt here, before the block check.
            chatActivity.userSession.setGems(chatActivity.userSession.getGems() - 1);

            // If the other user's block list contains this user, the chat is deleted and the block
            // applied instead of sending; a null list counts as not blocked.
            if(chatActivity.otherUser.getBlockedUserIds() != null && chatActivity.otherUser.getBlockedUserIds().contains(chatActivity.userSession.getUserId())){
                chatActivity.deleteChatAndBlockUser();
                return;
            }

            Log.e("", " while sending message this is isalive " + chatActivity.isAiAlive);
            if (chatActivity.userMessageText.getText().toString().trim().length() >= 1) {

                boolean isSeen = true;
                // The local send time in milliseconds is the message id; it serves as the database
                // key and as the duplicate check against messageIds.
                final String messageIDString = "" + System.currentTimeMillis();
                String bot_message_text = "";

                // push new message to live database
                try {
                    HashMap<String, Object> newMessage = new HashMap<>();
                    newMessage.put("mUID", chatActivity.userSession.getUserId());
                    newMessage.put("messageId", messageIDString);
                    newMessage.put("msgContent", chatActivity.userMessageText.getText().toString().trim());
                    newMessage.put("msgType", 1);
                    newMessage.put("msgTimeStamp", ServerValue.TIMESTAMP);
                    newMessage.put("isAdultMsg", false);

                    // The message starts as seen when the other user has a live AI or the static
                    // activeChatUserId equals this user's id; otherwise it starts as unseen.
                    if ((chatActivity.otherUser.isHasUserAi() && chatActivity.isAiAlive) || ( ChatMessageActivity.activeChatUserId != null && ChatMessageActivity.activeChatUserId.equalsIgnoreCase(chatActivity.userSession.getUserId())) ) {
                        newMessage.put("msgSeenStatus", true);
                    } else {
                        newMessage.put("msgSeenStatus", false);
                        isSeen = false;
                    }

                    // A repeat id within the same millisecond is not added to the list twice,
                    // though the database write below still runs.
                    if (!chatActivity.messageIds.contains(messageIDString)) {
                        Log.e("", "seen status "+ isSeen +" is user ai " + chatActivity.otherUser.isHasUserAi());

                        // Adding messages to the model class
                        ChatMsgModel chatModelObject = new ChatMsgModel(chatActivity.userSession.getUserId(),
                                messageIDString, chatActivity.userMessageText.getText().toString().trim(),
                                1, System.currentTimeMillis(), isSeen, false);

                        // Index 0 keeps the newest message first, and both lists are inserted at
                        // the same index so their positions stay aligned.
                        chatActivity.messageIds.add(0, messageIDString);
                        chatActivity.messages.add(0, chatModelObject);
                        Log.e("", " time stamp " + chatModelObject.getMsgTimeStamp());

                        // The insert animates the new row; the range change then refreshes every
                        // row, because all earlier positions shift down by one.
                        chatActivity.messageAdapter.notifyItemInserted(0);
                        chatActivity.messageAdapter.notifyItemRangeChanged(0, chatActivity.messages.size());
                        chatActivity.messageList.smoothScrollToPosition(0);

                        // The untrimmed text is kept for the reply handler before the field is
                        // cleared; if the duplicate check skipped this block, the text stays
                        // empty.
                        bot_message_text = chatActivity.userMessageText.getText().toString();
                        chatActivity.userMessageText.setText("");
                    }
                    // pushing message to database
                    final String uniqueChatId = IdUtils.getChatId(chatActivity);
                    DatabaseReference rootRef = chatActivity.database.getReference("messages");
                    DatabaseReference uidRef = rootRef.child(uniqueChatId).child(chatActivity.userSession.getUserId()).child(chatActivity.otherUserId).child(messageIDString);

                    // The map carries the server TIMESTAMP placeholder, while the local model
                    // holds the device time; the listener gets the id, the map and the text.
                    uidRef.setValue(newMessage).addOnCompleteListener(new MessageSendCompleteListener(chatActivity,messageIDString, newMessage, bot_message_text));

                } catch (Exception e) {
                    // Errors from building or writing the message go only to the log and are never
                    // shown to the user.
                    Log.e("","this is error " + e.getMessage());
                }

            }
        } else {
            // Only non-subscribers see an ad; subscribers get 40 messages at once.
            if (!chatActivity.userSession.isSubscribed()) {
                Log.e("", "calling show video ads is unity " + UnityAds.isReady() + " is inmobi " + chatActivity.inmobiLoaded + " and " + chatActivity.interstitialAd.isReady());
                if (chatActivity.userSession.isSubscribed()) {
                    chatActivity.userSession.setMessagesLeft(25);
                } else {
                    // Ads are tried in order: Unity first, then the InMobi interstitial, then
                    // StartApp and Chartboost by turns.
                    if (UnityAds.isReady()) {
                        UnityAds.show(chatActivity);
                    } else if (chatActivity.interstitialAd.isReady()) {
                        chatActivity.interstitialAd.show();
                    } else {
                        // alternate between StartApp and Chartboost ads
                        if (!chatActivity.startAppShown) {
                            StartAppAd.showAd(chatActivity);
                            // startAppShown flips each time, so the two fallback networks
                            // alternate on successive sends with no messages left.
                            chatActivity.startAppShown = true;
                        } else {
                            chatActivity.startAppShown = false;
                            Chartboost.showInterstitial("Game Over");
                        }
                    }
                }

                Toast.makeText(chatActivity, " Just a moment ", Toast.LENGTH_SHORT).show();
                // After six seconds the counter is set to 25, and both gender branches give the
                // same value.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (chatActivity.userSession.getGender().equalsIgnoreCase("Female")) {
                            chatActivity.userSession.setMessagesLeft(25);
                        } else {
                            chatActivity.userSession.setMessagesLeft(25);
                        }
                    }
                }, 6000);
            } else {
                chatActivity.userSession.setMessagesLeft(40);
            }

            // This path also spends a gem, even though no message is sent.
            chatActivity.userSession.setGems(chatActivity.userSession.getGems() - 1);
        }
    }
}
