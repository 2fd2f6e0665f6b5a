/*
 * Shows the user's chat contacts in a RecyclerView, loaded from Firestore in pages that stay live
 * through snapshot listeners. onCreateView builds the views and listens to a first page of 25,
 * scrolling near the end listens to the next page held in query, and a swipe refresh removes every
 * listener and restarts with a first page of 30. Each page's events add unseen documents to users
 * and userIds, which are kept aligned by index, and apply modifications: an entry with hasNewMsg
 * moves to the top, others are replaced in place. onResume drops the entry that ChatNav marks for
 * removal.
 */
package app.chat.list;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.resources.ChatNav;
import app.resources.IdUtils;
import app.resources.UserSession;
import app.adapter.ChattingUsersAdapter;

import b.w.t;

import com.google.firebase.firestore.DocumentChange;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.EventListener;
import com.google.firebase.firestore.FirebaseFirestoreException;
import com.google.firebase.firestore.ListenerRegistration;
import com.google.firebase.firestore.Query;
import com.google.firebase.firestore.QueryDocumentSnapshot;
import com.google.firebase.firestore.QuerySnapshot;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;
import com.ixreria.chat_master.Models.ChattingUsersModel;
import com.ixreria.chat_master.R;

import java.util.ArrayList;

public class ChatListFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {
    /**
     * The adapter shows this list; userIds holds an id at the same index as each entry, used to
     * skip repeats and to find an entry's position.
     */
    public ArrayList<ChattingUsersModel> users = new ArrayList<>();
    public ArrayList<String> userIds = new ArrayList<>();
    public StorageReference storageRef;
    public UserSession session;
    public SwipeRefreshLayout swipeRefresh;
    public ProgressBar progressBar;
    public LinearLayoutManager layoutManager;
    /**
     * True from starting a page listener until its first answer; while set, scrolling starts no
     * further page.
     */
    public boolean loading;
    public RelativeLayout emptyView;
    /**
     * The query for the next page; once the newest page answers, it becomes a query starting after
     * that page's last document.
     */
    public Query query;
    /**
     * Set false when the newest page brings fewer than 10 new entries, which stops scroll paging
     * until a refresh.
     */
    public boolean hasMore=true;
    public int visibleItemCount,lastVisibleItem;
    /**
     * Paging starts when the last visible position is within this many items of the end: with 30
     * items, last visible position 20 gives 30 <= 30 and loads.
     */
    public int threshold=10;
    public RecyclerView recyclerView;
    public ChattingUsersAdapter adapter;
    // the live queries of the loaded pages, removed on refresh and when the view goes
    public final ArrayList<ListenerRegistration> registrations = new ArrayList<>();
    /**
     * Attaches a live listener to pageQuery and keeps its registration for later removal; the
     * listener runs on the first answer and again whenever that page's documents change.
     */
    public final void listenToQuery(Query pageQuery){
        registrations.add(pageQuery.addSnapshotListener(new EventListener<QuerySnapshot>() {

            @Override
            public void onEvent(@Nullable QuerySnapshot snapshots,
                                @Nullable FirebaseFirestoreException e) {
                // On error nothing is added, but loading and both progress indicators are cleared
                // so the user can scroll or refresh again.
                if (e != null) {
                    Log.w("", "listen:error", e);
                    loading=false;
                    swipeRefresh.setRefreshing(false);
                    progressBar.setVisibility(View.GONE);
                    return;
                }
                try {
                    ArrayList<ChattingUsersModel> user_list = new ArrayList<>();
                    // Re-walks every document of the page on each event, adding only ids not yet
                    // in userIds, so a repeat event adds only newcomers.
                    for ( DocumentSnapshot dataSnapshot:snapshots
                    ) {
                        Log.w("", "inside loop "+dataSnapshot.getData().toString());
                        if (!userIds.contains(dataSnapshot.getId())){
                            userIds.add(dataSnapshot.getId());
                            ChattingUsersModel chattingUsersModel = dataSnapshot.toObject(ChattingUsersModel.class);
                            user_list.add(chattingUsersModel);
                        }
                    }
                    users.addAll(user_list);
                    adapter.notifyDataSetChanged();

                    // only the newest page moves the paging on; an earlier page that hears of a change leaves it
                    if (pageQuery == query && user_list.size()>=10) {
                        // The cursor is the snapshot's last document, not the last new entry, so
                        // the next page follows the query's order.
                        DocumentSnapshot lastVisible = snapshots.getDocuments().get(snapshots.size() - 1);
                        query=pageQuery.startAfter(lastVisible).limit(30);
                        hasMore = true;
                    }else if (pageQuery == query) {
                        hasMore=false;
                    }
                    loading=false;
                    swipeRefresh.setRefreshing(false);
                    // On a first event every document is ADDED but is already in userIds from the
                    // loop above, so entries are added here only by later events.
                    for (DocumentChange dc : snapshots.getDocumentChanges()) {
                        QueryDocumentSnapshot dataSnapshot = dc.getDocument();
                        switch (dc.getType()) {
                            case ADDED: {
                                Log.e("", "data added " + dataSnapshot.getId());
                                if(!userIds.contains(dataSnapshot.getId())){
                                    userIds.add(dataSnapshot.getId());
                                    ChattingUsersModel chattingUsersModel = dataSnapshot.toObject(ChattingUsersModel.class);
                                    users.add(chattingUsersModel);
                                    adapter.notifyDataSetChanged();
                                    emptyView.setVisibility(View.GONE);
                                }
                                break;
                            }
                            case MODIFIED: {
                                // Index in userIds, or -1 when the id is not loaded.
                                int pos = userIds.indexOf(dataSnapshot.getId());
                                Log.e("", "datamodify " + dataSnapshot.getId() + " Modifiedposition " + pos + " chatUserIds list size " + userIds.size());
                                // A new message moves the entry to the top with its update time
                                // set to now; both lists are removed from and inserted into
                                // together so indexes stay aligned.
                                if (dataSnapshot.getBoolean("hasNewMsg")) {
                                    if (users.size() > pos) {
                                        users.get(pos);
                                        users.remove(pos);
                                        userIds.remove(pos);
                                        ChattingUsersModel chattingUsersModel = dataSnapshot.toObject(ChattingUsersModel.class);
                                        chattingUsersModel.setPrevMessageUpdateTime(System.currentTimeMillis());
                                        userIds.add(0, chattingUsersModel.getFrndUserId());
                                        users.add(0, chattingUsersModel);
                                        adapter.notifyDataSetChanged();
                                        IdUtils.logTimeGap(chattingUsersModel.getPrevMessageUpdateTime(),System.currentTimeMillis());
                                    }
                                } else {
                                    // Without a new message the fresh model replaces the old one
                                    // at the same index, keeping the order.
                                    if (users.size() > pos) {
                                        ChattingUsersModel data = users.get(pos);
                                        users.remove(pos);
                                        userIds.remove(pos);
                                        ChattingUsersModel chattingUsersModel = dataSnapshot.toObject(ChattingUsersModel.class);
                                        chattingUsersModel.setPrevMessageUpdateTime(System.currentTimeMillis());
                                        userIds.add(pos, chattingUsersModel.getFrndUserId());
                                        users.add(pos, chattingUsersModel);
                                        adapter.notifyDataSetChanged();
                                        IdUtils.logTimeGap(chattingUsersModel.getPrevMessageUpdateTime(),System.currentTimeMillis());
                                    }
                                }
                                break;
                            }
                        }
                    }
                    Log.e("", "this is list size " + users.size());
                    progressBar.setVisibility(View.GONE);
                    // The empty view shows only when no entries remain after this event.
                    if (users.size() > 0)
                        emptyView.setVisibility(View.GONE);
                    else
                        emptyView.setVisibility(View.VISIBLE);
                }catch (Exception exp){
                    // A failure is logged and skips the rest of this event's steps; entries
                    // already applied stay.
                    Log.e("", "this is error exception " + exp.getMessage());
                }



            }
        }));
    }
    @Override
    public void onRefresh() {
        // Listeners go first so late events from old pages cannot refill the lists cleared below.
        removeRegistrations(registrations);
        users.clear();
        adapter.notifyDataSetChanged();
        // Blocks scroll paging until the restarted first page answers.
        loading=true;
        userIds.clear();
        // Restarts from the first page with 30 documents, newest lastMsgTimeStamp first, built
        // from the activity and the session's user id.
        query =t.chatList(getActivity(),session.getUserId()).
                orderBy("lastMsgTimeStamp", Query.Direction.DESCENDING).limit(30);
        listenToQuery(query);
    }
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.user_chat_list_frag,null);

        storageRef = FirebaseStorage.getInstance().getReference();
        swipeRefresh = (SwipeRefreshLayout) view.findViewById(R.id.swipe_container);
        swipeRefresh.setOnRefreshListener(this);
        // Configure the refreshing colors
        swipeRefresh.setColorSchemeResources(R.color.colorPrimary,
                R.color.primaryColor_400,
                R.color.primaryColor_700,
                R.color.primaryColor_800);
        progressBar = (ProgressBar) view.findViewById(R.id.progress_bar);
        progressBar.setVisibility(View.VISIBLE);
        emptyView=(RelativeLayout)view.findViewById(R.id.data_not_found);
        emptyView.setVisibility(View.GONE);
        recyclerView = (RecyclerView)view.findViewById(R.id.recycler_view);
        adapter = new ChattingUsersAdapter(getActivity(),users,storageRef,this);
        layoutManager = new LinearLayoutManager(getActivity(),LinearLayoutManager.VERTICAL,false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        // Must exist before the query below, which needs its user id.
        session = new UserSession(getActivity());

        // First page of 25, newest first; it is listened to only when the list is empty, which
        // onDestroyView ensures for a recreated view.
        query =t.chatList(getActivity(),session.getUserId()).
                orderBy("lastMsgTimeStamp", Query.Direction.DESCENDING).limit(25);
        if(users.size()<=0) {
            loading=true;
            listenToQuery(query);
        }
        else
            progressBar.setVisibility(View.GONE);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // This is the adapter's total item count, not only the visible items.
                visibleItemCount = layoutManager.getItemCount();
                lastVisibleItem = layoutManager.findLastVisibleItemPosition();

                if (!loading && (visibleItemCount <= (lastVisibleItem + threshold) && hasMore)) {
                    // Listens to the page stored in query; its first answer advances query and
                    // clears loading.
                    listenToQuery(query);
                    loading = true;
                }
            }
        });
        return view;

    }

    // removes the live queries of a list's loaded pages
    public static void removeRegistrations(ArrayList<ListenerRegistration> registrations) {
        // Each live query is removed, then the list is emptied so a later call removes none twice.
        for (ListenerRegistration registration : registrations) registration.remove();
        registrations.clear();
    }

    // the live queries go with the view; when it is made again the list loads afresh from its first page
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removing the listeners with the view stops events from writing into views that are gone.
        removeRegistrations(registrations);
        users.clear();
        userIds.clear();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.e("","chat frag list user resume method");
        // The entry to drop is found by ChatNav.removeUserId in userIds and removed at that index
        // from both lists; the flag resets only after a removal, so an id not loaded stays pending
        // for the next resume.
        if(ChatNav.pendingRemove){
            ChatNav.removeIndex = userIds.indexOf(ChatNav.removeUserId);
            if(users!=null && users.size()>0){
                if(users.size() > ChatNav.removeIndex && ChatNav.removeIndex!=-1) {
                    users.remove(ChatNav.removeIndex);
                    userIds.remove(ChatNav.removeIndex);
                    adapter.notifyItemRemoved(ChatNav.removeIndex);
                    // Rebinds the rows from the removed index onward, whose positions shifted down
                    // by one.
                    adapter.notifyItemRangeChanged(ChatNav.removeIndex, users.size());
                    ChatNav.pendingRemove=false;
                    ChatNav.removeIndex=-1;
                }
            }
        }
    }
}
