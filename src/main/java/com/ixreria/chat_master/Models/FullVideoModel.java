/*
 * Serializable record of one video: its url and id, like, dislike and comment counts, and lists of
 * the user ids that liked or disliked it. Identity depends on video_id alone, compared without
 * case, so the counts and lists can change while the object stays equal to earlier copies in sets
 * or lookups.
 */
package com.ixreria.chat_master.Models;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Locale;
import java.util.Objects;

public class FullVideoModel implements Serializable {
    public String video_url,video_id;
    public long yt_like_count,yt_dislike_count,yt_comment_count;
    /**
     * Both lists start empty, so the getters return non-null lists unless a setter stores null.
     */
    public ArrayList<String> likedUserList = new ArrayList<>(), dislikedUserList = new ArrayList<>();

    public FullVideoModel() {
    }

    /**
     * Two videos are equal when their video_ids match, ignoring case (two without an id are equal).
     * The counts and lists are not compared.
     */
    @Override
    public boolean equals(Object obj) {
        // instanceof rejects null, so equals(null) returns false without throwing.
        if (!(obj instanceof FullVideoModel)) {
            return false;
        }
        FullVideoModel fullVideoModel = (FullVideoModel) obj;
        if (video_id == null ? fullVideoModel.video_id == null : video_id.equalsIgnoreCase(fullVideoModel.video_id)) {
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Lower-cases with Locale.ROOT to stay consistent with the case-insensitive equals, so
        // "XyZ" and "xyz" share a hash. A null id hashes as Objects.hash(null).
        return Objects.hash(video_id == null ? null : video_id.toLowerCase(Locale.ROOT));
    }

    /**
     * Returns the live list, so adding or removing ids through it changes this model directly.
     */
    public ArrayList<String> getDislikedUserList() {
        return dislikedUserList;
    }

    public void setDislikedUserList(ArrayList<String> dislikedUserList) {
        this.dislikedUserList = dislikedUserList;
    }

    public ArrayList<String> getLikedUserList() {
        return likedUserList;
    }

    public void setLikedUserList(ArrayList<String> likedUserList) {
        this.likedUserList = likedUserList;
    }

    /**
     * Sets only the url, id and counts. Both user lists keep the empty lists created at their
     * declaration.
     */
    public FullVideoModel(String video_url, String video_id, long yt_like_count, long yt_dislike_count, long yt_comment_count) {
        this.video_url = video_url;
        this.video_id = video_id;
        this.yt_like_count = yt_like_count;
        this.yt_dislike_count = yt_dislike_count;
        this.yt_comment_count = yt_comment_count;
    }

    public String getVideo_url() {
        return video_url;
    }

    public void setVideo_url(String video_url) {
        this.video_url = video_url;
    }

    public String getVideo_id() {
        return video_id;
    }

    public void setVideo_id(String video_id) {
        this.video_id = video_id;
    }

    public long getYt_like_count() {
        return yt_like_count;
    }

    public void setYt_like_count(long yt_like_count) {
        this.yt_like_count = yt_like_count;
    }

    public long getYt_dislike_count() {
        return yt_dislike_count;
    }

    public void setYt_dislike_count(long yt_dislike_count) {
        this.yt_dislike_count = yt_dislike_count;
    }

    public long getYt_comment_count() {
        return yt_comment_count;
    }

    public void setYt_comment_count(long yt_comment_count) {
        this.yt_comment_count = yt_comment_count;
    }
}
