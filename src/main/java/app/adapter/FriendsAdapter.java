/*
 * Shows a friends list in a RecyclerView, where a null entry marks a loading row with a progress
 * bar. getItemViewType returns 0 for a friend and 1 for a null. onCreateViewHolder inflates the
 * matching holder. onBindViewHolder passes each friend to FriendViewHolder.bind along with the
 * activity, position and fragment.
 */
package app.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.chat.adapter.FriendViewHolder;
import app.chat.adapter.ProgressViewHolder;
import app.lib.util.log.LogHelper;

import com.google.firebase.storage.StorageReference;
import com.ixreria.chat_master.Models.FriendsModel;
import com.ixreria.chat_master.R;

import java.util.ArrayList;

public class FriendsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{
    public ArrayList<FriendsModel> friends;
    public Activity activity;
    public StorageReference storageReference;
    public Fragment fragment;

    /**
     * Keeps the caller's list itself, so entries the caller adds, or sets to null as loading rows,
     * appear after a notify call.
     */
    public FriendsAdapter(Activity activity, ArrayList<FriendsModel> friends, StorageReference storageReference, Fragment fragment)
    {
        this.friends = friends;
        this.activity = activity;
        this.storageReference = storageReference;
        this.fragment = fragment;
    }


    @Override
    public int getItemViewType(int position) {

        // a null entry stands for the loading row
        if(friends.get(position) !=null)
            return 0;
        else
            return 1;

    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so getItemViewType and onBindViewHolder are never asked to
        // read from it.
        if(friends !=null)
        {
            return friends.size();
        }else {
            return 0;
        }

    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position)
    {
        // The branch is chosen by the holder's class, which follows from the view type picked in
        // getItemViewType.
        if(holder instanceof FriendViewHolder)
        {
            FriendViewHolder.bind((FriendViewHolder) holder, activity, friends.get(position), position, fragment);
        }else if(holder instanceof ProgressViewHolder)
        {
            ((ProgressViewHolder)holder).progressBar.setVisibility(View.VISIBLE);
        }



    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, final int viewType)
    {

        // If inflation throws, the error is logged and null is returned instead of a holder.
        RecyclerView.ViewHolder vh = null;

        try {

            if(viewType==0)
            {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.single_friend_layout, parent, false);
                vh = new FriendViewHolder(view);
            }else
            {
                // create a new view
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.loading_progress, parent, false);
                vh = new ProgressViewHolder(view);
            }

        }catch (Exception e)
        {
            LogHelper.logException(e, LogHelper.newBuilder("this is error "), "");
            vh = null;
        }
        return vh;
    }


}
