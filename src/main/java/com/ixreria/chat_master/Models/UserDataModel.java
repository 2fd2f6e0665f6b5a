/*
 * Holds one user's profile, device identifiers, image lists, block lists, status flags and last
 * active time as public fields, each with a plain getter and setter. It implements Serializable,
 * and every field type it uses (String, ArrayList, Date, Long and primitives) is serializable too,
 * so the whole object graph can go through Java serialization. The no-argument constructor lets
 * the object be created empty and then filled through its setters or fields.
 */
package com.ixreria.chat_master.Models;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;

public class UserDataModel implements Serializable {

    public String userName;
    public String userAbout;
    public long userAge;
    public String userGender;
    public String userLanguage;
    public String userBodyColor;
    public String userBodySize;
    public String userBodyType;

    public String userId;
    public String userType;
    public String userDeviceId;
    public String userDeviceToken;
    public String userImage;
    /**
     * This list and the two lists after userPrivateImgList, plus userIntrestList, start as empty
     * lists, so reading them from a fresh object gives an empty list rather than null.
     */
    public ArrayList<String> userImgList = new ArrayList<>();
    /**
     * This list has no initializer, unlike its neighbours, so it is null until
     * setUserPrivateImgList or a direct assignment gives it a value.
     */
    public ArrayList<String> userPrivateImgList;
    public ArrayList<String> blockedUserIds = new ArrayList<>();
    public ArrayList<String> deactivateAiForUsersDevId = new ArrayList<>();
    public ArrayList<String> userIntrestList = new ArrayList<>();
    /**
     * The four image index fields are boxed Long, so they default to null rather than 0; unboxing
     * one into a long before it is set throws NullPointerException.
     */
    public Long asImgArrayIndex;
    public Long booImgArrayIndex;
    public Long bodyImgArrayIndex;
    public Long pusImgArrayIndex;
    public boolean hasUserAi;
    public boolean hasUserOnline;
    public boolean hasUserBlockedBySys;
    /**
     * Explicitly false, which is also the default for a boolean field.
     */
    public boolean userVipTalkOnly = false;
    /**
     * Date is mutable, and the getter returns this same instance, so changing the returned Date
     * changes this model's value too.
     */
    public Date userLastActiveTime;
    /**
     * A primitive long, so it reads as 0 on a fresh object rather than null.
     */
    public long report_number;

    /**
     * Leaves every field at its default or initializer: the initialized lists are empty,
     * userVipTalkOnly is false, and the other references are null.
     */
    public UserDataModel() {

    }

    public Long getAsImgArrayIndex() {
        return asImgArrayIndex;
    }

    /**
     * Returns the stored list itself, not a copy, so adding or removing entries through the result
     * changes this model.
     */
    public ArrayList<String> getBlockedUserIds() {
        return blockedUserIds;
    }

    public Long getBodyImgArrayIndex() {
        return bodyImgArrayIndex;
    }

    public Long getBooImgArrayIndex() {
        return booImgArrayIndex;
    }

    public ArrayList<String> getDeactivateAiForUsersDevId() {
        return deactivateAiForUsersDevId;
    }

    public Long getPusImgArrayIndex() {
        return pusImgArrayIndex;
    }

    public long getReport_number() {
        return report_number;
    }

    public String getUserAbout() {
        return userAbout;
    }

    public long getUserAge() {
        return userAge;
    }

    public String getUserBodyColor() {
        return userBodyColor;
    }

    public String getUserBodySize() {
        return userBodySize;
    }

    public String getUserBodyType() {
        return userBodyType;
    }

    public String getUserDeviceId() {
        return userDeviceId;
    }

    public String getUserDeviceToken() {
        return userDeviceToken;
    }

    public String getUserGender() {
        return userGender;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserImage() {
        return userImage;
    }

    public ArrayList<String> getUserImgList() {
        return userImgList;
    }

    public ArrayList<String> getUserIntrestList() {
        return userIntrestList;
    }

    public String getUserLanguage() {
        return userLanguage;
    }

    public Date getUserLastActiveTime() {
        return userLastActiveTime;
    }

    public String getUserName() {
        return userName;
    }

    public ArrayList<String> getUserPrivateImgList() {
        return userPrivateImgList;
    }

    public String getUserType() {
        return userType;
    }

    public boolean isHasUserAi() {
        return hasUserAi;
    }

    public boolean isHasUserBlockedBySys() {
        return hasUserBlockedBySys;
    }

    public boolean isHasUserOnline() {
        return hasUserOnline;
    }

    public boolean isUserVipTalkOnly() {
        return userVipTalkOnly;
    }

    public void setAsImgArrayIndex(Long asImgArrayIndex) {
        this.asImgArrayIndex = asImgArrayIndex;
    }

    /**
     * Stores the reference it is given; passing null replaces the empty default list with null, so
     * later callers of the getter must handle null.
     */
    public void setBlockedUserIds(ArrayList<String> blockedUserIds) {
        this.blockedUserIds = blockedUserIds;
    }

    public void setBodyImgArrayIndex(Long bodyImgArrayIndex) {
        this.bodyImgArrayIndex = bodyImgArrayIndex;
    }

    public void setBooImgArrayIndex(Long booImgArrayIndex) {
        this.booImgArrayIndex = booImgArrayIndex;
    }

    /**
     * Like the other list setters, this keeps the caller's list object, so later changes the
     * caller makes to that list also show up here.
     */
    public void setDeactivateAiForUsersDevId(ArrayList<String> deactivateAiForUsersDevId) {
        this.deactivateAiForUsersDevId = deactivateAiForUsersDevId;
    }

    public void setHasUserAi(boolean hasUserAi) {
        this.hasUserAi = hasUserAi;
    }

    public void setHasUserBlockedBySys(boolean hasUserBlockedBySys) {
        this.hasUserBlockedBySys = hasUserBlockedBySys;
    }

    public void setHasUserOnline(boolean hasUserOnline) {
        this.hasUserOnline = hasUserOnline;
    }

    public void setPusImgArrayIndex(Long pusImgArrayIndex) {
        this.pusImgArrayIndex = pusImgArrayIndex;
    }

    public void setReport_number(long report_number) {
        this.report_number = report_number;
    }

    public void setUserAbout(String userAbout) {
        this.userAbout = userAbout;
    }

    public void setUserAge(long userAge) {
        this.userAge = userAge;
    }

    public void setUserBodyColor(String userBodyColor) {
        this.userBodyColor = userBodyColor;
    }

    public void setUserBodySize(String userBodySize) {
        this.userBodySize = userBodySize;
    }

    public void setUserBodyType(String userBodyType) {
        this.userBodyType = userBodyType;
    }

    public void setUserDeviceId(String userDeviceId) {
        this.userDeviceId = userDeviceId;
    }

    public void setUserDeviceToken(String userDeviceToken) {
        this.userDeviceToken = userDeviceToken;
    }

    public void setUserGender(String userGender) {
        this.userGender = userGender;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserImage(String userImage) {
        this.userImage = userImage;
    }

    public void setUserImgList(ArrayList<String> userImgList) {
        this.userImgList = userImgList;
    }

    public void setUserIntrestList(ArrayList<String> userIntrestList) {
        this.userIntrestList = userIntrestList;
    }

    public void setUserLanguage(String userLanguage) {
        this.userLanguage = userLanguage;
    }

    public void setUserLastActiveTime(Date userLastActiveTime) {
        this.userLastActiveTime = userLastActiveTime;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setUserPrivateImgList(ArrayList<String> userPrivateImgList) {
        this.userPrivateImgList = userPrivateImgList;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

    public void setUserVipTalkOnly(boolean userVipTalkOnly) {
        this.userVipTalkOnly = userVipTalkOnly;
    }



}
