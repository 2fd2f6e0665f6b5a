package app.lib.util.log;

import android.util.Log;

import app.resources.UserSession;

import java.util.HashMap;

/**
 * The app's small logging toolkit: a message builder started from a prefix, logging an exception or the
 * signed-in user's id after it, and a one-entry map for Firestore updates. newBuilder, startLog and
 * startBuilder are one thing under the names its callers use, as are logException/logError,
 * logUserId/logWithUserId and concatBuilder/concat.
 */
public class LogHelper {

    public static StringBuilder newBuilder(String prefix) {
        return new StringBuilder().append(prefix);
    }

    public static StringBuilder startLog(String prefix) {
        return newBuilder(prefix);
    }

    public static StringBuilder startBuilder(String prefix) {
        return newBuilder(prefix);
    }

    public static StringBuilder concatBuilder(String first, String second) {
        return new StringBuilder().append(first).append(second);
    }

    public static StringBuilder concat(String first, String second) {
        return concatBuilder(first, second);
    }

    public static void logException(Exception e, StringBuilder message, String tag) {
        Log.e(tag, message.append(e.getMessage()).toString(), e);
    }

    public static void logError(Exception e, StringBuilder message, String tag) {
        logException(e, message, tag);
    }

    public static void logUserId(UserSession session, StringBuilder message, String tag) {
        Log.e(tag, message.append(session.getUserId()).toString());
    }

    public static void logWithUserId(UserSession session, StringBuilder message, String tag) {
        logUserId(session, message, tag);
    }

    public static HashMap<String, Object> singleEntryMap(String key, Object value) {
        HashMap<String, Object> map = new HashMap<>();
        map.put(key, value);
        return map;
    }
}
