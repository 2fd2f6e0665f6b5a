/*
 * Closes the policy dialog and records acceptance by writing is_user_accept_policy as true through
 * the shared UserSession editor.
 */
package app.callbacks;

import android.view.View;

import androidx.appcompat.app.AlertDialog;
import app.resources.UserSession;

import com.ixreria.chat_master.Activity.VideoPlayFullScreen;

public class PolicyAcceptListener implements View.OnClickListener {

  public final VideoPlayFullScreen activity;
  public final AlertDialog dialog;

  public PolicyAcceptListener(VideoPlayFullScreen activity, AlertDialog dialog) {
    this.activity = activity;
    this.dialog = dialog;
  }

  @Override
  public void onClick(View view) {
    dialog.dismiss();
    UserSession.editor.putBoolean("is_user_accept_policy", true);
    // commit writes synchronously, so the flag is stored before the click handler returns.
    UserSession.editor.commit();
  }
}
