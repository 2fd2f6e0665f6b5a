// Stand-in content for the server (not a Firebase class): the documents and Realtime Database nodes that no job of the app writes
// (video feed lists, video documents, the house ad, start-up config, AI bot users with their canned replies, the app version node).
// Placeholder content. {"$date": millis} stands for a timestamp.
package com.google.firebase.firestore;

import com.google.firebase.StubSupport;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class Seed {
    private Seed() {}

    private static final String AI_REPLIES = "[{\\\"messageContent\\\":\\\"Hi there!\\\",\\\"messageType\\\":1},"
            + "{\\\"messageContent\\\":\\\"How is your day going?\\\",\\\"messageType\\\":1},"
            + "{\\\"messageContent\\\":\\\"Nice to meet you.\\\",\\\"messageType\\\":1}]";

    private static final String JSON = "{\"firestore\":{"
            + "\"fullVideoCollcetion/danceVideos\":{\"video_list\":[\"vid001\",\"vid002\",\"vid003\",\"vid004\",\"vid005\",\"vid006\"]},"
            + "\"videos/danceVideos\":{\"video_list\":[\"vid001\",\"vid002\",\"vid003\"]},"
            + video("vid001") + "," + video("vid002") + "," + video("vid003") + ","
            + video("vid004") + "," + video("vid005") + "," + video("vid006") + ","
            + "\"LocalAds/localADsDocs\":{\"adDestinationUrl\":\"https://example.com/\",\"adMediaUrl\":\"https://example.com/ad.jpg\",\"adType\":1},"
            + "\"remoteConfig/chatJson\":{\"imageList\":\"{}\"},"
            + "\"remoteConfig/userJson\":{\"imageList\":\"{}\"},"
            + "\"remoteConfig/adJson\":{\"imageList\":\"{}\"},"
            + "\"remoteConfig/settingsJson\":{\"imageList\":\"{}\"},"
            + bot("aibot001", "Ava", "Female", 24) + "," + bot("aibot002", "Leo", "Male", 27)
            + "},\"database\":{\"app_version\":{\"live_version\":16,\"need_update\":false}}}";

    private static String video(String id) {
        return "\"youtube_videos/" + id + "\":{\"video_id\":\"" + id + "\",\"video_url\":\"https://www.youtube.com/watch?v=" + id
                + "\",\"yt_like_count\":0,\"yt_dislike_count\":0,\"yt_comment_count\":0,\"likedUserList\":[],\"dislikedUserList\":[]}";
    }

    private static String bot(String uid, String name, String gender, int age) {
        return "\"UserData/" + uid + "\":{\"userId\":\"" + uid + "\",\"userName\":\"" + name + "\",\"userGender\":\"" + gender
                + "\",\"userAge\":" + age + ",\"userAbout\":\"\",\"userImage\":\"no_img.jpg\",\"userImgList\":[\"no_img.jpg\"],"
                + "\"userDeviceId\":\"" + uid + "\",\"hasUserAi\":true,\"hasUserOnline\":true,\"hasUserBlockedBySys\":false,"
                + "\"restrictNewUser\":false,\"userLastActiveTime\":{\"$date\":1600000000000}},\"aiUserResponses/" + uid + "\":{\"ai_response_messages\":\"" + AI_REPLIES + "\"}";
    }

    /** Puts the seed documents into the Firestore store. */
    @SuppressWarnings("unchecked")
    static void load() {
        for (Map.Entry<String, Object> e : ((Map<String, Object>) part("firestore")).entrySet())
            FirebaseFirestore.write(e.getKey(), e.getValue(), false, false);
    }

    /** The Realtime Database's starting tree. */
    public static Object database() {
        return part("database");
    }

    private static Object part(String name) {
        try {
            return value(new JSONObject(JSON).get(name));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Object value(Object v) throws JSONException {
        if (v instanceof JSONArray) {
            List<Object> l = new ArrayList<>();
            for (int i = 0; i < ((JSONArray) v).length(); i++) l.add(value(((JSONArray) v).get(i)));
            return l;
        }
        if (!(v instanceof JSONObject)) return StubSupport.store(v);
        JSONObject o = (JSONObject) v;
        if (o.has("$date")) return new Date(o.getLong("$date"));
        Map<String, Object> m = new LinkedHashMap<>();
        for (Iterator<String> k = o.keys(); k.hasNext(); ) {
            String key = k.next();
            m.put(key, value(o.get(key)));
        }
        return m;
    }
}
