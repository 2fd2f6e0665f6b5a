/*
 * Click handler for the comments screen that hands the tap to the activity's back handling, as if
 * the system back button were pressed.
 */
package app.callbacks;

import android.view.View;

import com.ixreria.chat_master.Activity.CmntForVideos;

public class CommentsBackClickListener implements View.OnClickListener{

    public final CmntForVideos commentScreen;

    public CommentsBackClickListener(CmntForVideos commentScreen) {
        this.commentScreen = commentScreen;
    }

    @Override
    public void onClick(View v) {
        commentScreen.onBackPressed();
    }
}
