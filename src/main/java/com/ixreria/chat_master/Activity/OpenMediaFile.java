package com.ixreria.chat_master.Activity;

import android.os.Bundle;
import android.util.Log;

import b.b.k.k;

import c.d.a.c_2;

import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;
import com.ixreria.chat_master.R;

public class OpenMediaFile extends k {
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

        isPrivate = getIntent().getBooleanExtra("is_private",false);

        StorageReference userStorage = FirebaseStorage.getInstance().getReference().child("User_original_images");


        if(isPrivate){
            StorageReference storageReference = FirebaseStorage.getInstance().getReference().child("User_private_images");

            c_2.a(this).a(storageReference.child(mediaSource))
                    .b(R.drawable.green_rectangle).a(R.drawable.green_rectangle)
                    .c().a(c.d.a.o.n.k.a)
                    .a(mediaImageView);
        }else{	  if(mediaSource.contains("https:")){
            c_2.a(this)
                    .a(mediaSource)
                    .a(mediaImageView);

        }else{    c_2.a(this).a(userStorage.child(mediaSource))
                .b(R.drawable.green_rectangle).a(R.drawable.green_rectangle)
                .c().a(c.d.a.o.n.k.a)
                .a(mediaImageView);
        }
        }
    }
}
