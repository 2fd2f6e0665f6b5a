package app.callbacks;

import android.view.View;

import com.ixreria.chat_master.Activity.VideoPlayFullScreen;

public class DialogDismissClickListener2 implements View.OnClickListener {

    public final VideoPlayFullScreen videoScreen;
    public final b.b.k.j dialog;

    public DialogDismissClickListener2(VideoPlayFullScreen videoScreen, b.b.k.j dialog) {
        this.videoScreen = videoScreen;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
