/*
 * Shows the signed-in user's friends as a paged list read once per page with a Firestore get on
 * the UserFriendData subcollection, newest friendAddedTimestamp first. onCreateView builds the
 * views and first query and fetches only if the list is empty; the scroll listener fetches the
 * next page near the end; onRefresh empties the lists and fetches the first page again. Each
 * successful fetch appends only documents whose ids are not yet in friendIds and, when at least 10
 * were new, moves query on to a page after the last document, limited to 30. A page is read once,
 * so later changes show only after a refresh.
 */
package app.chat.list;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.resources.UserSession;
import app.adapter.FriendsAdapter;

import app.lib.util.log.LogHelper;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.Query;
import com.google.firebase.firestore.QueryDocumentSnapshot;
import com.google.firebase.firestore.QuerySnapshot;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;
import com.ixreria.chat_master.Models.FriendsModel;
import com.ixreria.chat_master.R;

import java.util.ArrayList;

public class FriendsListFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {

    public FriendsAdapter adapter;
    public UserSession session;
    public RecyclerView recyclerView;
    public SwipeRefreshLayout swipeRefresh;
    public LinearLayoutManager layoutManager;
    public int totalItemCount, lastVisibleItem;
    /**
     * friends and friendIds grow together in the same order, one id per row.
     */
    public ArrayList<FriendsModel> friends = new ArrayList<>();
    public ArrayList<String> friendIds = new ArrayList<>();
    public FirebaseFirestore db;
    public StorageReference storageRef;
    /**
     * Query for the next fetch: the whole ordered subcollection at first, then, after each page of
     * 10 or more new friends, the same order starting after that page's last document and limited
     * to 30.
     */
    public Query query;
    /**
     * Turns false when a fetched page brings fewer than 10 new friends, which stops the scroll
     * listener from fetching more.
     */
    public boolean hasMore = true;
    public int visibleThreshold = 10;
    /**
     * Set from a fetch request until it completes successfully; while it is set the scroll
     * listener fetches nothing.
     */
    public boolean loading;
    public ProgressBar progressBar;
    public RelativeLayout emptyView;


    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Reads one page; the completion handler acts only on success, and on failure only the failure
     * listener runs, which logs the error.
     */
    public final void fetchFriends(final Query query) {
        Log.w("", LogHelper.newBuilder(" my user id ").append(session.getUserId()).toString());
        query.get().addOnCompleteListener(new OnCompleteListener<QuerySnapshot>() {
            @Override
            public void onComplete(@NonNull Task<QuerySnapshot> task) {
                if (task.isSuccessful()) {
                    try {
                        QuerySnapshot queryDocumentSnapshots = task.getResult();
                        ArrayList<FriendsModel> newFriends = new ArrayList<>();
                        for (QueryDocumentSnapshot doc : queryDocumentSnapshots) {
                            Log.w("", "inside loop " + doc.getData().toString());
                            // Ids already listed are skipped; the size test below counts only
                            // these new friends, not every document read.
                            if (!friendIds.contains(doc.getId())) {
                                friendIds.add(doc.getId());
                                newFriends.add(doc.toObject(FriendsModel.class));
                            }
                        }
                        friends.addAll(newFriends);
                        adapter.notifyDataSetChanged();
                        // Example: a first read of 40 friends, all new, makes the next query start
                        // after the 40th document with a limit of 30; a later page of 30 new
                        // friends keeps hasMore true, one of 9 turns it false.
                        if (newFriends.size() >= 10) {
                            // next page starts after the last document of this one
                            DocumentSnapshot last = queryDocumentSnapshots.getDocuments()
                                    .get(queryDocumentSnapshots.size() - 1);
                            FriendsListFragment.this.query = query.startAfter(last).limit(30);
                            hasMore = true;
                        } else {
                            Log.d("", "data not present ");
                            hasMore = false;
                        }
                        // Completion callbacks of the Task run on the main thread, so these view
                        // calls are made there.
                        loading = false;
                        swipeRefresh.setRefreshing(false);
                        progressBar.setVisibility(View.GONE);
                        // The empty view shows only when no friend is loaded across all pages.
                        if (friends.size() > 0) {
                            emptyView.setVisibility(View.GONE);
                        } else {
                            emptyView.setVisibility(View.VISIBLE);
                        }
                    } catch (Exception e1) {
                        LogHelper.logException(e1, LogHelper.newBuilder("this is error exception "), "");
                    }
                }
            }

        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(@NonNull Exception e) {
                LogHelper.logException(e, LogHelper.newBuilder("this is error "), "");
            }
        });

    }

    /**
     * Starts over from the first page, showing the spinner until the fetch completes.
     */
    @Override
    public void onRefresh() {
        // Both lists are cleared before the fetch so ids from the old pages cannot keep the same
        // documents out.
        friends.clear();
        adapter.notifyDataSetChanged();
        loading = true;
        friendIds.clear();
        query = db.collection("UserData").document(session.getUserId()).collection("UserFriendData").orderBy("friendAddedTimestamp", Query.Direction.DESCENDING);
        progressBar.setVisibility(View.VISIBLE);
        // friends was emptied at the top of this method, so this test always holds and the first
        // page is always fetched.
        if (friends.size() <= 0) {
            loading = true;
            fetchFriends(query);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Uses the same layout as the blocked list; only the empty-view text is changed below.
        View v = inflater.inflate(R.layout.user_blocked_list_frag, null);
        storageRef = FirebaseStorage.getInstance().getReference();
        swipeRefresh = v.findViewById(R.id.swipe_container);
        swipeRefresh.setOnRefreshListener(this);
        swipeRefresh.setColorSchemeResources(R.color.colorPrimary, R.color.primaryColor_400, R.color.primaryColor_700, R.color.primaryColor_800);

        TextView textView = v.findViewById(R.id.info_text);
        textView.setText("No friends added yet!");

        progressBar = v.findViewById(R.id.progress_bar);
        progressBar.setVisibility(View.VISIBLE);

        emptyView = v.findViewById(R.id.data_not_found);
        emptyView.setVisibility(View.GONE);
        recyclerView = v.findViewById(R.id.recycler_view);
        adapter = new FriendsAdapter(getActivity(), friends, storageRef, this);
        layoutManager = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        session = new UserSession(getActivity());
        db = FirebaseFirestore.getInstance();
        StringBuilder builder = LogHelper.newBuilder("this user id ");
        LogHelper.logUserId(session, builder, "");
        query = db.collection("UserData").document(session.getUserId()).collection("UserFriendData").orderBy("friendAddedTimestamp", Query.Direction.DESCENDING);

        // The lists belong to the fragment and nothing here clears them when the view goes, so a
        // view made again over a filled list skips the fetch and only hides the spinner.
        if (friends.size() <= 0) {
            loading = true;
            fetchFriends(query);
        } else {
            progressBar.setVisibility(View.GONE);
        }

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                totalItemCount = FriendsListFragment.this.layoutManager.getItemCount();
                lastVisibleItem = FriendsListFragment.this.layoutManager.findLastVisibleItemPosition();
                // Example: with 30 rows and the last visible row at position 20, 30 <= 20 + 10
                // holds and the next page is fetched; at position 19 it waits.
                if (!loading && (totalItemCount <= (lastVisibleItem + visibleThreshold)) && hasMore) {
                    fetchFriends(FriendsListFragment.this.query);
                    // Setting loading after the call still holds, since the completion handler
                    // runs later on the main thread, after this scroll callback returns.
                    loading = true;
                }
            }
        });
        return v;
    }
}
