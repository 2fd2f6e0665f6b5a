/*
 * Opens AddPrivateImages through the fragment's own startActivity, using the host activity as the
 * intent's context.
 */
package app.chat.ui;

import android.content.Intent;
import android.view.View;

import com.ixreria.chat_master.Activity.AddPrivateImages;

public class OpenPrivateGalleryClickListener implements View.OnClickListener {

    public final ProfileFragment owner;

    public OpenPrivateGalleryClickListener(ProfileFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(owner.getActivity(), AddPrivateImages.class);
        owner.startActivity(intent);
    }
}
