package app.resources;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Times shown to the user: the clock time of a chat message, the time of a chat list row, and how long ago
 * a comment or reply was written.
 */
public class TimeFormatter {

    private static final long MINUTE = 60 * 1000L;
    private static final long HOUR = 60 * MINUTE;
    private static final long DAY = 24 * HOUR;

    public TimeFormatter() {
    }

    // the clock time of a message, e.g. "09:41 PM"
    public static String format(long timeMillis) {
        return new SimpleDateFormat("hh:mm a", Locale.getDefault()).format(new Date(timeMillis));
    }

    // a chat list row: null under a minute ago (the caller shows "Just now"), the clock time today, else the date
    public static String formatTime(long timeMillis) {
        long now = System.currentTimeMillis();
        if (now - timeMillis < MINUTE) {
            return null;
        }
        Calendar then = Calendar.getInstance();
        then.setTimeInMillis(timeMillis);
        Calendar today = Calendar.getInstance();
        if (then.get(Calendar.YEAR) == today.get(Calendar.YEAR)
                && then.get(Calendar.DAY_OF_YEAR) == today.get(Calendar.DAY_OF_YEAR)) {
            return format(timeMillis);
        }
        return new SimpleDateFormat("dd MMM", Locale.getDefault()).format(new Date(timeMillis));
    }

    // e.g. "Just now", "5 min ago", "3 hr ago", "2 days ago", then the date
    public static String formatTimeAgo(long timeMillis) {
        long diff = System.currentTimeMillis() - timeMillis;
        if (diff < MINUTE) {
            return "Just now";
        } else if (diff < HOUR) {
            return diff / MINUTE + " min ago";
        } else if (diff < DAY) {
            return diff / HOUR + " hr ago";
        } else if (diff < 7 * DAY) {
            return diff / DAY + (diff / DAY == 1 ? " day ago" : " days ago");
        }
        return new SimpleDateFormat("dd MMM yyyy", Locale.getDefault()).format(new Date(timeMillis));
    }
}
