/*
 * Sends a named Firebase Analytics event. Its parameters arrive as alternating key and value
 * strings, which are turned into a map and then into a Bundle of string extras.
 */
package file.filemanager.fileexplorer.analytics;

import android.content.Context;
import android.os.Bundle;

import com.StringDecoder;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class EventLogger {


    public static void logEvent(Context context,String event, String... params) {
        Map<String, String> paramMap = toParamMap(params);
        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(context);
        firebaseAnalytics.logEvent(event, toBundle(paramMap == null ? new HashMap<>() : paramMap));
    }

    private static Bundle toBundle(Map<String, String> map) {
        Iterator<Map.Entry<String, String>> iterator = map.entrySet().iterator();

        Bundle bundle = new Bundle();
        while (iterator.hasNext()) {
            Map.Entry<String, String> entry = iterator.next();
            bundle.putString(entry.getKey(), entry.getValue());
        }

        return bundle;
    }

    private static Map<String, String> toParamMap(String[] params) {
        Map<String, String> result = new HashMap<>();
        if (params != null && params.length > 0) {

            // An odd count means a key has no value, so the call fails before anything is logged;
            // for example, passing three strings throws.
            if (params.length % 2 == 1) {
                throw new IllegalArgumentException( StringDecoder.decode(new byte[]{}, ""));
            }

            for (int i = 0; i < params.length; i += 2) {
                String value = params[i + 1];
                // Null values become empty strings, and values longer than 240 characters keep
                // only their first 240; if a key repeats, its last value wins.
                if (value == null) {
                    value = "";
                }

                if (value.length() > 240) {
                    value = value.substring(0, 240);
                }

                result.put(params[i], value);
            }
        }

        return result;
    }
}
