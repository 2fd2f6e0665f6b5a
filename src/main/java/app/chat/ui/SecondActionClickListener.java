package app.chat.ui;

import android.view.View;

class SecondActionClickListener implements View.OnClickListener {
    private final StrangerFragment target;

    SecondActionClickListener(StrangerFragment target) {
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        target.showNextStranger();
    }
}
