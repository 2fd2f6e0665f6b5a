/*
 * Runs when the reply document for the reply screen has loaded. It rebuilds the parent comment
 * from the parent fields stored on the reply, keeps it on the activity and shows its name, text
 * and profile image. Its comment id and parent id then build the first query for replies, which is
 * saved as the activity's nextPageQuery and passed to loadReplies. A failed read or a missing
 * document leaves the screen unchanged.
 */
package app.callbacks;

import android.util.Log;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.Query;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;
import com.ixreria.chat_master.Activity.ReplyListActivity;
import com.ixreria.chat_master.Models.CommentModel;
import com.ixreria.chat_master.Models.ReplyModel;
import com.ixreria.chat_master.R;

public class ParentCommentListener implements OnCompleteListener<DocumentSnapshot> {

  public final ReplyListActivity activity;

  public ParentCommentListener(ReplyListActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onComplete(Task<DocumentSnapshot> task) {
    if (task.isSuccessful() && task.getResult().exists()) {
      DocumentSnapshot value = task.getResult();

        //here we with have proper reply document

        ReplyModel reply = value.toObject(ReplyModel.class);

        //create comment model out of them

        CommentModel commentModel = new CommentModel();
        // Reply-to fields are left empty; only the parent's own fields are copied from the reply.
        commentModel.setReplyToUserId("");
        commentModel.setReplyToUserName("");
        commentModel.setUser_name(reply.getParentCommentUserName());
        commentModel.setUser_profile_image(reply.getParentCommentUserPic());
        commentModel.setUser_comment(reply.getParentUserComment());
        commentModel.setParentId(reply.getParentId());
        commentModel.setComment_id(reply.getParentCommentId());
        commentModel.setCmtType(reply.getParentCmtType());
        commentModel.setParentId(reply.getParentId());

        activity.comment = commentModel;

        //now we set comment value to view

        if (commentModel.getUser_name() != null && activity.comment.getUser_comment() != null) {
          activity.userName.setText(activity.comment.getUser_name());
          activity.userComment.setText(activity.comment.getUser_comment());
        }

        //load user image into view

        FirebaseStorage storage = FirebaseStorage.getInstance();
        // Images are found under usersProfile/images/ by file name; a null name, or one of two
        // characters or fewer after trimming such as "ab", falls back to placeholder.jpg.
        StorageReference storageRef = activity.comment.getUser_profile_image() != null && activity.comment.getUser_profile_image().trim().length() > 2
          ? storage.getReference().child("usersProfile/images/").child(activity.comment.getUser_profile_image())
          : storage.getReference().child("usersProfile/images/").
          child("placeholder.jpg");

        // The user icon shows while loading and on error; the image is sized to 400x400,
        // center-cropped and cached on disk in every form Glide keeps.
        Glide.with(activity)
          .load(storageRef)
          .placeholder(R.drawable.user_icon)
          .error(R.drawable.user_icon)
          .override(400, 400)
          .centerCrop()
          .dontAnimate()
          .diskCacheStrategy(DiskCacheStrategy.ALL)
          .into(activity.userImage);

        // Matches replies on both comment id and parent id, oldest first, 12 per page; the query
        // is stored on the activity before loadReplies runs with it.
        activity.nextPageQuery = activity.firestore.collection("CmtReplies")
          .whereEqualTo("parentCommentId", activity.comment.getComment_id())
          .whereEqualTo("parentId", activity.comment.getParentId())
          .orderBy("reply_added_timestamp", Query.Direction.ASCENDING).limit(12L);

        activity.loadReplies(activity.nextPageQuery);

        Log.e("", " comment id " + activity.comment.getComment_id());
    }
  }
}
