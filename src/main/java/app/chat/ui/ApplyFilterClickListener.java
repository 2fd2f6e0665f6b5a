/*
 * Click listener that first calls closeProfile on its StrangerFragment and then buildQuery, so the
 * query is rebuilt after the panel has closed.
 */
package app.chat.ui;

import android.view.View;

class ApplyFilterClickListener implements View.OnClickListener {
    private final StrangerFragment target;

    ApplyFilterClickListener(StrangerFragment target) {
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        target.closeProfile();
        target.buildQuery();
    }
}
