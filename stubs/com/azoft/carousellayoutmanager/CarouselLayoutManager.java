// Stands in for CarouselLayoutManager (com.azoft.carousellayoutmanager): a LinearLayoutManager that tells which item
// is nearest the middle and lets a post-layout listener transform each child by its distance from the middle.
// The wrap-around of circleLayout is not reproduced: items lie in one line.
package com.azoft.carousellayoutmanager;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class CarouselLayoutManager extends LinearLayoutManager {
    private PostLayoutListener postLayoutListener;

    public CarouselLayoutManager(int orientation, boolean circleLayout) {
        super(null, orientation, false);
    }

    public interface PostLayoutListener {
        // itemPositionToCenterDiff: distance of the child's middle from the parent's middle, in child sizes
        void transformChild(View child, float itemPositionToCenterDiff, int orientation);
    }

    public void setPostLayoutListener(PostLayoutListener postLayoutListener) {
        this.postLayoutListener = postLayoutListener;
        requestLayout();
    }

    // adapter position of the child nearest the middle, or RecyclerView.NO_POSITION when there is none
    public int getCenterItemPosition() {
        View nearest = null;
        float nearestDiff = Float.MAX_VALUE;
        for (int i = 0; i < getChildCount(); i++) {
            float diff = Math.abs(centerDiff(getChildAt(i)));
            if (diff < nearestDiff) {
                nearestDiff = diff;
                nearest = getChildAt(i);
            }
        }
        return nearest == null ? RecyclerView.NO_POSITION : getPosition(nearest);
    }

    private float centerDiff(View child) {
        boolean horizontal = getOrientation() == HORIZONTAL;
        float parentMiddle = (horizontal ? getWidth() : getHeight()) / 2f;
        float childStart = horizontal ? getDecoratedLeft(child) : getDecoratedTop(child);
        float childSize = horizontal ? getDecoratedMeasuredWidth(child) : getDecoratedMeasuredHeight(child);
        return childSize <= 0 ? 0 : (childStart + childSize / 2f - parentMiddle) / childSize;
    }

    private void transformChildren() {
        if (postLayoutListener != null) {
            for (int i = 0; i < getChildCount(); i++) {
                postLayoutListener.transformChild(getChildAt(i), centerDiff(getChildAt(i)), getOrientation());
            }
        }
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        super.onLayoutChildren(recycler, state);
        transformChildren();
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int scrolled = super.scrollHorizontallyBy(dx, recycler, state);
        transformChildren();
        return scrolled;
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int scrolled = super.scrollVerticallyBy(dy, recycler, state);
        transformChildren();
        return scrolled;
    }
}
