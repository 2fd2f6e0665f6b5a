/*
 * Handles one page of comment results for a CommentsFragment. It appends each document as a
 * CommentModel to the fragment's list, hides its progress bar and refreshes its adapter. It then
 * decides whether another page exists. A failed task changes nothing.
 */
package app.chat.ui;

import android.view.View;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.Query;
import com.google.firebase.firestore.QueryDocumentSnapshot;
import com.google.firebase.firestore.QuerySnapshot;
import com.ixreria.chat_master.Models.CommentModel;

public class CommentLoadListener implements OnCompleteListener<QuerySnapshot> {
    public final Query query;
    public final  CommentsFragment owner;

    public CommentLoadListener(CommentsFragment owner, Query query) {
        this.owner = owner;
        this.query = query;
    }

    @Override
    public void onComplete(@NonNull Task<QuerySnapshot> task) {
        if (task.isSuccessful()) {
            int size=0;
            DocumentSnapshot lastSnapshot = null;
            for (QueryDocumentSnapshot document : task.getResult()) {
                lastSnapshot = document;
                size++;
                CommentModel commentModel = document.toObject(CommentModel.class);
                owner.comments.add(commentModel);
            }

            owner.progressBar.setVisibility(View.GONE);

            owner.adapter.notifyDataSetChanged();

            // A page of 7 to 12 comments counts as possibly having more, so the next query starts
            // after its last document with a page size of 12. With 6 or fewer, or none, paging
            // stops.
            if (lastSnapshot != null && size>6 && size<=12) {
                owner.hasNext=true;
                owner.mNextQuery = query.startAfter(lastSnapshot).limit(12);
            } else {
                owner.hasNext=false;
            }

            // Reset only on success, so a failed load leaves loadingMore as it was.
            owner.loadingMore=false;
        }
    }
}
