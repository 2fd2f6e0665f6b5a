/*
 * Unblocks one user from the blocked list when a dialog button is clicked. The row leaves the
 * fragment's lists at once, then a chain of Firestore writes runs, each started only on the
 * success of the one before: drop the current user from the other user's blockedUserIds, drop the
 * other user from the current user's blockedUserIds, delete the blockUsers entry, and, for a user
 * with AI not yet turned off for this device, add this device's id to that user's
 * deactivateAiForUsersDevId. The last success swaps the blocked layout for the unblocked one and
 * shows a toast; any failure calls failed.
 */
package app.chat.list;

import android.app.Activity;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;

import androidx.appcompat.app.AlertDialog;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.FieldValue;
import com.ixreria.chat_master.Models.UserDataModel;

import java.util.HashMap;

public class UnblockClickListener implements View.OnClickListener {
    public final RelativeLayout blockedLayout;
    public final BlockedUsersFragment fragment;
    public final AlertDialog dialog;
    /**
     * The row's index in both fragment lists when the listener was built; removal and reinsertion
     * both use it.
     */
    public final int position;
    public final ProgressBar progressBar;
    public final UserDataModel user;
    public final RelativeLayout unblockedLayout;
    public final Activity activity;

    public UnblockClickListener(BlockedUsersFragment fragment, ProgressBar progressBar, AlertDialog dialog, int position,
                                UserDataModel user, RelativeLayout blockedLayout, RelativeLayout unblockedLayout, Activity activity) {
        this.fragment = fragment;
        this.progressBar = progressBar;
        this.dialog = dialog;
        this.position = position;
        this.user = user;
        this.blockedLayout = blockedLayout;
        this.unblockedLayout = unblockedLayout;
        this.activity = activity;
    }

    // Removes the block from both users' documents, then deletes the blockUsers entry; a failed step puts the row back.
    @Override
    public void onClick(View view) {
        // The spinner stays visible until the chain ends in success or failure.
        this.progressBar.setVisibility(View.VISIBLE);
        this.dialog.dismiss();
        // The row goes before any write so it vanishes at once; failed(true) puts it back at the
        // same index.
        this.fragment.users.remove(this.position);
        // position is an int, so this calls remove(int) and drops the id at that index rather than
        // searching for a String.
        this.fragment.userIds.remove(this.position);
        this.fragment.adapter.notifyDataSetChanged();
        HashMap<String, Object> map = new HashMap<>();
        // arrayRemove takes every copy of the current user's id out of the other user's
        // blockedUserIds and leaves the rest of the array.
        map.put("blockedUserIds", FieldValue.arrayRemove(new Object[]{this.fragment.session.getUserId()}));
        this.fragment.db.collection("UserData").document(this.user.getUserId()).update(map)
                .addOnCompleteListener(new OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(@NonNull Task<Void> task) {
                        // Only a success moves on to the next write, so a failure ends the chain
                        // with none of the later writes made.
                        if (task.isSuccessful()) {
                            HashMap<String, Object> ownMap = new HashMap<>();
                            ownMap.put("blockedUserIds",
                                    FieldValue.arrayRemove(
                                            new Object[]{UnblockClickListener.this.user.getUserId()}));
                            // Second write: the other user's id comes out of the current user's
                            // own blockedUserIds.
                            UnblockClickListener.this.fragment.db.collection("UserData").document(UnblockClickListener.this.fragment.session.getUserId())
                                    .update(ownMap).addOnCompleteListener(new OnCompleteListener<Void>() {
                                        @Override
                                        public void onComplete(@NonNull Task<Void> ownTask) {
                                            if (ownTask.isSuccessful()) {
                                                // Third write: the entry in the current user's
                                                // blockUsers subcollection that lists this user is
                                                // deleted.
                                                UnblockClickListener.this.fragment.db.collection("UserData")
                                                        .document(UnblockClickListener.this.fragment.session.getUserId())
                                                        .collection("blockUsers")
                                                        .document(UnblockClickListener.this.user.getUserId()).delete()
                                                        .addOnCompleteListener(new OnCompleteListener<Void>() {
                                                            @Override
                                                            public void onComplete(@NonNull Task<Void> deleteTask) {
                                                                if (deleteTask.isSuccessful()) {
                                                                    // The AI step runs only when the model says the user
                                                                    // has AI and this device's id is not already in its
                                                                    // deactivateAiForUsersDevId; otherwise unblocking
                                                                    // ends here.
                                                                    if (UnblockClickListener.this.user.isHasUserAi() && !UnblockClickListener.this.user
                                                                            .getDeactivateAiForUsersDevId().contains(UnblockClickListener.this.fragment.session.getDeviceId())) {
                                                                        HashMap<String, Object> aiMap = new HashMap<>();
                                                                        // arrayUnion adds the device id only if the array
                                                                        // does not hold it yet.
                                                                        aiMap.put("deactivateAiForUsersDevId", FieldValue.arrayUnion(
                                                                                new Object[]{UnblockClickListener.this.fragment.session.getDeviceId()}));
                                                                        UnblockClickListener.this.fragment.db.collection("UserData")
                                                                                .document(UnblockClickListener.this.user.getUserId())
                                                                                .update(aiMap)
                                                                                .addOnCompleteListener(new OnCompleteListener<Void>() {
                                                                                    @Override
                                                                                    public void onComplete(@NonNull Task<Void> aiTask) {
                                                                                        // Only after the AI write succeeds does the row
                                                                                        // switch to its unblocked look.
                                                                                        if (aiTask.isSuccessful()) {
                                                                                            UnblockClickListener.this.blockedLayout.setVisibility(View.GONE);
                                                                                            UnblockClickListener.this.unblockedLayout.setVisibility(View.VISIBLE);
                                                                                            UnblockClickListener.this.progressBar
                                                                                                    .setVisibility(View.GONE);
                                                                                            Toast.makeText(UnblockClickListener.this.activity,
                                                                                                    UnblockClickListener.this.user
                                                                                                            .getUserName() + " " + "unblocked AI successfully",
                                                                                                    Toast.LENGTH_SHORT).show();
                                                                                        } else {
                                                                                            // Both arrays and the blockUsers entry are already
                                                                                            // changed by now, so the row is not put back; only
                                                                                            // the spinner stops and the error toast shows.
                                                                                            failed(false);
                                                                                        }

                                                                                    }
                                                                                });
                                                                    } else {
                                                                        // Finish without the AI step: switch the row to its
                                                                        // unblocked look and confirm with a toast.
                                                                        UnblockClickListener.this.blockedLayout.setVisibility(View.GONE);
                                                                        UnblockClickListener.this.unblockedLayout.setVisibility((View.VISIBLE));
                                                                        UnblockClickListener.this.progressBar.setVisibility(View.GONE);
                                                                        Toast.makeText(UnblockClickListener.this.activity,
                                                                                UnblockClickListener.this.user.getUserName() + " " + "unblocked successfully",
                                                                                Toast.LENGTH_SHORT).show();
                                                                    }

                                                                } else {
                                                                    // Both arrays have lost the ids, but the blockUsers
                                                                    // entry remains, so the row comes back.
                                                                    failed(true);
                                                                }
                                                            }
                                                        });
                                            } else {
                                                // The other user's document has already lost the id,
                                                // but the blockUsers entry remains, so the row comes
                                                // back.
                                                failed(true);
                                            }

                                        }
                                    });
                        } else {
                            // Nothing was written yet, so the row comes back.
                            failed(true);
                        }

                    }
                });
    }

    // a step failed: the progress stops and the user hears of it; while still blocked, the row comes back
    public void failed(boolean stillBlocked) {
        this.progressBar.setVisibility(View.GONE);
        if (stillBlocked) {
            // Both lists take the user back at the saved index so they stay aligned row for row.
            this.fragment.users.add(this.position, this.user);
            this.fragment.userIds.add(this.position, this.user.getUserId());
            this.fragment.adapter.notifyDataSetChanged();
        }
        Toast.makeText(this.activity, "Something went wrong", Toast.LENGTH_SHORT).show();
    }
}
