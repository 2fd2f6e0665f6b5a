/*
 * Renders a chat conversation in a RecyclerView, choosing a row layout per message from who sent
 * it and whether it is an image. getItemViewType compares each message's sender id with the
 * signed-in user id from the UserSession built in the constructor, onCreateViewHolder maps the
 * resulting code to a layout and holder class, and onBindViewHolder fills the holder by checking
 * its class. Null entries in the message list stand for a loading row, and messages flagged as
 * ads, or lacking either id, are shown through the ad holder.
 */
package app.adapter;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import app.resources.TimeFormatter;
import app.resources.UserSession;
import app.chat.adapter.ReceivedImageViewHolder;
import app.chat.adapter.MessageImageViewHolder;
import app.chat.adapter.MessageViewHolder;
import app.chat.adapter.NativeAdViewHolder;
import app.chat.adapter.TextMessageViewHolder;

import com.ixreria.chat_master.Models.ChatMsgModel;
import com.ixreria.chat_master.R;

import java.util.ArrayList;

public class ChatMessagesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

  public ArrayList<ChatMsgModel> messages;
  public Activity activity;
  /**
   * Built from the activity in the constructor and read on every getItemViewType call to tell the
   * user's own messages from received ones.
   */
  public UserSession userSession;

  public ChatMessagesAdapter(Activity activity, ArrayList<ChatMsgModel> messages) {
    this.messages = messages;
    this.activity = activity;
    userSession = new UserSession(activity);
  }

  @Override
  public int getItemCount() {
    return messages != null ? messages.size() : 0;
  }

  @Override
  public int getItemViewType(int position) {

    //this is a loading item

    if (messages.get(position) == null) {
      // View codes used by this adapter: 11 loading, 10 ad, 4 own image, 2 own other, 3 received
      // image, 1 received other; msgType 2 marks an image message.
      return 11;
    }

    //if an ad object

    if (messages.get(position).isAds()) {
      return 10;
    }

    if (messages.get(position).getmUID() == null || userSession.getUserId() == null) {
      // Without a sender id or a signed-in user id the message cannot be placed on either side,
      // and the equalsIgnoreCase call below would fail on null, so it falls back to the ad code.
      return 10;
    }

    //if message is sent by current user

    if (messages.get(position).getmUID().equalsIgnoreCase(userSession.getUserId())) {
      //if image

      if (messages.get(position).getMsgType() == 2) {
        // Example: a message whose sender id matches the session id ignoring case and whose
        // msgType is 2 gets 4.
        return 4;
      }

      //if other message

      return 2;
    } else {

      //if image message
      if (messages.get(position).getMsgType() == 2) {
        // Example: a message from another sender with msgType 2 gets 3; any other type from them
        // gets 1.
        return 3;
      }

      //if other message

      return 1;
    }

  }

  /**
   * Branches test holder classes rather than view codes, so each branch must match a class that
   * onCreateViewHolder creates.
   */
  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
    if (holder instanceof NativeAdViewHolder) {
      NativeAdViewHolder viewHolder = (NativeAdViewHolder) holder;
      // Ad rows receive only the activity as context; nothing from the message is bound to them.
      viewHolder.context = activity;
    } else if (holder instanceof ReceivedImageViewHolder) {
      ReceivedImageViewHolder viewHolder = (ReceivedImageViewHolder) holder;
      ReceivedImageViewHolder.bind(viewHolder, activity, messages.get(position));
    } else if (holder instanceof MessageImageViewHolder) {
      final MessageImageViewHolder viewHolder = (MessageImageViewHolder) holder;
      MessageImageViewHolder.bind(viewHolder, activity, messages.get(position));
    } else if (holder instanceof TextMessageViewHolder) {
      final TextMessageViewHolder viewHolder = (TextMessageViewHolder) holder;

      ChatMsgModel message = messages.get(position);

      viewHolder.text.setText(message.getMsgContent().trim());

      //format time and set it
      String mTime = TimeFormatter.format(message.getMsgTimeStamp());

      Log.e("", " message " + message.getMsgContent());
      Log.e("", " time stamp " + message.getMsgTimeStamp());

      // Only the user's own text rows (code 2) show a status icon: a double check when
      // msgSeenStatus is true, a single check otherwise, drawn at the end of the time text.
      if (message.isMsgSeenStatus()) {
        Drawable img = activity.getResources().getDrawable(R.drawable.ic_double_check);
        // setCompoundDrawables draws with the bounds already set on the drawable, so without
        // setBounds the icon would not appear.
        img.setBounds(0, 0, 42, 36);
        viewHolder.time.setCompoundDrawables(null, null, img, null);
      } else {

        Drawable img = activity.getResources().getDrawable(R.drawable.ic_correct);
        img.setBounds(0, 0, 40, 36);
        viewHolder.time.setCompoundDrawables(null, null, img, null);
      }

      // The trailing spaces pad the time text before the icon drawn at its end.
      viewHolder.time.setText(mTime + "    ");
    } else if (holder instanceof MessageViewHolder) {

      final MessageViewHolder viewHolder = (MessageViewHolder) holder;
      ChatMsgModel message = messages.get(position);

      viewHolder.messageText.setText(message.getMsgContent().trim());

      //format time and set it
      String mTime = TimeFormatter.format(message.getMsgTimeStamp());
      viewHolder.messageTime.setText(mTime);
    } else if (holder instanceof LoadingViewHolder) {
      LoadingViewHolder viewHolder = (LoadingViewHolder) holder;
      // Loading rows come from code 11 and from any code not mapped in onCreateViewHolder.
      viewHolder.progressBar.setVisibility(View.VISIBLE);
    }

  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    RecyclerView.ViewHolder viewHolder;


    // Each branch mirrors a code from getItemViewType; 11 and any other code fall through to the
    // loading layout.
    if (viewType == 2) {
      View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.single_first_msg_layout, parent, false);
      viewHolder = new TextMessageViewHolder(itemView);
    } else if (viewType == 10) {

      View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.native_maditation_ads_holder_file, parent, false);
      viewHolder = new NativeAdViewHolder(itemView);
    } else if (viewType == 1) {
      View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.single_sec_msg_layout, parent, false);
      viewHolder = new MessageViewHolder(itemView);
    } else if (viewType == 4) {
      View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.single_first_img_msg_layout, parent, false);
      viewHolder = new MessageImageViewHolder(itemView);
    } else if (viewType == 3) {
      View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.single_sec_img_msg_layout, parent, false);
      viewHolder = new ReceivedImageViewHolder(itemView);
    } else {
      View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.loading_progress, parent, false);
      viewHolder = new LoadingViewHolder(itemView);
    }


    return viewHolder;
  }

  /**
   * Holder for the loading row; it finds the progress bar by id and shows it on creation, and
   * binding shows it again when the row is recycled.
   */
  public static class LoadingViewHolder extends RecyclerView.ViewHolder {

    public ProgressBar progressBar;

    public LoadingViewHolder(View itemView) {
      super(itemView);

      progressBar = itemView.findViewById(R.id.progress_bar);

      progressBar.setVisibility(View.VISIBLE);
    }
  }

}
