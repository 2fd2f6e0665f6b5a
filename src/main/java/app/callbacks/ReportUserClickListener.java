/*
 * Checks the report text typed into a dialog. If it is long enough, the trimmed text goes to
 * ChatMessageActivity.reportUser and the dialog closes. Otherwise a toast asks for a message and
 * the dialog stays open.
 */
package app.callbacks;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import com.ixreria.chat_master.Activity.ChatMessageActivity;

public class ReportUserClickListener implements View.OnClickListener {

    public final ChatMessageActivity activity;
    public final EditText text;
    public final AlertDialog dialog;
    public final Activity context;

    public ReportUserClickListener(ChatMessageActivity activity, EditText text, AlertDialog dialog, Activity context) {
        this.activity = activity;
        this.text = text;
        this.dialog = dialog;
        this.context = context;
    }

    @Override
    public void onClick(View view) {
        // Length is counted before trimming and must be at least 6. For example, "spam" (4) is
        // refused, while "  spam" (6) passes and is sent as "spam".
        if (text.getText().toString().length() > 5) {
            ChatMessageActivity.reportUser(activity, text.getText().toString().trim());
            dialog.dismiss();
        } else {
            Toast.makeText(context, "Type your message please", Toast.LENGTH_SHORT).show();

        }
    }
}
