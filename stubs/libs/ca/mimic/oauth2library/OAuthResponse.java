/*
 * Stand-in for ca.mimic:oauth2library (OAuthResponse), which no registry here serves: the answer of a
 * token request, read as the token endpoint's JSON.
 */
package ca.mimic.oauth2library;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

public class OAuthResponse {
    private final Response response;
    private String accessToken;
    private String refreshToken;
    private boolean jsonParsed;

    OAuthResponse(Response response) throws IOException {
        this.response = response;
        ResponseBody body = response.body();
        MediaType type = body != null ? body.contentType() : null;
        if (type != null && "json".equals(type.subtype())) {
            String text = body.string();
            try {
                JSONObject json = new JSONObject(text);
                if (response.isSuccessful()) {
                    accessToken = json.optString("access_token", null);
                    refreshToken = json.optString("refresh_token", null);
                }
                jsonParsed = true;
            } catch (JSONException e) {
                jsonParsed = false;
            }
        }
    }

    public Response getHttpResponse() {
        return response;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public boolean isJsonResponse() {
        return jsonParsed;
    }
}
