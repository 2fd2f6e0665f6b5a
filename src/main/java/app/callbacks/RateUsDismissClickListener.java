/*
 * Closes the rate-us dialog when its dismiss control is tapped. The video screen reference is
 * stored, but the click does not use it.
 */
package app.callbacks;

import android.view.View;

import androidx.appcompat.app.AlertDialog;
import com.ixreria.chat_master.Activity.VideoPlayFullScreen;

public class RateUsDismissClickListener implements View.OnClickListener {

    public final VideoPlayFullScreen videoScreen;
    public final AlertDialog dialog;

    public RateUsDismissClickListener(VideoPlayFullScreen videoScreen, AlertDialog dialog) {
        this.videoScreen = videoScreen;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
