package app.chat.core.callbacks;

import android.content.Intent;
import android.view.View;

import com.ixreria.chat_master.Activity.JavaMainActivity;
import com.ixreria.chat_master.Activity.VideoPlayFullScreen;

// "Start chatting" leaves the video feed for the main (chat) screen; opened from there, it just goes back.
public class StartChattingClickListener implements View.OnClickListener {
    public final VideoPlayFullScreen screen;

    public StartChattingClickListener(VideoPlayFullScreen screen) {
        this.screen = screen;
    }

    @Override
    public void onClick(View v) {
        screen.running = false;
        if (!screen.fromMain) {
            screen.startActivity(new Intent(screen, JavaMainActivity.class));
        }
        screen.finish();
    }
}
