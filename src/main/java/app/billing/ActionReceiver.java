/*
 * Relays every broadcast it receives to the listener passed at construction, ignoring the context
 * and intent; with a null listener each broadcast is dropped.
 */
package app.billing;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class ActionReceiver extends BroadcastReceiver{
    public final ReceiverListener listener;
    public interface ReceiverListener{
        void onAction();
    }

    public  ActionReceiver(ReceiverListener listener){
        this.listener=listener;
    }
    @Override
    public void onReceive(Context context, Intent intent) {
        if(listener!=null)
            listener.onAction();
    }
}
