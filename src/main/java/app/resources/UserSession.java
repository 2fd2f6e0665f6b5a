package app.resources;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;

/**
 * The signed-in user's session, kept in the app's SharedPreferences: login state, the profile saved at sign-in,
 * the gem balance (one message costs one, private moments ten), the free messages left before the next ad,
 * the subscription flag and the rate-us state.
 */
public class UserSession {

    // the one preferences file of the app, shared with the view holders that open it themselves
    public static SharedPreferences preferences;
    public static SharedPreferences.Editor editor;

    public Context context;

    public UserSession(Context context) {
        this.context = context;
        preferences = context.getSharedPreferences("", Context.MODE_PRIVATE);
        editor = preferences.edit();
    }

    public void saveUserDetails(String userId, String userName, String userImage, long userAge, String userGender) {
        editor.putBoolean("isUserLoggedIn", true);
        editor.putString("userId", userId);
        editor.putString("userName", userName);
        editor.putString("userProfilePic", userImage);
        editor.putString("userImageBaseName", userImage);
        editor.putLong("userAge", userAge);
        editor.putString("userGender", userGender);
        editor.commit();
    }

    public boolean isLoggedIn() {
        return preferences.getBoolean("isUserLoggedIn", false);
    }

    public void clearSession() {
        editor.clear();
        editor.commit();
    }

    public String getUserId() {
        return preferences.getString("userId", "");
    }

    public String getUserName() {
        return preferences.getString("userName", "");
    }

    public String getUserImage() {
        return preferences.getString("userProfilePic", "");
    }

    // the name the first profile picture got at sign-up; further pictures are stored as "<n>_" + this name
    public String getImageBaseName() {
        return preferences.getString("userImageBaseName", "");
    }

    public String getGender() {
        return preferences.getString("userGender", "");
    }

    public String getDeviceId() {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    // a new user starts with as many gems as free messages (userTotalMessageSent starts at 10)
    public int getGems() {
        return preferences.getInt("userGems", 10);
    }

    public void setGems(int gems) {
        editor.putInt("userGems", gems);
        editor.commit();
    }

    public void addGems(long gems) {
        setGems(getGems() + (int) gems);
    }

    // sets the messages left before the next ad (read back as "userTotalMessageSent")
    public void setMessagesLeft(int messagesLeft) {
        editor.putInt("userTotalMessageSent", messagesLeft);
        editor.commit();
    }

    // true only once a verified subscription is stored under this key (SubscriptionScreen: a purchase or an owned one)
    public boolean isSubscribed() {
        return preferences.getBoolean("isUserSubscribed", false);
    }

    public void setSubscribed(boolean subscribed) {
        editor.putBoolean("isUserSubscribed", subscribed);
        editor.commit();
    }

    public long getSwipeCount() {
        return preferences.getLong("userSwipeCount", 0L);
    }

    public void setSwipeCount(long swipeCount) {
        editor.putLong("userSwipeCount", swipeCount);
        editor.commit();
    }

    public int getRateUsState() {
        return preferences.getInt("rateUsState", 0);
    }

    public void setRateUsState(int state) {
        editor.putInt("rateUsState", state);
        editor.commit();
    }
}
