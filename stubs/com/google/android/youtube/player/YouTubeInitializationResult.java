// Stands in for the YouTube Android Player API (com.google.android.youtube.player.YouTubeInitializationResult): the type
// of an initialization failure (initialization never fails here, so no value is ever made).
package com.google.android.youtube.player;

public enum YouTubeInitializationResult {
}
