/*
 * Holds one subscription option's data: SKU name and title, duration, plan tag, price strings,
 * purchase and selection flags, discount, message, an integer original price and a free gems
 * count. Every field is public and also has a plain getter and setter, so callers can read or
 * change state either way. The constructor fills every field except isSelected.
 */
package com.ixreria.chat_master.Models;

public class SubscriptionModelClass {

    public String itemSkuName;
    public String itemSkuTitle;
    public String itemDuration;
    public String subsPlantype;
    public String itemPrice;
    /**
     * The constructor does not set this flag, so a new object starts unselected (false) until
     * setSelected is called.
     */
    public boolean isSelected;
    public boolean isItemPurchased;
    /**
     * actualPrice and itemPrice are Strings while originalPrice is an int, so comparing them needs
     * parsing first.
     */
    public String actualPrice;
    /**
     * Nothing in this class computes the discount from the prices, so it can disagree with
     * actualPrice or originalPrice unless the caller keeps them in step.
     */
    public int discountPercentage;
    public String popularMessage;
    public int originalPrice;
    public int freeGemsAmount;

    /**
     * Takes eleven positional arguments, seven of them Strings, so swapping two String arguments
     * still compiles. The duration is stored in itemDuration, the tag in subsPlantype and the
     * price in itemPrice.
     */
    public SubscriptionModelClass(String skuName, String skuDetailsTitle, String sku_duration, String sku_tag,
                                  String sku_price, boolean isItemPurchased, String actualPrice, int discountPercentage,
                                  String popularMessage, int originalPrice, int freeGemsAmount) {
        this.itemSkuName = skuName;
        this.itemSkuTitle = skuDetailsTitle;
        this.itemDuration = sku_duration;
        this.subsPlantype = sku_tag;
        this.itemPrice = sku_price;
        // The parameter has the same name as the field, so the this. prefix is required; without
        // it the parameter would be assigned to itself and the field would stay false.
        this.isItemPurchased = isItemPurchased;
        this.actualPrice = actualPrice;
        this.discountPercentage = discountPercentage;
        this.popularMessage= popularMessage;
        this.originalPrice = originalPrice;
        this.freeGemsAmount = freeGemsAmount;
    }

    public String getActualPrice() {
        return actualPrice;
    }

    public int getDiscountPercentage() {
        return discountPercentage;
    }

    public int getFreeGemsAmount() {
        return freeGemsAmount;
    }

    public String getItemDuration() {
        return itemDuration;
    }

    public String getItemPrice() {
        return itemPrice;
    }

    public String getItemSkuName() {
        return itemSkuName;
    }

    public String getItemSkuTitle() {
        return itemSkuTitle;
    }

    public int getOriginalPrice() {
        return originalPrice;
    }

    public String getPopularMessage() {
        return popularMessage;
    }

    public String getSubsPlantype() {
        return subsPlantype;
    }

    public boolean isItemPurchased() {
        return isItemPurchased;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setActualPrice(String actualPrice) {
        this.actualPrice = actualPrice;
    }

    public void setDiscountPercentage(int discountPercentage) {
        this.discountPercentage = discountPercentage;
    }

    public void setFreeGemsAmount(int freeGemsAmount) {
        this.freeGemsAmount = freeGemsAmount;
    }

    public void setItemDuration(String itemDuration) {
        this.itemDuration = itemDuration;
    }

    public void setItemPrice(String itemPrice) {
        this.itemPrice = itemPrice;
    }

    public void setItemPurchased(boolean itemPurchased) {
        // The parameter is named itemPurchased, so it does not shadow the field and no this.
        // prefix is needed here.
        isItemPurchased = itemPurchased;
    }

    public void setItemSkuName(String itemSkuName) {
        this.itemSkuName = itemSkuName;
    }

    public void setItemSkuTitle(String itemSkuTitle) {
        this.itemSkuTitle = itemSkuTitle;
    }

    public void setOriginalPrice(int originalPrice) {
        this.originalPrice = originalPrice;
    }

    public void setPopularMessage(String popularMessage) {
        this.popularMessage = popularMessage;
    }

    // Setter for isSelected
    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public void setSubsPlantype(String subsPlantype) {
        this.subsPlantype = subsPlantype;
    }
}
