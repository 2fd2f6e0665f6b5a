/*
 * Tap handler shared by the interest buttons of the profile editor.
 */
package app.chat.resources.callbacks;

import android.view.View;

import com.ixreria.chat_master.Activity.EditProfileActivity;

// A topic button selects or unselects that interest.
public class TopicClickListener implements View.OnClickListener {
    public final EditProfileActivity activity;

    public TopicClickListener(EditProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.genreClick(v);
        // Only taps routed through this listener set the flag; the form loader calls genreClick
        // itself and then clears the flag.
        activity.hasUnsavedChanges = true;
    }
}
