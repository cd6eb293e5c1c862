/*
 * Stand-in for ca.mimic:oauth2library (Utils), which no registry here serves: only what the app calls.
 */
package ca.mimic.oauth2library;

import java.util.Map;

import okhttp3.FormBody;

public class Utils {
    /** Adds the fields that have a non-blank value. */
    public static void postAddIfValid(FormBody.Builder formBodyBuilder, Map<String, String> params) {
        if (params == null) return;
        for (Map.Entry<String, String> entry : params.entrySet()) {
            String value = entry.getValue();
            if (value != null && !value.trim().isEmpty()) {
                formBodyBuilder.add(entry.getKey(), value);
            }
        }
    }
}
