// Plain stand-in for the InMobi SDK's com.inmobi.ads.InMobiAdRequestStatus: why an ad request ended without an ad.
package com.inmobi.ads;

public class InMobiAdRequestStatus {
    static final String NO_FILL = "No fill: no InMobi ad is served in this build";

    private final String message;

    InMobiAdRequestStatus(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
