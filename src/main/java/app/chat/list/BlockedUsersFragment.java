/*
 * Shows the signed-in user's blocked users as a paged list that stays live. Each page is a
 * Firestore snapshot listener on the user's blockUsers subcollection, newest userLastActiveTime
 * first. onCreateView builds the views and the first query; the scroll listener asks for the next
 * page near the end; onRefresh and onDestroyView stop the listeners and empty the lists. Each
 * listener event appends only documents whose ids are not yet in userIds, and an event of the
 * newest page moves query on to the page after it. The public lists, adapter, db and session are
 * also used by UnblockClickListener.
 */
package app.chat.list;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.resources.UserSession;
import app.adapter.BlockedUsersAdapter;

import app.lib.util.log.LogHelper;

import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.EventListener;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.FirebaseFirestoreException;
import com.google.firebase.firestore.ListenerRegistration;
import com.google.firebase.firestore.Query;
import com.google.firebase.firestore.QueryDocumentSnapshot;
import com.google.firebase.firestore.QuerySnapshot;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;
import com.ixreria.chat_master.Models.UserDataModel;
import com.ixreria.chat_master.R;

import java.util.ArrayList;

public class BlockedUsersFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {

    public BlockedUsersAdapter adapter;
    public UserSession session;
    public RecyclerView recyclerView;
    public SwipeRefreshLayout swipeRefresh;
    public LinearLayoutManager layoutManager;
    /**
     * Written on each scroll from the layout manager and read only by the paging test there.
     */
    public int totalItemCount, lastVisibleItem;
    /**
     * users and userIds grow together in the same order, one id per row, so an index in one names
     * the same user in the other; UnblockClickListener removes and reinserts by that shared index.
     */
    public ArrayList<UserDataModel> users = new ArrayList<>();
    public ArrayList<String> userIds = new ArrayList<>();
    public FirebaseFirestore db;
    public StorageReference storageRef;
    /**
     * Query for the next page: the whole ordered subcollection at first, then, after each page of
     * 10 or more new users, the same order starting after that page's last document and limited to
     * 30.
     */
    public Query query;
    /**
     * Turns false when the newest page brings fewer than 10 new users, which stops the scroll
     * listener from asking for more.
     */
    public boolean hasMore = true;
    /**
     * How close to the end, in rows, the last visible row may come before the next page is asked
     * for.
     */
    public int visibleThreshold = 10;
    /**
     * Set from a page request until an event or error of the listener arrives; while it is set the
     * scroll listener asks for nothing.
     */
    public boolean loading;
    public ProgressBar progressBar;
    public RelativeLayout emptyView;
    // the live queries of the loaded pages, removed on refresh and when the view goes
    public final ArrayList<ListenerRegistration> registrations = new ArrayList<>();


    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Attaches a listener to the given page query and keeps its registration so refresh and
     * onDestroyView can stop it; the handler runs for the first result and again on every later
     * change to that page.
     */
    public final void listenForUsers(final Query query) {
        Log.w("", LogHelper.newBuilder(" my user id ").append(session.getUserId()).toString());
        registrations.add(query.addSnapshotListener(new EventListener<QuerySnapshot>() {
            @Override
            public void onEvent(@Nullable QuerySnapshot snapshots,
                                @Nullable FirebaseFirestoreException e) {
                ArrayList<UserDataModel> newUsers = new ArrayList<>();
                // On a listener error the flags and spinners are reset, so scrolling or refreshing
                // can try again; query and hasMore keep their values.
                if (e != null) {
                    Log.w("", "listen:error", e);
                    loading = false;
                    swipeRefresh.setRefreshing(false);
                    progressBar.setVisibility(View.GONE);
                    return;
                }
                try {
                    for (QueryDocumentSnapshot doc : snapshots) {
                        Log.w("", "inside loop " + doc.getData().toString());
                        // Ids already listed are skipped, so a later event for the same page adds
                        // only documents not seen before, and the size test below counts only
                        // those.
                        if (!userIds.contains(doc.getId())) {
                            userIds.add(doc.getId());
                            newUsers.add(doc.toObject(UserDataModel.class));
                        }
                    }
                    users.addAll(newUsers);
                    adapter.notifyDataSetChanged();
                    // only the newest page moves the paging on; an earlier page that hears of a change leaves it
                    if (query == BlockedUsersFragment.this.query && newUsers.size() >= 10) {
                        // next page starts after the last document of this one
                        DocumentSnapshot last = snapshots.getDocuments()
                                .get(snapshots.size() - 1);
                        // Example: a first event with 25 new users makes the next page start after
                        // the 25th document and hold at most 30; if that page brings 7 new users,
                        // hasMore turns false.
                        BlockedUsersFragment.this.query = query.startAfter(last).limit(30);
                        hasMore = true;
                    } else if (query == BlockedUsersFragment.this.query) {
                        Log.d("", "data not present ");
                        hasMore = false;
                    }
                    loading = false;
                    swipeRefresh.setRefreshing(false);
                    progressBar.setVisibility(View.GONE);
                    // The empty view shows only when no user is loaded across all pages.
                    if (users.size() > 0) {
                        emptyView.setVisibility(View.GONE);
                    } else {
                        emptyView.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e1) {
                    LogHelper.logException(e1, LogHelper.newBuilder("this is error exception "), "");
                }
            }
        }));
    }

    /**
     * Starts over from the first page: the old listeners go first, so their later events cannot
     * add rows to the cleared lists, and loading holds the scroll listener off until the new first
     * page arrives.
     */
    @Override
    public void onRefresh() {
        ChatListFragment.removeRegistrations(registrations);
        users.clear();
        adapter.notifyDataSetChanged();
        loading = true;
        userIds.clear();
        query = db.collection("UserData").document(session.getUserId()).collection("blockUsers").orderBy("userLastActiveTime", Query.Direction.DESCENDING);
        listenForUsers(query);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.user_blocked_list_frag, null);
        storageRef = FirebaseStorage.getInstance().getReference();
        swipeRefresh = v.findViewById(R.id.swipe_container);
        swipeRefresh.setOnRefreshListener(this);
        swipeRefresh.setColorSchemeResources(R.color.colorPrimary, R.color.primaryColor_400, R.color.primaryColor_700, R.color.primaryColor_800);
        progressBar = v.findViewById(R.id.progress_bar);
        progressBar.setVisibility(View.VISIBLE);

        emptyView = v.findViewById(R.id.data_not_found);
        emptyView.setVisibility(View.GONE);
        recyclerView = v.findViewById(R.id.recycler_view);
        adapter = new BlockedUsersAdapter(getActivity(), users, storageRef, this);
        layoutManager = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        // session and db are set before the first listenForUsers call, which reads the user id;
        // the adapter, which the handler notifies, is already in place.
        session = new UserSession(getActivity());
        db = FirebaseFirestore.getInstance();
        StringBuilder builder = LogHelper.newBuilder("this user id ");
        LogHelper.logUserId(session, builder, "");
        // This first query has no limit, so its first event brings the whole ordered
        // subcollection.
        query = db.collection("UserData").document(session.getUserId()).collection("blockUsers").orderBy("userLastActiveTime", Query.Direction.DESCENDING);

        // Only an empty list starts a load; a list that is already filled just hides the spinner.
        if (users.size() <= 0) {
            loading = true;
            listenForUsers(query);
        } else {
            progressBar.setVisibility(View.GONE);
        }


        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

                super.onScrolled(recyclerView, dx, dy);

                totalItemCount = BlockedUsersFragment.this.layoutManager.getItemCount();
                lastVisibleItem = BlockedUsersFragment.this.layoutManager.findLastVisibleItemPosition();

                // Example: with 30 rows and the last visible row at position 20, 30 <= 20 + 10
                // holds and the next page is asked for; at position 19 it waits.
                if (!loading && (totalItemCount <= (lastVisibleItem + visibleThreshold)) && hasMore) {
                    listenForUsers(BlockedUsersFragment.this.query);
                    // Setting loading after the call still holds, since Firestore delivers the
                    // listener's events later on the main thread, after this scroll callback
                    // returns.
                    loading = true;
                }
            }
        });

        return v;
    }

    // the live queries go with the view; when it is made again the list loads afresh
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ChatListFragment.removeRegistrations(registrations);
        // userIds is emptied along with users, so ids from the old view cannot keep documents out
        // of the fresh load.
        users.clear();
        userIds.clear();
    }
}
