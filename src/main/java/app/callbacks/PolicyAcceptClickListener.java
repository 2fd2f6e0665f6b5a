/*
 * Records that the user accepted the policy by closing the dialog and writing true under
 * "is_user_accept_policy" through the editor shared as a static field on UserSession.
 */
package app.callbacks;

import android.view.View;

import androidx.appcompat.app.AlertDialog;
import app.resources.UserSession;
import com.ixreria.chat_master.Activity.JavaMainActivity;

public class PolicyAcceptClickListener implements View.OnClickListener{

    public final AlertDialog dialog;
    public final JavaMainActivity activity;
    public PolicyAcceptClickListener(JavaMainActivity activity,AlertDialog dialog){
           this.dialog = dialog;
           this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        dialog.dismiss();
        UserSession.editor.putBoolean("is_user_accept_policy", true);
        // The value put above is written only when the editor commits, so this call must follow
        // the put.
        UserSession.editor.commit();
    }
}
