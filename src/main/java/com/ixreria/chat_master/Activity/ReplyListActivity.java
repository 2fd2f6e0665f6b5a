/*
 * Shows the replies under one comment, pages through them from Firestore as the list scrolls, and
 * lets the user like, dislike and pick a reply to answer. onCreate either looks up a reply by id
 * when opened from a notification, or takes the comment from the intent, shows its author and
 * starts the first page query. loadReplies appends each page to the replies list the adapter shows
 * and prepares the next page query. The scroll listener and loadReplies share loading, hasMore and
 * nextPageQuery. busy makes like and dislike calls return early while an earlier vote is still
 * marked as pending.
 */
package com.ixreria.chat_master.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import app.callbacks.ReplyBackClickListener;
import app.callbacks.ReplySendClickListener;
import app.callbacks.ParentCommentListener;
import app.callbacks.ReplyErrorListener;
import app.adapter.ReplyAdapter;
import app.resources.UserSession;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FieldValue;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.Query;
import com.google.firebase.firestore.QueryDocumentSnapshot;
import com.google.firebase.firestore.QuerySnapshot;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;
import com.ixreria.chat_master.Models.CommentModel;
import com.ixreria.chat_master.Models.ReplyModel;
import com.ixreria.chat_master.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;

public class ReplyListActivity extends AppCompatActivity {


    public TextView commentHeading;
    public FirebaseFirestore firestore;
    public UserSession userSession;
    public RecyclerView commentList;
    public ImageView backButton,sendButton;
    public EditText commentInput;
    public CommentModel comment;
    public TextView replyToName;
    public CircleImageView userImage;
    public TextView userName;
    public TextView userComment;
    /**
     * Read from the intent flag. When true, a reply id is used instead of a comment object.
     */
    public boolean fromNotification;
    public String replyId;
    public ProgressBar progressBar;

    /**
     * Set at the start of likeReply or dislikeReply. While it is true, both methods return at
     * once, so a second tap cannot start a parallel vote.
     */
    public boolean busy = false;


    public int totalItemCount;
    public int lastVisiblePosition;
    /**
     * True while a page request runs. The scroll listener starts no new page until a load callback
     * clears it.
     */
    public boolean loading;
    public int loadThreshold = 10;
    public LinearLayoutManager layoutManager;
    public ReplyAdapter replyAdapter;
    /**
     * The same list is given to the adapter. Pages are appended to it, and votes edit its entries
     * in place by position.
     */
    public ArrayList<ReplyModel> replies = new ArrayList<>();
    /**
     * Starts as the first page query. After each full page it becomes that query continued after
     * the last document loaded.
     */
    public Query nextPageQuery;
    /**
     * Set false once a page comes back with six or fewer documents. From then on, scrolling asks
     * for nothing more.
     */
    public boolean hasMore = true;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        setContentView(R.layout.activity_reply_list);

        commentInput = findViewById(R.id.type_your_cmt);
        sendButton = findViewById(R.id.ivSend);
        backButton = findViewById(R.id.ivBack);
        commentHeading = findViewById(R.id.cmt_heading);
        commentList = findViewById(R.id.comment_list);
        progressBar = findViewById(R.id.loading_progress);
        replyToName = findViewById(R.id.reply_to_name);
        userImage = findViewById(R.id.user_image);
        userName = findViewById(R.id.user_name);
        userComment = findViewById(R.id.user_comment);

        firestore = FirebaseFirestore.getInstance();
        userSession = new UserSession(ReplyListActivity.this);



        commentList.setHasFixedSize(true);
        commentList.setItemViewCacheSize(20);
        replyAdapter = new ReplyAdapter(replies, this);


        layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        commentList.setLayoutManager(layoutManager);
        commentList.setAdapter(replyAdapter);

        fromNotification = getIntent().getBooleanExtra("is_from_notification",false);
        if (fromNotification){
            replyId = getIntent().getStringExtra("reply_id");
            Log.e("","reply id "+replyId);
            replyToName.setVisibility(View.GONE);
            commentInput.setText("");

            // The reply document is fetched by id. Its result and any error go to the two listener
            // classes, each given this activity. No page query starts in this branch.
            firestore.collection("CmtReplies")
                    .document(replyId)
                    .get()
                    .addOnFailureListener(new ReplyErrorListener(this))
                    .addOnCompleteListener(new ParentCommentListener(this));

        }else {
            // The comment being answered arrives as a serializable extra. Its name, text and image
            // fill the header.
            comment = (CommentModel) getIntent().getSerializableExtra("");

            userName.setText(comment.getUser_name());
            userComment.setText(comment.getUser_comment());

            StorageReference ref = FirebaseStorage.getInstance().getReference();
            String image;

            // An image name that is null, or shorter than five characters after trimming, counts
            // as missing. For example, a four-character name falls back to placeholder.jpg in the
            // same folder.
            if (comment.getUser_profile_image()==null||comment.getUser_profile_image().trim().length()<5){
                image = "placeholder.jpg";
            }else {
                image = comment.getUser_profile_image();
            }

            StorageReference imageRef = ref.child("usersProfile/images/").child(image);
            // The default user icon shows while loading and on error. The image is cropped to 400
            // by 400 and cached on disk.
            Glide.with(this).load(imageRef).placeholder(R.drawable.user_icon).error(R.drawable.user_icon)
                    .override(400, 400).centerCrop().dontAnimate().diskCacheStrategy(DiskCacheStrategy.ALL).into(userImage);

            // If the comment names a user to reply to, and that name differs from the signed-in
            // user's name ignoring case, the input is prefilled with the name plus a tilde and a
            // space. The cursor is placed after it and the name is shown as a label. Otherwise the
            // label is hidden.
            if (comment.getReplyToUserName() != null && comment.getReplyToUserName().length() > 0 && !comment.getReplyToUserName().equalsIgnoreCase(userSession.getUserName())) {
                commentInput.setText(comment.getReplyToUserName() + "~ ");
                commentInput.setSelection(commentInput.getText().toString().length());
                replyToName.setText(comment.getReplyToUserName());
                replyToName.setVisibility(View.VISIBLE);

            } else {
                replyToName.setText("");
                replyToName.setVisibility(View.GONE);
            }



            // First page: replies whose parentCommentId equals this comment's id, oldest first,
            // twelve at a time.
            Query query = firestore.collection("CmtReplies")
                    .whereEqualTo("parentCommentId",comment.getComment_id())
                    .orderBy("reply_added_timestamp", Query.Direction.ASCENDING)
                    .limit(12);
            nextPageQuery = query;

            loadReplies(query);
        }



        // Set before the scroll listener is attached, so scrolling cannot start a page load until
        // a load callback clears the flag.
        loading = true;

        commentList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);


                totalItemCount = layoutManager.getItemCount();
                lastVisiblePosition = layoutManager.findLastVisibleItemPosition();

                // A page loads when no load is running and the last visible item is within ten of
                // the end. For example, with 12 items and item 3 last visible, 12 <= 3 + 10, so
                // the next page is requested.
                if (!loading && totalItemCount <= (lastVisiblePosition + loadThreshold)) {
                    if (hasMore) {
                        loadReplies(nextPageQuery);
                        loading = true;
                    }

                }


            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }
        });

        commentInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Removes the prefilled mention. With the name bob, deleting from "bob~ " down to
                // "bob" leaves length 3, which is not above 3 and still contains bob, so the input
                // is cleared and the label hidden. Setting the empty text runs this watcher again,
                // but the length check then fails, so it does not repeat.
                if (comment != null && comment.getReplyToUserName()!=null&&commentInput.getText().toString().length() <=comment.getReplyToUserName().length() && commentInput.getText().toString().length() > 0
                        && commentInput.getText().toString().contains(comment.getReplyToUserName())) {
                    replyToName.setVisibility(View.GONE);
                    commentInput.setText("");
                    sendButton.setImageResource(R.drawable.ic_send_button);
                }
            }
        });
        userSession = new UserSession(ReplyListActivity.this);

        commentInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The plain send icon shows for empty input, and the gradient icon as soon as any
                // text is present.
                if (s.toString().isEmpty()) {
                    sendButton.setImageResource(R.drawable.ic_send_button);
                } else {
                    sendButton.setImageResource(R.drawable.ic_send_gradient);

                }
            }
        });
        backButton.setOnClickListener(new ReplyBackClickListener(this));
        sendButton.setOnClickListener(new ReplySendClickListener(this));
    }

    /**
     * Runs the given query once, appends every returned reply to the shared list, refreshes the
     * adapter and hides the progress bar.
     */
    public final void loadReplies(Query query) {
        Log.e("","this is comment id "+comment.getComment_id());


        query.get()
                .addOnCompleteListener(new OnCompleteListener<QuerySnapshot>() {
                    @Override
                    public void onComplete(@NonNull Task<QuerySnapshot> task) {
                        if (task.isSuccessful()){
                            int count = 0;
                            DocumentSnapshot lastDoc = null;
                            for (QueryDocumentSnapshot document :
                                    task.getResult()) {
                                count++;
                                lastDoc = document;
                                ReplyModel reply = document.toObject(ReplyModel.class);
                                replies.add(reply);
                            }

                            progressBar.setVisibility(View.GONE);
                            replyAdapter.notifyDataSetChanged();
                            // A page of seven to twelve documents points nextPageQuery past its
                            // last document with a limit of 12. A page of six or fewer, or none,
                            // ends paging. So a page of 12 allows another request, while a page of
                            // 6 stops.
                            if (lastDoc!=null&&count>6&&count<=12){
                                hasMore = true;
                                nextPageQuery = query.startAfter(lastDoc).limit(12);
                            }else {
                                hasMore = false;
                            }

                            // Cleared only when the task succeeded. A failed task is handled by
                            // the failure listeners below.
                            loading = false;

                        }
                    }
                })
                .addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(@NonNull Exception e) {
                        // hasMore and nextPageQuery are left unchanged, so clearing loading lets a
                        // later scroll request the same page again.
                        progressBar.setVisibility(View.GONE);
                        loading = false;

                        Toast.makeText(ReplyListActivity.this,"Something went wrong",Toast.LENGTH_SHORT).show();
                        Log.e("","this is exeption "+e.getMessage());
                    }
                })
                .addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(@NonNull Exception e) {
                        // Both failure listeners run on the same error; this one only logs.
                        Log.e("","this is failed "+e.getMessage());
                    }
                });
    }





    /**
     * Points the reply at the tapped reply's author by overwriting the reply-to id and name on the
     * held comment. It then applies the same prefill rule as onCreate, emptying the input if that
     * author is the signed-in user, and forces the soft keyboard open.
     */
    public void onReplyClicked(ReplyModel model) {
        Log.e("", "reply cliecked data " + model.getUser_name());
        comment.setReplyToUserId(model.getUser_id());
        comment.setReplyToUserName(model.getUser_name());


        if (comment.getReplyToUserName() != null && comment.getReplyToUserName().length() > 0 && !comment.getReplyToUserName().equalsIgnoreCase(userSession.getUserName())) {
            commentInput.setText(comment.getReplyToUserName() + "~ ");
            commentInput.setSelection(commentInput.getText().toString().length());
            replyToName.setText(comment.getReplyToUserName());
            replyToName.setVisibility(View.VISIBLE);

        } else {
            commentInput.setText("");
            replyToName.setText("");
            replyToName.setVisibility(View.GONE);
        }

        getCurrentFocus();
        InputMethodManager manager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        manager.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
    }



    /**
     * Opens the login screen without finishing this activity.
     */
    public final void goToLogin() {
        Intent intent = new Intent(ReplyListActivity.this, LoginActivityScreen.class);
        startActivity(intent);
    }




    /**
     * Records a like from the signed-in user on the reply at the given adapter position.
     * Signed-out users have busy released and are sent to login.
     */
    public void likeReply(ReplyModel reply,int position) {
        if (busy) {
            return;
        }

        else {
            busy = true;

            if (userSession.isLoggedIn()){
                DocumentReference docRef = firestore.collection("CmtReplies")
                        .document(reply.getReply_id());
                HashMap<String,Object> updates = new HashMap<>();



                    // user has neither liked nor disliked so just like it
                    if (!reply.getDislikedUserList().contains(userSession.getUserId()) && !reply.getLikedUserList().contains(userSession.getUserId())) {
                        // A copy of the likers with this user added is built now. It replaces the
                        // list entry only after the server update succeeds.
                        final ArrayList<String> likedList = new ArrayList<>(reply.getLikedUserList());
                        likedList.add(userSession.getUserId());
                        // The array union and the count increment go in one update call on the
                        // same document.
                        updates.put("likedUserList", FieldValue.arrayUnion(userSession.getUserId()));
                        updates.put("r_like_count", FieldValue.increment(1));
                        docRef.update(updates).addOnCompleteListener(new OnCompleteListener<Void>() {
                            @Override
                            public void onComplete(@NonNull Task<Void> task) {
                                // busy is released whether or not the update worked. On failure
                                // the shown reply stays as it was.
                                busy = false;
                                if (task.isSuccessful()) {

                                    replies.get(position).setLikedUserList(likedList);
                                    // The new count is the passed reply's count plus one, for
                                    // example 4 becomes 5. It is not read back from the server.
                                    replies.get(position).setR_like_count(reply.getR_like_count() + 1);
                                    replyAdapter.notifyItemChanged(position);
                                }
                            }
                        });
                    } else {
                        // If the user already liked or disliked, the document is read again and
                        // passed, with the still empty updates map, the reference and the
                        // position, to LikeToggleListener.Reply.
                        docRef.get().addOnCompleteListener(new LikeToggleListener.Reply(this, updates, docRef, position));
                    }




            } else {
                busy = false;
                goToLogin();
            }

        }
    }

    /**
     * Works like likeReply but for dislikedUserList and r_dislike_count. A first vote is written
     * directly; an earlier like or dislike is handed to DislikeToggleListener.Reply after a fresh
     * read.
     */
    public void dislikeReply(final ReplyModel reply,final int position) {
        if (busy) {
            return;
        }

        else {
            busy = true;
            if (userSession.isLoggedIn()){
                DocumentReference docRef = firestore.collection("CmtReplies")
                        .document(reply.getReply_id());
                HashMap<String,Object> updates = new HashMap<>();



                    // user has not done anything to this so just dislike it
                    if (!reply.getDislikedUserList().contains(userSession.getUserId()) && !reply.getLikedUserList().contains(userSession.getUserId())) {
                        final ArrayList<String> dislikedList = new ArrayList<>(reply.getDislikedUserList());
                        dislikedList.add(userSession.getUserId());
                        updates.put("dislikedUserList", FieldValue.arrayUnion(userSession.getUserId()));
                        updates.put("r_dislike_count", FieldValue.increment(1));
                        docRef.update(updates).addOnCompleteListener(new OnCompleteListener<Void>() {
                            @Override
                            public void onComplete(@NonNull Task<Void> task) {
                                busy = false;
                                if (task.isSuccessful()) {
                                    // The entry at position gets the local copy, and the passed
                                    // reply's dislike count plus one, only after success.
                                    replies.get(position).setDislikedUserList(dislikedList);
                                    replies.get(position).setR_dislike_count(reply.getR_dislike_count() + 1);
                                    replyAdapter.notifyItemChanged(position);
                                }
                            }
                        });
                    } else {
                        docRef.get().addOnCompleteListener(new DislikeToggleListener.Reply(this, updates, docRef, position));
                    }




            } else {
                busy = false;
                goToLogin();
            }

        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
