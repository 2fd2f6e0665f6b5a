/*
 * Tracks one picked image: its link, an upload flag, a variant string, a download URL, and whether
 * it came from the server. Unlike the other models here, equality compares ImgLink with exact case
 * and requires the exact same class.
 */
package com.ixreria.chat_master.Models;

import java.util.Objects;

public class SelectedImage {
    public String ImgLink;
    public boolean UploadStatus,isFromSeerver;
    public String ProductVarient;
    public String DownloadUrl;

    public SelectedImage(String imgLink, boolean uploadStatus, String productVarient, String downloadUrl,boolean isFromServer) {
        ImgLink = imgLink;
        UploadStatus = uploadStatus;
        ProductVarient = productVarient;
        DownloadUrl = downloadUrl;
        this.isFromSeerver = isFromServer;
    }

    /**
     * Behaves like the five-argument constructor with isFromServer set to false.
     */
    public SelectedImage(String imgLink, boolean uploadStatus, String productVarient, String downloadUrl) {
        ImgLink = imgLink;
        UploadStatus = uploadStatus;
        ProductVarient = productVarient;
        DownloadUrl = downloadUrl;
        this.isFromSeerver = false;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        // Uses getClass instead of instanceof, so an instance of a subclass never equals a plain
        // SelectedImage.
        if (obj == null || SelectedImage.class != obj.getClass()) return false;
        SelectedImage selectedImage = (SelectedImage) obj;
        return Objects.equals(ImgLink, selectedImage.ImgLink);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(ImgLink);
    }

    public boolean isFromSeerver() {
        return isFromSeerver;
    }

    /**
     * Sets only the link. The flags stay false and the other strings null, which is enough for
     * equals and hashCode, since both use only ImgLink.
     */
    public SelectedImage(String imgLink) {
        ImgLink = imgLink;
    }

    public String getDownloadUrl() {
        return DownloadUrl;
    }

    public String getImgLink() {
        return ImgLink;
    }

    public boolean isUploadStatus() {
        return UploadStatus;
    }

    public String getProductVarient() {
        return ProductVarient;
    }
}
