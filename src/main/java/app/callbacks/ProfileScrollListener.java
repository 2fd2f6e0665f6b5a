/*
 * Loads the gallery image for whichever carousel item sits at the centre each time the profile's
 * recycler view scrolls.
 */
package app.callbacks;

import androidx.recyclerview.widget.RecyclerView;

import com.ixreria.chat_master.Activity.UserProfileView;

public class ProfileScrollListener extends RecyclerView.OnScrollListener {
    public final UserProfileView view;

    public ProfileScrollListener(UserProfileView view) {
        this.view = view;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);


    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // This runs on every scroll step, so loadGalleryImage can be called many times for the
        // same centre position.
        view.loadGalleryImage(view.carouselLayoutManager.getCenterItemPosition());

    }
}
