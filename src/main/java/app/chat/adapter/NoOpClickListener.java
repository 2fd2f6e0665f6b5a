/*
 * A click listener that ignores every click. Its ReplyViewHolder argument is accepted but not
 * stored.
 */
package app.chat.adapter;

import android.view.View;

public class NoOpClickListener implements View.OnClickListener {
    public NoOpClickListener(ReplyViewHolder replyViewHolder) {
    }

    @Override
    public void onClick(View view) {
        // do nothing
    }
}
