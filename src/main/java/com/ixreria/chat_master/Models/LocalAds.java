/*
 * Serializable holder for one ad: a destination URL, a media URL and a numeric type. It has only a
 * no-arg constructor and setters, so unset URLs stay null and adType stays 0.
 */
package com.ixreria.chat_master.Models;

import java.io.Serializable;

public class LocalAds implements Serializable {
    public String adDestinationUrl;
    public String adMediaUrl;
    public long adType;

    public LocalAds() {
    }

    public String getAdDestinationUrl() {
        return adDestinationUrl;
    }

    public void setAdDestinationUrl(String adDestinationUrl) {
        this.adDestinationUrl = adDestinationUrl;
    }

    public String getAdMediaUrl() {
        return adMediaUrl;
    }

    public void setAdMediaUrl(String adMediaUrl) {
        this.adMediaUrl = adMediaUrl;
    }

    public long getAdType() {
        return adType;
    }

    public void setAdType(long adType) {
        this.adType = adType;
    }
}
