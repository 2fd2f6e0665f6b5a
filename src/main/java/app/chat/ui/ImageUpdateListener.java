/*
 * Walks a query result of UserData documents and writes the given map into each document that has
 * no userImgList field, addressing it by id. Documents that already have the field are left alone,
 * and a failed task does nothing.
 */
package app.chat.ui;

import android.util.Log;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.QuerySnapshot;

import java.util.HashMap;

public class ImageUpdateListener implements OnCompleteListener<QuerySnapshot> {
    public final HashMap<String, Object> map;

    public ImageUpdateListener(StrangerFragment owner, HashMap<String, Object> map) {
        this.owner = owner;
        this.map = map;
    }

    @Override
    public void onComplete(@NonNull Task<QuerySnapshot> task) {
        if (task.isSuccessful()) {
            for (DocumentSnapshot document : task.getResult()) {
                if (!document.contains("userImgList")){
                    owner.firestore.collection("UserData")
                            .document(document.getId())
                            .update(map);
                    Log.e("","document updated "+document.getId());
                }
            }
        }
    }

    public final StrangerFragment owner;
}
