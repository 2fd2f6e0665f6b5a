package app.lib.util.log;

import android.util.Log;

import app.resources.UserSession;

import java.util.HashMap;

/**
 * The app's small logging toolkit: a message builder started from a prefix, logging an exception or the
 * signed-in user's id after it, and a one-entry map for Firestore updates.
 */
public class LogHelper {

    public static StringBuilder newBuilder(String prefix) {
        return new StringBuilder().append(prefix);
    }

    public static StringBuilder concatBuilder(String first, String second) {
        return new StringBuilder().append(first).append(second);
    }

    public static void logException(Exception e, StringBuilder message, String tag) {
        Log.e(tag, message.append(e.getMessage()).toString(), e);
    }

    public static void logUserId(UserSession session, StringBuilder message, String tag) {
        Log.e(tag, message.append(session.getUserId()).toString());
    }

    public static HashMap<String, Object> singleEntryMap(String key, Object value) {
        HashMap<String, Object> map = new HashMap<>();
        map.put(key, value);
        return map;
    }
}
