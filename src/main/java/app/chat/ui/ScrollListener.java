/*
 * Keeps the large profile image in step with the carousel: on every scroll step it loads the image
 * at the carousel's centre position, and loadImage ignores positions out of range.
 */
package app.chat.ui;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class ScrollListener extends RecyclerView.OnScrollListener {
    public final StrangerFragment owner;

    public ScrollListener(StrangerFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        owner.loadImage(owner.layoutManager.getCenterItemPosition());
    }
}
