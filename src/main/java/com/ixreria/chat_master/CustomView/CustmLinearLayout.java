/*
 * Extends the RecyclerView LinearLayoutManager so that programmatic smooth scrolls run at a slow
 * pace scaled to screen density. Each smoothScrollToPosition call builds a new
 * LinearSmoothScroller, aims it at the requested adapter position, and hands it to the layout
 * manager to run.
 */
package com.ixreria.chat_master.CustomView;

import android.content.Context;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

public class CustmLinearLayout extends LinearLayoutManager {
    public CustmLinearLayout(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, final int position) {
        RecyclerView.SmoothScroller smoothScroller = new LinearSmoothScroller(recyclerView.getContext()) {
            //This controls the direction in which smoothScroll looks
            //for your view
            @Override
            public PointF computeScrollVectorForPosition(int targetPosition) {
                // Returns the default vector unchanged, so speed is the only behaviour this
                // scroller changes.
                return super.computeScrollVectorForPosition(targetPosition);
            }

            //This returns the milliseconds it takes to
            //scroll one pixel.
            @Override
            public float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                // The result is milliseconds per pixel, 800 divided by dpi. On a 400 dpi screen
                // each pixel takes 2 ms, so one inch of travel takes 800 ms on any density.
                return 800f/displayMetrics.densityDpi;
            }
        };
        smoothScroller.setTargetPosition(position);
        // startSmoothScroll stops any smooth scroll already running before this one starts.
        startSmoothScroll(smoothScroller);
    }

    public CustmLinearLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }
}
