/*
 * Submits an edited comment from a dialog. Non-empty text closes the dialog and updates the
 * comment's document under the video's UserComments in youtube_videos with the new text and the
 * current user name. The result then goes to CommentUpdateListener along with the list position.
 * Empty text keeps the dialog open and shows an error on the field.
 */
package app.callbacks;

import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import com.ixreria.chat_master.Activity.CmntForVideos;
import com.ixreria.chat_master.Models.CommentModel;

import java.util.HashMap;

import app.lib.util.log.LogHelper;

public class CommentSubmitListener implements View.OnClickListener {
    public final CmntForVideos videos;
    public final EditText text;
    public final AlertDialog dialog;
    public final CommentModel model;
    public final int position;

    public CommentSubmitListener(CmntForVideos videos, EditText text, AlertDialog dialog,
                                  CommentModel model, int position) {
        this.videos = videos;
        this.text = text;
        this.dialog = dialog;
        this.model = model;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // Only zero length is rejected; text made of spaces passes, since it is not trimmed.
        if (text.getText().toString().length()>0){
            dialog.dismiss();
            String commentText = text.getText().toString();
            HashMap userCm = LogHelper.singleEntryMap("user_comment", commentText);
            userCm.put("user_name", videos.userSession.getUserName());
            // update() changes only the two fields in the map and fails if the comment document no
            // longer exists.
            videos.firestore.collection("youtube_videos")
                    .document(videos.video.getVideo_id())
                    .collection("UserComments")
                    .document(model.getComment_id())
                    .update(userCm)
                    .addOnCompleteListener(new CommentUpdateListener(videos, position, commentText));

        }
        else {
            text.setError("Type Something");
        }
    }
}
