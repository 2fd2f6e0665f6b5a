package app.chat.ui;

import android.view.View;

// Click listener that does nothing
public class EmptyClickListener implements View.OnClickListener {

    public EmptyClickListener(StrangerFragment owner) {}

    @Override
    public void onClick(View view) {}
}
