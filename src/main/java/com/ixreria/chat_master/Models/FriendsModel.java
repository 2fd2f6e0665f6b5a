/*
 * Serializable profile of one friend: name, gender, main image, id, device token and device id, an
 * about text, a numeric age, status flags, a list of image links, and the time the friend was
 * added. Fields are public and also exposed through getters and setters. The no-arg constructor
 * suits field-by-field filling, while the full constructor sets everything at once.
 */
package com.ixreria.chat_master.Models;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;

public class FriendsModel implements Serializable {
    public String userName,userGender,userImage,userId,userDeviceToken,userDeviceId,userAbout;
    public long userAge;
    public boolean hasUserOnline,hasUserBlockedBySys,hasUserAi;
    /**
     * Starts as an empty list, so getUserImgList is non-null after the no-arg constructor. The
     * full constructor or setUserImgList can replace it with null.
     */
    public ArrayList<String> userImgList = new ArrayList<>();
    public Date friendAddedTimestamp;

    /**
     * Leaves strings and friendAddedTimestamp null, userAge 0 and flags false, but keeps the empty
     * image list created at the field.
     */
    public FriendsModel() {
    }

    /**
     * Parameter order differs from field order: userAbout comes after hasUserOnline, and the flags
     * are split around it. Positional calls must follow this signature, not the field list.
     */
    public FriendsModel(String userName, String userGender, String userImage, String userId, String userDeviceToken, String userDeviceId, long userAge, boolean hasUserOnline, String userAbout, boolean hasUserBlockedBySys, boolean hasUserAi,ArrayList<String> userImgList,Date friendAddedTimeStamp) {
        this.userName = userName;
        this.userGender = userGender;
        this.userImage = userImage;
        this.userId = userId;
        this.userDeviceToken = userDeviceToken;
        this.userDeviceId = userDeviceId;
        this.userAge = userAge;
        this.hasUserOnline = hasUserOnline;
        this.userAbout = userAbout;
        this.hasUserBlockedBySys = hasUserBlockedBySys;
        this.hasUserAi = hasUserAi;
        // Stores the caller's list reference itself, so later changes to that list show up in this
        // model and the reverse.
        this.userImgList = userImgList;
        this.friendAddedTimestamp = friendAddedTimeStamp;
    }

    public Date getFriendAddedTimestamp() {
        return friendAddedTimestamp;
    }

    public void setFriendAddedTimestamp(Date friendAddedTimestamp) {
        this.friendAddedTimestamp = friendAddedTimestamp;
    }

    /**
     * Returns the live list, not a copy, so callers that add to it change this model.
     */
    public ArrayList<String> getUserImgList() {
        return userImgList;
    }

    public void setUserImgList(ArrayList<String> userImgList) {
        this.userImgList = userImgList;
    }

    public boolean isHasUserOnline() {
        return hasUserOnline;
    }

    public void setHasUserOnline(boolean hasUserOnline) {
        this.hasUserOnline = hasUserOnline;
    }

    public boolean isHasUserBlockedBySys() {
        return hasUserBlockedBySys;
    }

    public void setHasUserBlockedBySys(boolean hasUserBlockedBySys) {
        this.hasUserBlockedBySys = hasUserBlockedBySys;
    }

    public boolean isHasUserAi() {
        return hasUserAi;
    }

    public void setHasUserAi(boolean hasUserAi) {
        this.hasUserAi = hasUserAi;
    }

    public String getUserAbout() {
        return userAbout;
    }

    public void setUserAbout(String userAbout) {
        this.userAbout = userAbout;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserGender() {
        return userGender;
    }

    public void setUserGender(String userGender) {
        this.userGender = userGender;
    }

    public String getUserImage() {
        return userImage;
    }

    public void setUserImage(String userImage) {
        this.userImage = userImage;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserDeviceToken() {
        return userDeviceToken;
    }

    public void setUserDeviceToken(String userDeviceToken) {
        this.userDeviceToken = userDeviceToken;
    }

    public String getUserDeviceId() {
        return userDeviceId;
    }

    public void setUserDeviceId(String userDeviceId) {
        this.userDeviceId = userDeviceId;
    }

    public long getUserAge() {
        return userAge;
    }

    public void setUserAge(long userAge) {
        this.userAge = userAge;
    }
}
