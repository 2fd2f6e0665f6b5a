package app.resources;

import android.content.res.Resources;
import android.util.Log;

import com.ixreria.chat_master.Activity.ChatMessageActivity;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;

import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;

/**
 * Static helpers shared by the screens: the name filter lists, random ids, dp to px, short counts,
 * this device's key of the chat messages, and the device's network addresses.
 */
public class IdUtils {

    // user names matching one of these patterns are refused at sign-up
    public static ArrayList<String> abusingWords = new ArrayList<>();
    // user names containing one of these words are refused at sign-up
    public static ArrayList<String> abusingSubstrings = new ArrayList<>();

    private static final String CHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
    private static final SecureRandom RANDOM = new SecureRandom();

    public static String randomString(int length) {
        StringBuilder sb = new StringBuilder(length);
        for (int i = 0; i < length; i++) {
            sb.append(CHARS.charAt(RANDOM.nextInt(CHARS.length())));
        }
        return sb.toString();
    }

    // a salted PBKDF2 hash of a password as "salt:hash", so that no password is kept as typed: a new salt when stored is
    // null, else the salt of the stored value, so that a typed password matches when the result equals stored
    public static String hashPassword(String password, String stored) {
        String salt = stored == null || stored.indexOf(':') < 0 ? randomString(16) : stored.substring(0, stored.indexOf(':'));
        try {
            byte[] hash = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1")
                    .generateSecret(new PBEKeySpec(password.toCharArray(), salt.getBytes("UTF-8"), 10000, 256)).getEncoded();
            StringBuilder buf = new StringBuilder(salt).append(':');
            for (byte b : hash) {
                buf.append(String.format("%02x", b));
            }
            return buf.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public static int dpToPx(int dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }

    // 950 -> "950", 1200 -> "1.2K", 3400000 -> "3.4M"
    public static String formatCount(long count) {
        if (count < 1000) {
            return String.valueOf(count);
        }
        int exp = (int) (Math.log(count) / Math.log(1000));
        String value = String.format(java.util.Locale.US, "%.1f", count / Math.pow(1000, exp));
        if (value.endsWith(".0")) {
            value = value.substring(0, value.length() - 2);
        }
        return value + "KMGTPE".charAt(exp - 1);
    }

    public static void logTimeGap(long from, long to) {
        Log.e("", "time gap " + (to - from) + " ms");
    }

    // the first key of this device's copy of the messages: messages/<deviceId>/<myUid>/<otherUid>
    public static String getChatId(ChatMessageActivity activity) {
        return activity.userSession.getDeviceId();
    }

    // the hardware address of the named interface (any interface with one when the name is empty), or ""
    public static String getMacAddress(String interfaceName) {
        try {
            for (NetworkInterface intf : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                if (interfaceName != null && interfaceName.length() > 0 && !intf.getName().equalsIgnoreCase(interfaceName)) {
                    continue;
                }
                byte[] mac = intf.getHardwareAddress();
                if (mac == null || mac.length == 0) {
                    continue;
                }
                StringBuilder buf = new StringBuilder();
                for (byte b : mac) {
                    buf.append(String.format("%02X:", b));
                }
                buf.deleteCharAt(buf.length() - 1);
                return buf.toString();
            }
        } catch (Exception e) {
            Log.e("", "this is error " + e.getMessage());
        }
        return "";
    }

    // the first non-loopback IPv4 (useIPv4) or IPv6 address of the device, or ""
    public static String getIpAddress(boolean useIPv4) {
        try {
            for (NetworkInterface intf : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress addr : Collections.list(intf.getInetAddresses())) {
                    if (addr.isLoopbackAddress()) {
                        continue;
                    }
                    String host = addr.getHostAddress();
                    boolean isIPv4 = host.indexOf(':') < 0;
                    if (useIPv4 && isIPv4) {
                        return host;
                    }
                    if (!useIPv4 && !isIPv4) {
                        int zone = host.indexOf('%');
                        return zone < 0 ? host.toUpperCase() : host.substring(0, zone).toUpperCase();
                    }
                }
            }
        } catch (Exception e) {
            Log.e("", "this is error " + e.getMessage());
        }
        return "";
    }
}
