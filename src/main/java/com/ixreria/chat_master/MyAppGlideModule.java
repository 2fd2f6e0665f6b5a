package com.ixreria.chat_master;

import android.content.Context;

import c.d.a.c_2;
import c.d.a.i_2;
import c.d.a.q.a_2;

import com.firebase.ui.storage.images.FirebaseImageLoader;
import com.google.firebase.storage.StorageReference;

import java.io.InputStream;

public class MyAppGlideModule extends a_2 {
    @Override
    public void a(Context context, c_2 glide, i_2 registry) {
        // lets StorageReference models be loaded through FirebaseUI's image loader
        FirebaseImageLoader.Factory factory = new FirebaseImageLoader.Factory();
        registry.a.a(StorageReference.class, InputStream.class, factory);
    }
}
