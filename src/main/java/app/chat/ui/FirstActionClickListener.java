package app.chat.ui;

import android.view.View;

class FirstActionClickListener implements View.OnClickListener {
    private final StrangerFragment target;

    FirstActionClickListener(StrangerFragment target) {
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        target.closeProfile();
    }
}
