// Stands in for com.google.firebase.database.ServerValue: TIMESTAMP marks a value that becomes the time of the write.
package com.google.firebase.database;

import java.util.Collections;
import java.util.Map;

public class ServerValue {
    public static final Map<String, String> TIMESTAMP = Collections.singletonMap(".sv", "timestamp");
}
