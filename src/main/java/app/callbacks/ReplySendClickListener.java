/*
 * Sends a reply to the comment held by ReplyListActivity. It does nothing without a comment, sends
 * logged-out users to login and rejects empty input. Otherwise it splits off an optional
 * "name~text" prefix, builds a ReplyModel for local display and a map for Firestore, clears the
 * input and writes the map to CmtReplies under a new id. ReplyPostListener then bumps the parent's
 * reply count and shows the reply.
 */
package app.callbacks;

import static app.resources.IdUtils.randomString;
import static app.lib.util.log.LogHelper.newBuilder;

import android.util.Log;
import android.view.View;

import com.google.firebase.firestore.FieldValue;
import com.google.firebase.firestore.SetOptions;
import com.ixreria.chat_master.Activity.ReplyListActivity;
import com.ixreria.chat_master.Models.ReplyModel;

import java.util.HashMap;

public class ReplySendClickListener implements View.OnClickListener{
    public final ReplyListActivity activity;

    public ReplySendClickListener(ReplyListActivity activity){
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        if(activity.comment == null){
            return;
        }
        if(activity.userSession.isLoggedIn()){
            if(activity.commentInput.getText().toString().length()>0){

                String replyTo = "";
                String replyToUserId = "";
                String convertedComment = "";

                // Text containing "~" is read as a mention followed by the body: "Sam~nice video"
                // gives replyTo "Sam" and body "nice video". With nothing after the tilde, as in
                // "Sam~", split drops the empty trailing part, so the length is 1, the body stays
                // empty and the check below reports "Type something". For "a~b~c" the body is "b"
                // and "c" is left out.
                if(activity.commentInput.getText().toString().contains("~")){
                    String[] split = activity.commentInput.getText().toString().split("~");
                    if(split.length>1){
                        replyTo = split[0];
                        // The target user id comes from the loaded comment, not from the typed
                        // name.
                        replyToUserId = activity.comment.getReplyToUserId();
                        convertedComment = split[1];
                    }
                }else{
                    replyTo = "";
                    convertedComment = activity.commentInput.getText().toString();
                    replyToUserId = "";
                }


                // The trimmed body must be at least two characters long: "ok" passes, while "k" or
                // "  k " is rejected.
                if(convertedComment.trim().length()>1){

                    // The user id followed by randomString(12) serves both as the document key and
                    // as the "reply_id" field, tying the stored reply to the local model.
                    String reply_id = activity.userSession.getUserId()+""+randomString(12);
                    Log.e("",newBuilder("this is comment id ").append(activity.comment.getComment_id()).toString());
                    final ReplyModel model = new ReplyModel();
                    // The local model has a null timestamp and zero counts, while the stored map
                    // asks Firestore to fill in a server timestamp when it writes.
                    model.setReply_added_timestamp(null);
                    model.setR_dislike_count(0L);
                    model.setR_like_count(0L);
                    model.setReply_id(reply_id);
                    model.setUser_reply(convertedComment);
                    model.setReplyToUserName(replyTo);
                    model.setUser_id(activity.userSession.getUserId());
                    model.setUser_profile_image(activity.userSession.getUserImage());
                    model.setUser_name(activity.userSession.getUserName());

                    HashMap<String,Object> replyData = new HashMap<>();
                    replyData.put("replyToUserName",replyTo);
                    replyData.put("replyToUserId",replyToUserId);
                    replyData.put("parentId",activity.comment.getParentId());
                    replyData.put("parentCommentId",activity.comment.getComment_id());
                    replyData.put("parentCommentUserName",activity.comment.getUser_name());
                    replyData.put("parentCommentUserPic",activity.comment.getUser_profile_image());
                    replyData.put("parentUserComment",activity.comment.getUser_comment());
                    replyData.put("parentCmtType",activity.comment.getCmtType());
                    replyData.put("user_name",activity.userSession.getUserName());
                    replyData.put("user_profile_image",activity.userSession.getUserImage());
                    replyData.put("user_id",activity.userSession.getUserId());
                    replyData.put("reply_id",reply_id);
                    replyData.put("user_reply",convertedComment);
                    replyData.put("reply_added_timestamp",FieldValue.serverTimestamp());
                    replyData.put("r_like_count",0);
                    replyData.put("r_dislike_count",0);
                    replyData.put("r_reply_count",0);

                    // The label and the input are cleared as soon as the write is sent, not when
                    // it completes.
                    activity.replyToName.setVisibility(View.GONE);
                    activity.replyToName.setText("");
                    activity.commentInput.setText("");
                    // SetOptions.merge writes these fields without removing other fields already
                    // on a document with the same id.
                    activity.firestore.collection("CmtReplies")
                            .document(reply_id)
                            .set(replyData, SetOptions.merge())
                            .addOnCompleteListener(new ReplyPostListener(activity,model));

                }else{
                    activity.commentInput.setError("Type something");
                }
            }else{
                activity.commentInput.setError("Type something");
            }
        }else{
                activity.goToLogin();
        }
    }
}
