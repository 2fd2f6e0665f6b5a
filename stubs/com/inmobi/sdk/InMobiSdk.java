// Plain stand-in for the InMobi SDK's com.inmobi.sdk.InMobiSdk: keeps the account id, consent and targeting the app sets;
// no ad is ever served (see InMobiBanner / InMobiInterstitial).
package com.inmobi.sdk;

import android.content.Context;

import org.json.JSONObject;

public class InMobiSdk {
    public static final String IM_GDPR_CONSENT_AVAILABLE = "gdpr_consent_available";

    public enum Gender { MALE }

    public enum AgeGroup { BETWEEN_25_AND_29 }

    static String accountId;
    static JSONObject consent;
    static Gender gender;
    static int age;
    static AgeGroup ageGroup;

    public static void init(Context context, String accountId, JSONObject consent) {
        InMobiSdk.accountId = accountId;
        InMobiSdk.consent = consent;
    }

    public static void setGender(Gender gender) {
        InMobiSdk.gender = gender;
    }

    public static void setAge(int age) {
        InMobiSdk.age = age;
    }

    public static void setAgeGroup(AgeGroup ageGroup) {
        InMobiSdk.ageGroup = ageGroup;
    }
}
