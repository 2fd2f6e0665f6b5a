/*
 * Registers a Glide model loader so that a Firebase StorageReference can be given to Glide as an
 * image source, streamed through FirebaseUI's FirebaseImageLoader.
 */
package com.ixreria.chat_master;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Registry;
import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.module.AppGlideModule;

import com.firebase.ui.storage.images.FirebaseImageLoader;
import com.google.firebase.storage.StorageReference;

import java.io.InputStream;

/**
 * The annotation marks this as the app's single AppGlideModule, which Glide's annotation processor
 * reads at build time.
 */
@GlideModule
public final class MyAppGlideModule extends AppGlideModule {
    @Override
    public void registerComponents(Context context, Glide glide, Registry registry) {
        // lets StorageReference models be loaded through FirebaseUI's image loader
        registry.append(StorageReference.class, InputStream.class, new FirebaseImageLoader.Factory());
    }
}
