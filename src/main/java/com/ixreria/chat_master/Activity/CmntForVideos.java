/*
 * Shows the comments of the video passed in the launching intent, loads them from Firestore twelve
 * at a time with the newest first, and lets the user post, open replies, like and dislike. Page
 * requests start in onCreate and from the scroll listener, gated by isLoading and hasMore, and
 * CommentPageLoadListener handles their results. The comments list is shared with the adapter and
 * the vote listeners, which set values on entries by position after a successful write and then
 * redraw that row. The isProcessing flag lets only one vote request chain run at a time across
 * likeComment, dislikeComment and their listeners.
 */
package com.ixreria.chat_master.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.app.AppCompatActivity;

import app.adapter.CommentAdapter;
import app.callbacks.CommentLoadFailureListener;
import app.callbacks.CommentPageLoadListener;
import app.callbacks.CommentsBackClickListener;
import app.callbacks.PostCommentClickListener;
import app.resources.UserSession;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.FieldValue;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.Query;
import com.ixreria.chat_master.Models.CommentModel;
import com.ixreria.chat_master.Models.FullVideoModel;
import com.ixreria.chat_master.R;

import java.util.ArrayList;
import java.util.HashMap;

public class CmntForVideos extends AppCompatActivity {
    /**
     * Read again on each scroll callback and compared with lastVisibleItem plus visibleThreshold
     * to decide whether to fetch the next page.
     */
    public int totalItemCount;
    public int lastVisibleItem;
    /**
     * How close to the end the last visible row must come before another page is requested. With
     * 12 rows loaded, row index 2 visible gives 12 <= 2 + 10 and loads, while index 1 gives 12 <=
     * 11 and does not.
     */
    public int visibleThreshold = 10;
    /**
     * True while a page request is outstanding, so the scroll listener does not start a second
     * request for the same page.
     */
    public boolean isLoading;
    /**
     * Must be true for the scroll listener to request another page.
     */
    public boolean hasMore = true;
    public CommentAdapter commentAdapter;
    public FirebaseFirestore firestore;
    public LinearLayoutManager layoutManager;
    /**
     * Read from the launching intent in onCreate. Its video id selects the Firestore comment
     * collection used for paging, voting and replies.
     */
    public FullVideoModel video ;
    /**
     * The comments list is the same instance handed to CommentAdapter. Setters called on
     * comments.get(position), here and in the vote listeners, change what the adapter shows once
     * notifyItemChanged runs.
     */
    public ArrayList<CommentModel> comments = new ArrayList<>();public UserSession userSession;public RecyclerView commentList;
    // Guards against starting a second vote update while one is still running
    public boolean isProcessing = false;
    public EditText commentInput;
    public ImageView sendButton;
    public ImageView backButton;
    public TextView headingView;
    public ProgressBar  progressBar;
    /**
     * Query for the page to fetch. Each request passes it to a CommentPageLoadListener.
     */
    public Query pagingQuery;
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Requests dark status bar icons so they show on a light background.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        setContentView(R.layout.activity_comment_for_videos);

        commentInput = findViewById(R.id.type_your_cmt);
        sendButton = findViewById(R.id.ivSend);
        backButton = findViewById(R.id.ivBack);
        headingView = findViewById(R.id.cmt_heading);
        commentList = findViewById(R.id.comment_list);
        progressBar  = findViewById(R.id.loading_progress);

        // The launching intent must carry a FullVideoModel under vids_data. Without it, video is
        // null and building the query below throws.
        video = (FullVideoModel) getIntent().getSerializableExtra("vids_data");
        userSession = new UserSession(this);
        firestore = FirebaseFirestore.getInstance();

        // The list's own size does not depend on its contents, and up to 20 off-screen row views
        // are cached so scrolling back does not rebind them.
        commentList.setHasFixedSize(true);
        commentList.setItemViewCacheSize(20);

        commentAdapter = new CommentAdapter(comments, this, null);
        layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        commentList.setLayoutManager(layoutManager);
        commentList.setAdapter(commentAdapter);

        // This video's comments, newest first, twelve per request.
        pagingQuery = firestore.collection("youtube_videos")
                .document(video.getVideo_id())
                .collection("UserComments")
                .orderBy("comment_added_timestamp", Query.Direction.DESCENDING)
                .limit(12);
        // Set before the first request so scroll events during the initial fetch do not start a
        // duplicate one.
        isLoading = true;

        // The completion listener gets this activity and the query so it can add the results here.
        // Failures go to a separate listener.
        pagingQuery.get().addOnCompleteListener(new CommentPageLoadListener(this,pagingQuery)).addOnFailureListener(new CommentLoadFailureListener(this));

        commentList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(
                    RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(
                    RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Read fresh on each callback so the check below uses the current item count and
                // position.
                totalItemCount = layoutManager.getItemCount();
                lastVisibleItem = layoutManager.findLastVisibleItemPosition();

                // Load the next page once the list is scrolled close to its end
                if (!isLoading && totalItemCount <= lastVisibleItem + visibleThreshold && hasMore) {
                    // The request starts before isLoading is set. Both steps run on the main
                    // thread before any completion callback can run, so the flag is in place in
                    // time.
                    pagingQuery.get().addOnCompleteListener(new CommentPageLoadListener(CmntForVideos.this,pagingQuery)).addOnFailureListener(new CommentLoadFailureListener(CmntForVideos.this));
                    isLoading = true;
                }
            }
        });

        commentInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}

            @Override
            public void afterTextChanged(Editable s) {
                // Any non-empty text, whitespace included, switches the send icon to its gradient
                // version. Clearing the field switches it back.
                if (!s.toString().isEmpty()) {sendButton.setImageResource(R.drawable.ic_send_gradient);}
                else {sendButton.setImageResource(R.drawable.ic_send_button);}
            }
        });
        // Back and send handling live in separate listener classes that receive this activity.
        backButton.setOnClickListener(new CommentsBackClickListener(this));
        sendButton.setOnClickListener(new PostCommentClickListener(this));

    }


    /**
     * Sets the reply-target fields on the tapped comment object itself, then passes it to
     * ReplyListActivity. The parent is this video, replies go to the comment's author, and the
     * type names the youtube_videos collection.
     */
    public void openReplies(CommentModel c) {
        Intent intent = new Intent(CmntForVideos.this, ReplyListActivity.class);
        c.setParentId(video.getVideo_id());c.setReplyToUserId(c.getUser_id());c.setReplyToUserName(c.getUser_name());c.setCmtType("youtube_videos");
        intent.putExtra("", c); startActivity(intent);
        overridePendingTransition(R.anim.item_anim_comes_up, R.anim.nothing);
    }

    @Override
    public void onBackPressed() {
        // Replaces the default exit transition with the push-down animation.
        super.onBackPressed(); overridePendingTransition(R.anim.nothing,R.anim.item_anim_push_down);
    }


    /**
     * A first vote is written straight away as arrayUnion plus increment(1). If the cached model
     * shows any earlier vote by this user, the document is re-read and LikeToggleListener decides
     * the change. isProcessing blocks every like and dislike until that vote's request ends, failed or not.
     */
    public void likeComment(CommentModel c, int position) {
        // Returns with no effect while another vote is in flight, so a fast double tap is counted
        // once.
        if (isProcessing) {return;}
        // Taken before the login check. The logged-out branch clears it again so the guard does
        // not stay set.
        isProcessing = true;
        if (userSession.isLoggedIn()) {
            DocumentReference commentRef = firestore.collection("youtube_videos").document(video.getVideo_id()).collection("UserComments").document(c.getComment_id());
            HashMap<String, Object> updates = new HashMap<>();
            // The cached model picks the path. Only a user absent from both lists gets the direct
            // write, and being in either list sends the tap to the re-read.
            if (!c.getDislikedUserList().contains(userSession.getUserId()) && !c.getLikedUserList().contains(userSession.getUserId())) {
                // A local copy with the user added, applied to the model only after the server
                // accepts the write.
                ArrayList<String> likedUsers = new ArrayList<>(c.getLikedUserList());
                likedUsers.add(userSession.getUserId());
                updates.put("likedUserList", FieldValue.arrayUnion(userSession.getUserId()));
                updates.put("c_like_count", FieldValue.increment(1));
                commentRef.update(updates).addOnCompleteListener(new OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(Task<Void> task) {
                        isProcessing = false;
                        if (task.isSuccessful()) {
                            comments.get(position).setLikedUserList(likedUsers);
                            // Counts up from the cached comment, so 4 cached likes show as 5 even
                            // if others voted in the meantime.
                            comments.get(position).setC_like_count(c.getC_like_count() + 1);
                            commentAdapter.notifyItemChanged(position);
                        }
                    }
                });
            } else {
                // The updates map is still empty here. LikeToggleListener fills it from the fresh
                // snapshot and writes it.
                commentRef.get().addOnCompleteListener(new LikeToggleListener(this,updates,commentRef,position));
            }
        } else {isProcessing = false; startLogin();}
    }

    /**
     * Mirror of likeComment for the dislike fields, with DislikeToggleListener handling a user
     * already in either list.
     */
    public void dislikeComment(CommentModel c, int position) {
        if (isProcessing) {return;}
        isProcessing = true;
        if (userSession.isLoggedIn()) {
            DocumentReference commentRef = firestore.collection("youtube_videos").document(video.getVideo_id()).collection("UserComments").document(c.getComment_id());
            HashMap<String, Object> updates = new HashMap<>();
            if (!c.getDislikedUserList().contains(userSession.getUserId()) && !c.getLikedUserList().contains(userSession.getUserId())) {
                // Copied so the cached list changes only if the write succeeds.
                ArrayList<String> dislikedUsers = new ArrayList<>(c.getDislikedUserList());
                dislikedUsers.add(userSession.getUserId());
                updates.put("dislikedUserList", FieldValue.arrayUnion(userSession.getUserId()));
                updates.put("c_dislike_count", FieldValue.increment(1));
                commentRef.update(updates).addOnCompleteListener(new OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(Task<Void> task) {
                        isProcessing = false;
                        if (task.isSuccessful()) {
                            comments.get(position).setDislikedUserList(dislikedUsers);
                            // For example, a cached dislike count of 0 shows as 1 after the write.
                            comments.get(position).setC_dislike_count(c.getC_dislike_count() + 1);
                            commentAdapter.notifyItemChanged(position);
                        }
                    }
                });
            } else {
                // As with likes, the empty map is filled by DislikeToggleListener from the fresh
                // snapshot.
                commentRef.get().addOnCompleteListener(new DislikeToggleListener(this,updates,commentRef,position));
            }
        } else {isProcessing = false; startLogin();}
    }
    /**
     * Opened when a logged-out user votes. The tapped vote itself is not sent.
     */
    public final void startLogin(){startActivity(new Intent(CmntForVideos.this, LoginActivityScreen.class));}
}
