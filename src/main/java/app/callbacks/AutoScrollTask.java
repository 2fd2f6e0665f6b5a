package app.callbacks;

import android.os.Handler;

import com.ixreria.chat_master.Activity.SubscriptionScreen;

import java.util.TimerTask;

// Timer tick of the feature carousel: runs the page advance on the handler's (main) thread.
public class AutoScrollTask extends TimerTask {

    public final SubscriptionScreen screen;
    public final Handler handler;
    public final Runnable runnable;

    public AutoScrollTask(SubscriptionScreen screen, Handler handler, Runnable runnable) {
        this.screen = screen;
        this.handler = handler;
        this.runnable = runnable;
    }

    @Override
    public void run() {
        handler.post(runnable);
    }
}
