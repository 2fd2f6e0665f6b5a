/*
 * Click listener that only calls closeProfile on its StrangerFragment and leaves the query as it
 * was, unlike the apply listener.
 */
package app.chat.ui;

import android.view.View;

class CancelFilterClickListener implements View.OnClickListener {
    private final StrangerFragment target;

    CancelFilterClickListener(StrangerFragment target) {
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        target.closeProfile();
    }
}
