package app.chat.ui;

import android.view.View;

class BothActionsClickListener implements View.OnClickListener {
    private final StrangerFragment target;

    BothActionsClickListener(StrangerFragment target) {
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        target.closeProfile();
        target.buildQuery();
    }
}
