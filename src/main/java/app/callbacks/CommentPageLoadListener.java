/*
 * Consumes one page of comments from Firestore: each returned document becomes a CommentModel
 * appended to the activity's list, then the adapter is refreshed and the paging state is updated.
 * When the page holds 7 to 12 documents, hasMore is set and pagingQuery becomes the stored query
 * continued after the last document, limited to 12. Otherwise hasMore is cleared. isLoading is
 * reset only when the task succeeds.
 */
package app.callbacks;

import android.view.View;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.Query;
import com.google.firebase.firestore.QueryDocumentSnapshot;
import com.google.firebase.firestore.QuerySnapshot;
import com.ixreria.chat_master.Activity.CmntForVideos;
import com.ixreria.chat_master.Models.CommentModel;

public class CommentPageLoadListener implements OnCompleteListener<QuerySnapshot> {
    public final Query query;
    public final CmntForVideos videos;

    public CommentPageLoadListener(CmntForVideos videos,Query query) {
         this.videos = videos;
         this.query = query;
    }
    @Override
    public void onComplete(@NonNull Task<QuerySnapshot> task) {
        if(task.isSuccessful()){
            int commentLength=0;
            // Ends up holding the final document of the page, which serves as the cursor for the
            // next page.
            QueryDocumentSnapshot lastVisible = null;
            for(QueryDocumentSnapshot doc : task.getResult()){
                   lastVisible = doc;
                   commentLength++;
                CommentModel model = doc.toObject(CommentModel.class);
                videos.comments.add(model);
            }
            videos.progressBar.setVisibility(View.GONE);
            videos.commentAdapter.notifyDataSetChanged();
            if(lastVisible!=null){
                // For example, 12 documents set hasMore and a next query starting after the
                // twelfth, while 5 documents, or 13 and more, clear hasMore.
                if(commentLength>6 && commentLength<=12){
                    videos.hasMore = true;
                    videos.pagingQuery = query.startAfter(lastVisible)
                            .limit(12);
                }else{
                    videos.hasMore = false;
                }
            }else{
                videos.hasMore = false;
            }
            videos.isLoading =false;
        }
    }
}
