/*
 * Holds one reply to a video comment as a plain bean that Firestore fills by field name through
 * the no-argument constructor and the getter and setter pairs. Besides the reply's own text,
 * author, counts and voter lists, it carries a set of parent fields describing the comment being
 * answered. Serializable lets a reply travel inside an Intent or a Bundle with all of that
 * context.
 */
package com.ixreria.chat_master.Models;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;

/**
 * A reply to a comment (CmtReplies/<reply_id>), named as its Firestore fields; parent* describe the comment replied to.
 */
public class ReplyModel implements Serializable {
    /**
     * With no declared serialVersionUID, Java derives one from the fields, so any change to them
     * breaks reading older serialized replies.
     */
    public String reply_id;
    public String user_reply;
    public String user_name;
    public String user_profile_image;
    public String user_id;
    /**
     * Maps from a Firestore timestamp field.
     */
    public Date reply_added_timestamp;
    /**
     * These counts are independent of likedUserList and dislikedUserList. This class never
     * recalculates one from the other.
     */
    public long r_like_count;
    public long r_dislike_count;
    public long r_reply_count;
    /**
     * Initialised empty, so a reply mapped from a document that lacks these fields gives empty
     * lists rather than null.
     */
    public ArrayList<String> likedUserList = new ArrayList<>();
    public ArrayList<String> dislikedUserList = new ArrayList<>();
    /**
     * replyToUserName and replyToUserId are separate fields from parentCommentUserName, and
     * nothing in this class ties the two together.
     */
    public String replyToUserName;
    public String replyToUserId;
    /**
     * parentId and parentCommentId are stored independently as they are set. No check here makes
     * them agree.
     */
    public String parentId;
    public String parentCommentId;
    public String parentCommentUserName;
    /**
     * The parent comment's picture and text are held as copied strings, so this object is not
     * refreshed if the parent comment later changes.
     */
    public String parentCommentUserPic;
    public String parentUserComment;
    /**
     * Uses the same role as cmtType on CommentModel, stored here for the parent comment.
     */
    public String parentCmtType;

    /**
     * Firestore builds instances through this constructor. Fields start as null, counts as 0, and
     * lists as empty.
     */
    public ReplyModel() {
    }

    public String getReply_id() {
        return reply_id;
    }

    public void setReply_id(String reply_id) {
        this.reply_id = reply_id;
    }

    public String getUser_reply() {
        return user_reply;
    }

    public void setUser_reply(String user_reply) {
        this.user_reply = user_reply;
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

    public Date getReply_added_timestamp() {
        return reply_added_timestamp;
    }

    public void setReply_added_timestamp(Date reply_added_timestamp) {
        this.reply_added_timestamp = reply_added_timestamp;
    }

    public long getR_like_count() {
        return r_like_count;
    }

    public void setR_like_count(long r_like_count) {
        this.r_like_count = r_like_count;
    }

    public long getR_dislike_count() {
        return r_dislike_count;
    }

    public void setR_dislike_count(long r_dislike_count) {
        this.r_dislike_count = r_dislike_count;
    }

    public long getR_reply_count() {
        return r_reply_count;
    }

    public void setR_reply_count(long r_reply_count) {
        this.r_reply_count = r_reply_count;
    }

    public ArrayList<String> getLikedUserList() {
        return likedUserList;
    }

    /**
     * Stores the caller's list itself, not a copy. Passing null replaces the empty default list.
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

    public String getReplyToUserName() {
        return replyToUserName;
    }

    public void setReplyToUserName(String replyToUserName) {
        this.replyToUserName = replyToUserName;
    }

    public String getReplyToUserId() {
        return replyToUserId;
    }

    public void setReplyToUserId(String replyToUserId) {
        this.replyToUserId = replyToUserId;
    }

    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public String getParentCommentId() {
        return parentCommentId;
    }

    public void setParentCommentId(String parentCommentId) {
        this.parentCommentId = parentCommentId;
    }

    public String getParentCommentUserName() {
        return parentCommentUserName;
    }

    public void setParentCommentUserName(String parentCommentUserName) {
        this.parentCommentUserName = parentCommentUserName;
    }

    public String getParentCommentUserPic() {
        return parentCommentUserPic;
    }

    public void setParentCommentUserPic(String parentCommentUserPic) {
        this.parentCommentUserPic = parentCommentUserPic;
    }

    public String getParentUserComment() {
        return parentUserComment;
    }

    public void setParentUserComment(String parentUserComment) {
        this.parentUserComment = parentUserComment;
    }

    public String getParentCmtType() {
        return parentCmtType;
    }

    public void setParentCmtType(String parentCmtType) {
        this.parentCmtType = parentCmtType;
    }
}
