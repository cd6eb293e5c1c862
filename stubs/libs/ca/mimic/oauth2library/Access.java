/*
 * Stand-in for ca.mimic:oauth2library (Access), which no registry here serves: the token request that
 * AuthTokenManager makes, answering the server's credential challenge as AuthState steps through it.
 */
package ca.mimic.oauth2library;

import java.io.IOException;

import okhttp3.Credentials;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class Access {
    public static OAuthResponse getTokenFromResponse(OAuth2Client client, OkHttpClient okHttpClient,
                                                     Request request, AuthState authState) throws IOException {
        Response response = okHttpClient.newBuilder().authenticator((route, challenged) -> {
            authState.nextState();
            String credential;
            if (authState.isBasicAuth() && client.getUsername() != null && client.getPassword() != null) {
                credential = Credentials.basic(client.getUsername(), client.getPassword());
            } else if (authState.isClientAuth() && client.getClientId() != null && client.getClientSecret() != null) {
                credential = Credentials.basic(client.getClientId(), client.getClientSecret());
            } else {
                return null;
            }
            return challenged.request().newBuilder().header("Authorization", credential).build();
        }).build().newCall(request).execute();
        return new OAuthResponse(response);
    }
}
