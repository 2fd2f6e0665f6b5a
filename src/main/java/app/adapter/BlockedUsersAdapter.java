/*
 * Feeds a RecyclerView from a list of user models in which a null entry marks a loading row rather
 * than a user. getItemViewType maps each position to 0 for a user or 1 for a null entry,
 * onCreateViewHolder turns that code into a user row or a progress row, and onBindViewHolder picks
 * its branch from the holder's class. The list is held by reference, so callers that add or remove
 * entries, including the null placeholder, must notify the adapter themselves.
 */
package app.adapter;

import android.app.Activity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.chat.adapter.ProgressViewHolder;
import app.chat.adapter.UserViewHolder;

import com.google.firebase.storage.StorageReference;
import com.ixreria.chat_master.Models.UserDataModel;
import com.ixreria.chat_master.R;

import java.util.ArrayList;

public class BlockedUsersAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
  public ArrayList<UserDataModel> users;
  public Activity activity;
  public StorageReference storageReference;
  public Fragment fragment;

  public BlockedUsersAdapter(Activity activity,
                             ArrayList<UserDataModel> users,
                             StorageReference storageReference, Fragment fragment) {
    this.users = users;
    this.activity = activity;
    this.storageReference = storageReference;
    this.fragment = fragment;
  }

  @Override
  public int getItemCount() {
    // A null list counts as empty, so the view shows no rows instead of reading from it.
    return users != null ? users.size() : 0;
  }

  @Override
  public int getItemViewType(int position) {

    // Example: for users [A, null], position 0 yields 0 (user row) and position 1 yields 1
    // (loading row).
    return users.get(position) != null ? 0 : 1;
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

    if (holder instanceof UserViewHolder) {
      UserViewHolder viewHolder = (UserViewHolder) holder;
      // User rows pass the activity, the model, its position and the fragment to the holder's
      // static bindUser.
      UserViewHolder.bindUser(viewHolder, activity, users.get(position), position,
        fragment);
    } else if (holder instanceof ProgressViewHolder) {
      ProgressViewHolder viewHolder = (ProgressViewHolder) holder;
      viewHolder.progressBar.setVisibility(View.VISIBLE);
    }
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    RecyclerView.ViewHolder viewHolder = null;

    try {
      // Only code 0 gets the blocked-user layout; every other code gets the loading layout.
      if (viewType == 0) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.single_blocked_layout, parent, false);
        viewHolder = new UserViewHolder(itemView);
      } else {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.loading_progress, parent, false);
        viewHolder = new ProgressViewHolder(itemView);
      }
    } catch (Exception e) {
      Log.e("", "this is error " + e.getMessage());
    }

    return viewHolder;
  }
}
