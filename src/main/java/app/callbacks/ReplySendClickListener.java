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

                if(activity.commentInput.getText().toString().contains("~")){
                    String[] split = activity.commentInput.getText().toString().split("~");
                    if(split.length>1){
                        replyTo = split[0];
                        replyToUserId = activity.comment.getReplyToUserId();
                        convertedComment = split[1];
                    }
                }else{
                    replyTo = "";
                    convertedComment = activity.commentInput.getText().toString();
                    replyToUserId = "";
                }


                if(convertedComment.trim().length()>1){

                    String user_id = activity.userSession.getUserId();
                    String reply_id = user_id+""+randomString(12);
                    Log.e("",newBuilder("this is comment id ").append(activity.comment.getComment_id()).toString());
                    final ReplyModel model = new ReplyModel();
                    model.setReply_added_timestamp(null);
                    model.setR_dislike_count(0L);
                    model.setR_like_count(0L);
                    model.setReply_id(reply_id);
                    model.setUser_reply(convertedComment);
                    model.setReplyToUserName(replyTo);
                    model.setUser_id(activity.userSession.getUserId());
                    model.setUser_profile_image(activity.userSession.getUserImage());
                    model.setUser_name(activity.userSession.getUserName());

                    HashMap<String,Object> map3 = new HashMap<>();
                    map3.put("replyToUserName",replyTo);
                    map3.put("replyToUserId",replyToUserId);
                    map3.put("parentId",activity.comment.getParentId());
                    map3.put("parentCommentId",activity.comment.getComment_id());
                    map3.put("parentCommentUserName",activity.comment.getUser_name());
                    map3.put("parentCommentUserPic",activity.comment.getUser_profile_image());
                    map3.put("parentUserComment",activity.comment.getUser_comment());
                    map3.put("parentCmtType",activity.comment.getCmtType());
                    map3.put("user_name",activity.userSession.getUserName());
                    map3.put("user_profile_image",activity.userSession.getUserImage());
                    map3.put("user_id",activity.userSession.getUserId());
                    map3.put("reply_id",reply_id);
                    map3.put("user_reply",convertedComment);
                    map3.put("reply_added_timestamp",FieldValue.serverTimestamp());
                    map3.put("r_like_count",0);
                    map3.put("r_dislike_count",0);
                    map3.put("r_reply_count",0);

                    activity.replyToName.setVisibility(View.GONE);
                    activity.replyToName.setText("");
                    activity.commentInput.setText("");
                    activity.firestore.collection("CmtReplies")
                            .document(reply_id)
                            .set(map3, SetOptions.merge())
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
