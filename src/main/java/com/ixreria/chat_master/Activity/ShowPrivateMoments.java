/*
 * Shows one user's private images in a vertical list. The image names come either from a full user
 * record carried in the intent, shown at once, or from the UserData document fetched by user id.
 * The fetch result goes to separate listener classes given this activity.
 */
package com.ixreria.chat_master.Activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.app.AppCompatActivity;

import app.chat.core.callbacks.BackButtonClickListener;
import app.chat.core.callbacks.UserDataLoadListener;
import app.chat.core.callbacks.UserDataLoadFailureListener;
import app.adapter.PrivateImageAdapter;

import com.azoft.carousellayoutmanager.CarouselLayoutManager;
import com.azoft.carousellayoutmanager.CarouselZoomPostLayoutListener;
import com.google.firebase.firestore.FirebaseFirestore;
import com.ixreria.chat_master.Models.UserDataModel;
import com.ixreria.chat_master.R;

import java.util.ArrayList;

public class ShowPrivateMoments extends AppCompatActivity {
    public ImageView backButton;
    public ProgressBar progressBar;

    public FirebaseFirestore firestore;
    public UserDataModel userData;
    public String userId;
    public ArrayList<String> privateImages = new ArrayList<>();
    public PrivateImageAdapter adapter;
    public boolean fullData = false;
    public RecyclerView imageList;
    public TextView noPrivateMessage;
    public CarouselLayoutManager carouselManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_private_moments);

        noPrivateMessage = findViewById(R.id.no_private_collection);
        progressBar = findViewById(R.id.progress_bar);

        imageList = findViewById(R.id.view_img_rv);

        backButton = findViewById(R.id.go_back);

        backButton.setOnClickListener(new BackButtonClickListener(ShowPrivateMoments.this));

        firestore = FirebaseFirestore.getInstance();

        carouselManager = new CarouselLayoutManager(CarouselLayoutManager.VERTICAL,true);
        carouselManager.setPostLayoutListener(new CarouselZoomPostLayoutListener());

        imageList.setHasFixedSize(true);
        imageList.setItemViewCacheSize(20);
        // The adapter starts with the empty privateImages list and a null third argument.
        adapter = new PrivateImageAdapter(privateImages,ShowPrivateMoments.this,null);
        LinearLayoutManager manager = new LinearLayoutManager(ShowPrivateMoments.this,LinearLayoutManager.VERTICAL,false);

        imageList.setLayoutManager(manager);


        imageList.setAdapter(adapter);


        // The is_full_data flag picks the source. When it is true, the whole user record travels
        // in the intent.
        fullData = getIntent().getBooleanExtra("is_full_data",false);
        Log.e("","this is full data "+fullData);

        if (fullData){
            userData = (UserDataModel) getIntent().getSerializableExtra("usr_prof_data");
            // The field now holds a new list, no longer the one the adapter was built with. The
            // adapter gets the images through updateList instead.
            privateImages = new ArrayList<>();
            if (userData.getUserPrivateImgList()!=null){
                privateImages.addAll(userData.getUserPrivateImgList());
                adapter.updateList(userData.getUserPrivateImgList());
            }

            // No request is made in this branch, so the spinner is hidden at once. A null image
            // list leaves the count at zero and shows the empty message.
            progressBar.setVisibility(View.GONE);
            if (privateImages.size()==0){
                noPrivateMessage.setVisibility(View.VISIBLE);
            }

        }else {

            userId = getIntent().getStringExtra("");
            Log.e("","this is user id "+userId);

            // Fetches UserData/<userId>. Completion and failure each go to a listener class given
            // this activity. This branch does not touch the spinner or the empty message itself.
            firestore.collection("UserData")
                    .document(userId)
                    .get()
                    .addOnCompleteListener(new UserDataLoadListener(ShowPrivateMoments.this))
                    .addOnFailureListener(new UserDataLoadFailureListener(ShowPrivateMoments.this));
        }
    }
}
