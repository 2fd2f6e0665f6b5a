/*
 * Click listener that asks its StrangerFragment for the next stranger through showNextStranger,
 * passing nothing about the clicked view.
 */
package app.chat.ui;

import android.view.View;

class NextStrangerClickListener implements View.OnClickListener {
    private final StrangerFragment target;

    NextStrangerClickListener(StrangerFragment target) {
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        target.showNextStranger();
    }
}
