/*
 * Stand-in for ca.mimic:oauth2library (AuthState), which no registry here serves: the steps a token
 * request takes when the server asks for credentials (Access.getTokenFromResponse).
 */
package ca.mimic.oauth2library;

public class AuthState {
    public static final int ACCESS_TOKEN = 0;
    public static final int REFRESH_TOKEN = 1;

    private static final int BASIC_AUTH = 2;
    private static final int CLIENT_AUTH = 3;
    private static final int FINAL_AUTH = 4;

    private int state;

    public AuthState(int state) {
        this.state = state;
    }

    /** The password grant first sends the user's credentials, then the client's; a refresh only the client's. */
    void nextState() {
        if (state == ACCESS_TOKEN) {
            state = BASIC_AUTH;
        } else if (state == REFRESH_TOKEN || state == BASIC_AUTH) {
            state = CLIENT_AUTH;
        } else {
            state = FINAL_AUTH;
        }
    }

    boolean isBasicAuth() {
        return state == BASIC_AUTH;
    }

    boolean isClientAuth() {
        return state == CLIENT_AUTH;
    }
}
