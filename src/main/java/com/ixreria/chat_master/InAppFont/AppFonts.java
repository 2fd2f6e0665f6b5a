/*
 * At process start, before any activity is created, passes the typeface names DEFAULT, MONOSPACE
 * and SERIF to FontsOverride.setDefaultFont, all with the same font asset.
 */
package com.ixreria.chat_master.InAppFont;

import android.app.Application;

import app.resources.fonts.override.FontsOverride;

public class AppFonts extends Application {

    @Override
    public void onCreate() {
        super.onCreate();

        FontsOverride.setDefaultFont(this, "DEFAULT", "fonts/googlesansregular.ttf");
        FontsOverride.setDefaultFont(this, "MONOSPACE", "fonts/googlesansregular.ttf");
        FontsOverride.setDefaultFont(this, "SERIF", "fonts/googlesansregular.ttf");
    }
}
