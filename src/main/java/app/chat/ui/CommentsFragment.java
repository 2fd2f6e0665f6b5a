/*
 * Shows and manages the comments under one video, stored in Firestore at youtube_videos/{video
 * id}/UserComments. onCreateView wires up the list, loads the newest 12 comments and requests
 * further pages as the user scrolls. The adapter calls back into showEditCommentDialog,
 * deleteComment, toggleLike, toggleDislike and openReplies. Each write goes to Firestore first,
 * and the local comments list is patched at the adapter's position only after the write succeeds.
 * Likes and dislikes share one fetchInProgress flag, so only one vote update runs at a time. When
 * the user has already voted, the vote is handed to LikeToggleListener or DislikeToggleListener,
 * which read the current document before writing.
 */
package app.chat.ui;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.CommentAdapter;
import app.resources.UserSession;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.FieldValue;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.Query;
import com.ixreria.chat_master.Activity.ReplyListActivity;
import com.ixreria.chat_master.Models.CommentModel;
import com.ixreria.chat_master.Models.FullVideoModel;
import com.ixreria.chat_master.R;

import java.util.ArrayList;
import java.util.HashMap;

public class CommentsFragment extends Fragment {
    EditText comment_et;
    /**
     * This field is static, so it holds the video given to the most recent constructor call. Every
     * instance shares it, including instances built with the no-argument constructor. All
     * Firestore paths in this class are built from its video id.
     */
    static FullVideoModel currentVideo;
    UserSession session;
    ImageView send_btn, back_btn, back_img;
    TextView cmt_heading;

    RecyclerView comment_list;
    FirebaseFirestore firebaseFirestore;
    ArrayList<CommentModel> comments = new ArrayList<>();
    CommentAdapter adapter;

    /**
     * The query that the next scroll-triggered page load runs; it starts out as the first-page
     * query.
     */
    Query mNextQuery;
    /**
     * The next page is requested once the last visible row is within this many rows of the end of
     * the list.
     */
    int pageThreshold = 10;
    /**
     * True while a page load is running, which stops scrolling from starting a second load.
     */
    boolean loadingMore;
    int totalCount;
    int lastVisiblePosition;
    // set while a like/dislike update is running
    boolean fetchInProgress = false;
    // set while a new comment is being posted
    boolean commentPosting = false;
    ProgressBar progressBar;
    /**
     * When false, the scroll listener stops asking for more pages.
     */
    boolean hasNext = true;
    LinearLayoutManager linearLayoutManager;

    public CommentsFragment(FullVideoModel videos) {
        currentVideo = videos;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public CommentsFragment() {

    }

    @Override
    public View onCreateView(LayoutInflater inflator, ViewGroup container, Bundle savedInstanceState) {
        View view = inflator.inflate(R.layout.activity_comment_for_videos, null);
        comment_et = view.findViewById(R.id.type_your_cmt);
        send_btn = view.findViewById(R.id.ivSend);
        back_btn = view.findViewById(R.id.ivBack);
        cmt_heading = view.findViewById(R.id.cmt_heading);
        comment_list = view.findViewById(R.id.comment_list);
        progressBar = view.findViewById(R.id.loading_progress);
        back_img = view.findViewById(R.id.ivBack);
        session = new UserSession(getActivity());

        firebaseFirestore = FirebaseFirestore.getInstance();

        // The list's own size does not depend on its contents, so item changes need no full
        // relayout. Up to 20 off-screen rows are kept bound for reuse.
        comment_list.setHasFixedSize(true);
        comment_list.setItemViewCacheSize(20);

        // The adapter receives this fragment so that row actions can call the edit, delete, vote
        // and reply methods below.
        adapter = new CommentAdapter(comments, getActivity(), this);
        linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        comment_list.setLayoutManager(linearLayoutManager);
        comment_list.setAdapter(adapter);

        // Sorted newest first by comment_added_timestamp, 12 comments per page.
        Query firstPageQuery = firebaseFirestore.collection("youtube_videos").document(currentVideo.getVideo_id()).collection("UserComments").orderBy("comment_added_timestamp", Query.Direction.DESCENDING).limit(12);
                                mNextQuery = firstPageQuery;
                                // Set before the request starts, so the scroll listener cannot
                                // fire another load while this one is pending.
                                loadingMore = true;
                                firstPageQuery.get()
                                        .addOnCompleteListener(new CommentLoadListener(CommentsFragment.this, firstPageQuery))
                                        .addOnFailureListener(new CommentsLoadFailureListener(CommentsFragment.this));


        comment_list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Example: with 12 rows loaded and the last visible row at position 2, 12 <= 2 +
                // 10, so the next page is requested. At position 1, 12 > 11 and nothing happens.
                totalCount = linearLayoutManager.getItemCount();
                lastVisiblePosition = linearLayoutManager.findLastVisibleItemPosition();

                // load the next page when nearing the end of the list
                if (!loadingMore && (totalCount <= (lastVisiblePosition + pageThreshold)) && hasNext) {
                    // The current mNextQuery is captured and passed to the listener, so the result
                    // stays tied to the query that produced it.
                    Query nextQuery = mNextQuery;
                    nextQuery.get()
                            .addOnCompleteListener(new CommentLoadListener(CommentsFragment.this, nextQuery))
                            .addOnFailureListener(new CommentsLoadFailureListener(CommentsFragment.this));
                    loadingMore = true;
                }
            }
        });

        comment_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Switches the send icon to its highlighted version while the box holds text, and
                // back to the plain icon when the box is empty.
                if (!s.toString().isEmpty()) {


                    send_btn.setImageResource(R.drawable.ic_send_gradient);
                } else {
                    send_btn.setImageResource(R.drawable.ic_send_button);
                }
            }
        });


        back_btn.setOnClickListener(new BackPressListener(this));

        send_btn.setOnClickListener(new CommentSendListener(this));

        return view;
    }


    /**
     * Opens a dialog preloaded with the comment text, with the cursor at the end. On confirm it
     * updates user_comment and user_name in Firestore, and on success EditCommentSuccessListener
     * patches row pos. A null context does nothing, and any exception thrown while the dialog is
     * built is only logged.
     */
    public void showEditCommentDialog(Activity context, CommentModel model, int pos) {
        if (context != null) {
            try {
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                View dialogView = context.getLayoutInflater().inflate(R.layout.edit_comment_dialog, null);
                final ImageView close = dialogView.findViewById(R.id.ivClose);
                final EditText comment_value = dialogView.findViewById(R.id.user_cmt);
                final TextView updatecmt = dialogView.findViewById(R.id.update_cmt);


                builder.setView(dialogView);
                final AlertDialog dialog = builder.create();

                comment_value.setText(model.getUser_comment());
                comment_value.setSelection(model.getUser_comment().length());
                close.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                updatecmt.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Empty text keeps the dialog open and shows an error on the field;
                        // nothing is written.
                        if (comment_value.getText().toString().length() > 0) {
                            dialog.dismiss();

                            String cmt_value = comment_value.getText().toString();
                            HashMap<String, Object> map = new HashMap<>();
                            map.put("user_comment", cmt_value);
                            // The current session name is written as well, so the comment shows
                            // the editor's latest name.
                            map.put("user_name", session.getUserName());

                            firebaseFirestore.collection("youtube_videos").document(currentVideo.getVideo_id()).collection("UserComments")
                                    .document(model.getComment_id())
                                    .update(map).addOnCompleteListener(new EditCommentSuccessListener(CommentsFragment.this, pos, cmt_value));

                        } else {
                            comment_value.setError("Type Something");
                        }
                    }
                });


                dialog.show();
            } catch (Exception e) {
                Log.e("", "this is error " + e.getMessage());
            }
        }
    }


    /**
     * Deletes the comment document, and only after the delete succeeds removes row pos from the
     * local list and adapter.
     */
    public void deleteComment(CommentModel model, int pos) {
        firebaseFirestore.collection("youtube_videos").document(currentVideo.getVideo_id()).collection("UserComments")
                .document(model.getComment_id()).delete().addOnCompleteListener(new OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(@NonNull Task<Void> task) {
                        if (task.isSuccessful()) {
                            comments.remove(pos);
                            adapter.notifyItemRemoved(pos);
                            // Rebinds the rows from pos onward, so rows that moved up get their
                            // new positions.
                            adapter.notifyItemRangeChanged(pos, comments.size());
                            Toast.makeText(getActivity(), "Comment is deleted successfully", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    /**
     * Adds, removes or moves the user's like on one comment. If the local model shows the user in
     * neither list, the like is added directly with arrayUnion and an increment of 1. Otherwise
     * the document is fetched and LikeToggleListener decides what to write. The method returns at
     * once while another vote is running; for a logged-out user it only clears the flag.
     */
    public void toggleLike(CommentModel model, int position) {
        if (fetchInProgress){
            return;
        }
        fetchInProgress = true;
        if (session.isLoggedIn()) {
            DocumentReference reference = firebaseFirestore.collection("youtube_videos").document(currentVideo.getVideo_id()).collection("UserComments").document(model.getComment_id());
            HashMap map = new HashMap();
            // Only the first-vote case relies on the local copy. An existing vote is read again
            // from the server, because the toggle depends on which list the user is currently in.
            if (!model.getDislikedUserList().contains(session.getUserId()) && (!model.getLikedUserList().contains(session.getUserId()))) {
//                if not exist then
                ArrayList likedList = new ArrayList(model.getLikedUserList());
                likedList.add(session.getUserId());
                map.put("likedUserList", FieldValue.arrayUnion(session.getUserId()));
                map.put("c_like_count", FieldValue.increment(1));


                reference.update(map).addOnCompleteListener(new OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(@NonNull Task<Void> task) {
                        // Cleared before the success check, so a failed write still allows the
                        // next vote.
                        fetchInProgress = false;
                        if (task.isSuccessful()) {
                            comments.get(position).setLikedUserList(likedList);
                            comments.get(position).setC_like_count(model.getC_like_count()+1);
                            adapter.notifyItemChanged(position);
                        }
                    }
                });


            } else {
//                set toggle
                reference.get().addOnCompleteListener(new LikeToggleListener(this, map, reference, position));
            }
        } else {
            fetchInProgress = false;
        }
    }

    /**
     * Works like toggleLike but for dislikes: a first vote adds the dislike directly, and any
     * existing vote is resolved by DislikeToggleListener after it reads the document.
     */
    public void toggleDislike(CommentModel model, int pos) {
        if (fetchInProgress){
            return;
        }
        fetchInProgress = true;
        if (session.isLoggedIn()) {
            DocumentReference reference = firebaseFirestore.collection("youtube_videos").document(currentVideo.getVideo_id()).collection("UserComments").document(model.getComment_id());
            HashMap map = new HashMap();
            if (!model.getDislikedUserList().contains(session.getUserId()) && (!model.getLikedUserList().contains(session.getUserId()))) {
//                if not exist then
                ArrayList dislikedList = new ArrayList(model.getDislikedUserList());
                dislikedList.add(session.getUserId());
                map.put("dislikedUserList", FieldValue.arrayUnion(session.getUserId()));
                map.put("c_dislike_count", FieldValue.increment(1));


                reference.update(map).addOnCompleteListener(new OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(@NonNull Task<Void> task) {
                        fetchInProgress = false;
                        if (task.isSuccessful()) {
                            comments.get(pos).setDislikedUserList(dislikedList);
                            comments.get(pos).setC_dislike_count(model.getC_dislike_count() + 1);
                            adapter.notifyItemChanged(pos);
                        }
                    }
                });


            } else {
//                set toggle
                reference.get().addOnCompleteListener(new DislikeToggleListener(this, map, reference, pos));
            }
        } else {
            fetchInProgress = false;
        }
    }

    /**
     * Marks the comment as a reply target: the parent is the video, the reply goes to the
     * comment's author, and the type names the video collection. The model is then passed to
     * ReplyListActivity.
     */
    public void openReplies(CommentModel model) {
        Intent intent = new Intent(getActivity(), ReplyListActivity.class);
        model.setParentId(currentVideo.getVideo_id());
        model.setReplyToUserId(model.getUser_id());
        model.setReplyToUserName(model.getUser_name());
        model.setCmtType("youtube_videos");
        intent.putExtra("", model);
        startActivity(intent);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);


    }
}
