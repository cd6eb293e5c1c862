/*
 * Stand-in for ca.mimic:oauth2library (OAuth2Client), which no registry here serves: only what the app
 * calls. The app's AuthTokenManager does the library's token request itself, with these members.
 */
package ca.mimic.oauth2library;

import java.util.HashMap;
import java.util.Map;

import okhttp3.OkHttpClient;

public class OAuth2Client {
    private final String clientId;
    private final String clientSecret;
    private final String username;
    private final String password;
    private final String scope;
    /** The token endpoint. */
    public final String site;
    /** The client the token requests go through; null for a new default client. */
    public final OkHttpClient okHttpClient;
    /** Set to the refresh grant by a refresh when none was given. */
    public String grantType;

    private OAuth2Client(Builder builder) {
        clientId = builder.clientId;
        clientSecret = builder.clientSecret;
        site = builder.site;
        username = builder.username;
        password = builder.password;
        scope = builder.scope;
        grantType = builder.grantType;
        okHttpClient = builder.okHttpClient;
    }

    /** The form fields of a token request; empty ones are left out when posted (Utils.postAddIfValid). */
    public Map<String, String> getFieldsAsMap() {
        Map<String, String> fields = new HashMap<>();
        fields.put("client_id", clientId);
        fields.put("client_secret", clientSecret);
        fields.put("grant_type", grantType);
        fields.put("scope", scope);
        fields.put("username", username);
        fields.put("password", password);
        return fields;
    }

    String getClientId() {
        return clientId;
    }

    String getClientSecret() {
        return clientSecret;
    }

    String getUsername() {
        return username;
    }

    String getPassword() {
        return password;
    }

    public static class Builder {
        private final String clientId;
        private final String clientSecret;
        private final String site;
        private String username;
        private String password;
        private String scope;
        private String grantType;
        private OkHttpClient okHttpClient;

        public Builder(String clientId, String clientSecret, String site) {
            this.clientId = clientId;
            this.clientSecret = clientSecret;
            this.site = site;
        }

        public Builder grantType(String grantType) {
            this.grantType = grantType;
            return this;
        }

        public Builder scope(String scope) {
            this.scope = scope;
            return this;
        }

        public Builder username(String username) {
            this.username = username;
            return this;
        }

        public Builder password(String password) {
            this.password = password;
            return this;
        }

        public Builder okHttpClient(OkHttpClient client) {
            this.okHttpClient = client;
            return this;
        }

        public OAuth2Client build() {
            return new OAuth2Client(this);
        }
    }
}
