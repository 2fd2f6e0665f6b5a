/*
 * Closes the comment dialog it was built with when the bound view is clicked, leaving any text
 * typed in it unsent.
 */
package app.callbacks;

import android.view.View;

import androidx.appcompat.app.AlertDialog;
import com.ixreria.chat_master.Activity.CmntForVideos;

/** OnClickListener that dismisses the given dialog. */
public class CommentDialogDismissListener implements View.OnClickListener {
    public final CmntForVideos videos;
    public final AlertDialog dialog;

    public CommentDialogDismissListener(CmntForVideos videos, AlertDialog dialog) {
        this.videos = videos;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
