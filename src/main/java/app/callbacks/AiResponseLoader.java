/*
 * Handles a Firestore document read for the chat screen. When the task succeeds and the document
 * exists, it parses the document's ai_response_messages string as a JSON array and appends each
 * entry to two activity lists: the trimmed text, and an AiMessage built from the untrimmed content
 * and its integer type. A failed task does nothing, and a missing document only writes to the log.
 */
package app.callbacks;

import android.util.Log;

import app.resources.AiMessage;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.DocumentSnapshot;
import com.ixreria.chat_master.Activity.ChatMessageActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AiResponseLoader implements OnCompleteListener<DocumentSnapshot> {
  public final ChatMessageActivity activity;

  public AiResponseLoader(ChatMessageActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onComplete(Task<DocumentSnapshot> task) {

    if (task.isSuccessful()) {
      final DocumentSnapshot snapshot = task.getResult();
      if (snapshot.exists()) {
        try {
          JSONArray array = new JSONArray(snapshot.getString("ai_response_messages"));
          for (int i = 0; i < array.length(); i++) {
            JSONObject obj = array.getJSONObject(i);
            // An entry missing messageContent or messageType throws JSONException, which ends the
            // loop; entries appended before it stay in the lists.
            activity.aiMessageTexts.add(obj.getString("messageContent").trim());
            activity.aiMessages.add(new AiMessage(obj.getString("messageContent"), obj.getInt("messageType")));
            Log.e("", "gettng ai user messages 834 " + activity.aiMessages.size());

          }
        } catch (JSONException e) {
          Log.e("", "this is exception " + e.getMessage());
        }
      } else {
        //there is not any ai message here
        Log.e("", "gettng ai user messages 840 doc not exist");

      }
    }


  }
}
