/*
 * Shows one image full screen, chosen by the "media_source" and "is_private" intent extras. A
 * private source is loaded through Glide from User_private_images/<source> in Firebase Storage; a
 * public one containing "https:" is loaded as a plain URL, and any other public source comes from
 * User_original_images/<source>. Storage loads use a green rectangle as both placeholder and error
 * image, skip the fade animation and cache everything on disk.
 */
package com.ixreria.chat_master.Activity;

import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;
import com.ixreria.chat_master.R;

public class OpenMediaFile extends AppCompatActivity {
    public String mediaSource;
    public app.resources.views.MediaImageView mediaImageView;
    public boolean isPrivate;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_open_media_file);

        mediaSource = getIntent().getStringExtra("media_source");

        mediaImageView = findViewById(R.id.image_land);

        Log.e("",
                "this is image link "+mediaSource);

        // Defaults to false, so an intent without the extra takes the public branches.
        isPrivate = getIntent().getBooleanExtra("is_private",false);

        StorageReference userStorage = FirebaseStorage.getInstance().getReference().child("User_original_images");


        if(isPrivate){
            StorageReference storageReference = FirebaseStorage.getInstance().getReference().child("User_private_images");

            Glide.with(this).load(storageReference.child(mediaSource))
                    .placeholder(R.drawable.green_rectangle).error(R.drawable.green_rectangle)
                    .dontAnimate().diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(mediaImageView);
        }else{	  if(mediaSource.contains("https:")){
            Glide.with(this)
                    .load(mediaSource)
                    .into(mediaImageView);

        }else{    Glide.with(this).load(userStorage.child(mediaSource))
                .placeholder(R.drawable.green_rectangle).error(R.drawable.green_rectangle)
                .dontAnimate().diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(mediaImageView);
        }
        }
    }
}
