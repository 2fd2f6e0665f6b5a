package app.callbacks;

import android.view.View;

import app.resources.UserSession2;

import com.ixreria.chat_master.Activity.VideoPlayFullScreen;

public class PolicyAcceptListener implements View.OnClickListener {

  public final VideoPlayFullScreen activity;
  public final b.b.k.j dialog;

  public PolicyAcceptListener(VideoPlayFullScreen activity, b.b.k.j dialog) {
    this.activity = activity;
    this.dialog = dialog;
  }

  @Override
  public void onClick(View view) {
    dialog.dismiss();
    UserSession2.editor.putBoolean("is_user_accept_policy", true);
    UserSession2.editor.commit();
  }
}
