package app.chat.ui;

import android.view.View;

import com.google.firebase.auth.FirebaseAuth;

public class LogoutConfirmClickListener implements View.OnClickListener {

    public final ProfileFragment owner;
    public final b.b.k.j dialog;

    public LogoutConfirmClickListener(ProfileFragment owner, b.b.k.j dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        FirebaseAuth.getInstance().signOut();
        owner.userPrefs.clearSession();
        b.w.t.b(owner.getActivity());
    }
}
