/*
 * Holds one video comment as a plain bean. The public no-argument constructor and the getter and
 * setter pairs let Firestore map document fields onto an instance by name. Serializable lets a
 * whole comment be passed inside an Intent or a Bundle.
 */
package com.ixreria.chat_master.Models;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;

/**
 * A comment on a video (youtube_videos/<video>/UserComments/<comment_id>), named as its Firestore fields.
 * parentId, cmtType and replyToUser* are set when the comment is handed to the reply screen.
 */
public class CommentModel implements Serializable {
    /**
     * With no declared serialVersionUID, Java derives one from the class's shape, so adding or
     * removing a field makes previously serialized copies unreadable.
     */
    public String comment_id;
    public String user_comment;
    public String user_name;
    public String user_profile_image;
    public String user_id;
    /**
     * Firestore timestamp fields map to java.util.Date here.
     */
    public Date comment_added_timestamp;
    /**
     * The counts are stored separately from the user lists. Nothing in this class keeps
     * c_like_count equal to likedUserList.size().
     */
    public long c_like_count;
    public long c_dislike_count;
    public long c_reply_count;
    /**
     * A new instance starts with empty lists, so a comment built in code, or mapped from a
     * document without these fields, reports size 0 instead of null.
     */
    public ArrayList<String> likedUserList = new ArrayList<>();
    public ArrayList<String> dislikedUserList = new ArrayList<>();
    public String parentId;
    public String cmtType;
    public String replyToUserId;
    public String replyToUserName;

    /**
     * Firestore needs this constructor to create an instance before setting fields. Every String
     * and Date starts as null and every count as 0.
     */
    public CommentModel() {
    }

    public String getComment_id() {
        return comment_id;
    }

    public void setComment_id(String comment_id) {
        this.comment_id = comment_id;
    }

    public String getUser_comment() {
        return user_comment;
    }

    public void setUser_comment(String user_comment) {
        this.user_comment = user_comment;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getUser_profile_image() {
        return user_profile_image;
    }

    public void setUser_profile_image(String user_profile_image) {
        this.user_profile_image = user_profile_image;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public Date getComment_added_timestamp() {
        return comment_added_timestamp;
    }

    public void setComment_added_timestamp(Date comment_added_timestamp) {
        this.comment_added_timestamp = comment_added_timestamp;
    }

    public long getC_like_count() {
        return c_like_count;
    }

    public void setC_like_count(long c_like_count) {
        this.c_like_count = c_like_count;
    }

    public long getC_dislike_count() {
        return c_dislike_count;
    }

    public void setC_dislike_count(long c_dislike_count) {
        this.c_dislike_count = c_dislike_count;
    }

    public long getC_reply_count() {
        return c_reply_count;
    }

    public void setC_reply_count(long c_reply_count) {
        this.c_reply_count = c_reply_count;
    }

    public ArrayList<String> getLikedUserList() {
        return likedUserList;
    }

    /**
     * The given list is stored by reference, not copied, so later changes by the caller show
     * through this object. Passing null replaces the empty default.
     */
    public void setLikedUserList(ArrayList<String> likedUserList) {
        this.likedUserList = likedUserList;
    }

    public ArrayList<String> getDislikedUserList() {
        return dislikedUserList;
    }

    public void setDislikedUserList(ArrayList<String> dislikedUserList) {
        this.dislikedUserList = dislikedUserList;
    }

    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public String getCmtType() {
        return cmtType;
    }

    public void setCmtType(String cmtType) {
        this.cmtType = cmtType;
    }

    public String getReplyToUserId() {
        return replyToUserId;
    }

    public void setReplyToUserId(String replyToUserId) {
        this.replyToUserId = replyToUserId;
    }

    public String getReplyToUserName() {
        return replyToUserName;
    }

    public void setReplyToUserName(String replyToUserName) {
        this.replyToUserName = replyToUserName;
    }
}
