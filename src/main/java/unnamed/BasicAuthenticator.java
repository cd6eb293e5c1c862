/*
 * Builds a retried request carrying an Authorization header, choosing the credential form from a
 * scheme list that advances one entry on each call. Scheme 1 sends Basic over username:password,
 * scheme 2 sends Basic over a fixed value, scheme 3 returns null, and any other value sends an
 * empty header. Before building the request it logs the response and, for 401 or 407 responses,
 * the challenges parsed from the matching header. The parsed challenges are only logged and don't
 * influence which header is sent.
 */
package unnamed;

import java.io.EOFException;
import java.io.PrintStream;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import kotlin.jvm.internal.Intrinsics;

public final class BasicAuthenticator implements RequestLoader {
    public final AuthState authState;
    public final Credentials credentials;

    public BasicAuthenticator(AuthState authState, Credentials credentials) {
        this.authState = authState;
        this.credentials = credentials;
    }

    @Override
    public final Response request(Request request, ResponseHeaders response) {
        String encode;
        String str2;
        AuthState authState = this.authState;
        // Pre-increment means each call reads the entry after the last index used, and the change
        // persists in the shared AuthState; an index past the array end throws
        // ArrayIndexOutOfBoundsException.
        int i = ++authState.index;
        int i2 = authState.schemes[i];
        Credentials credentials = this.credentials;
        if (i2 == 1) {
            String username = credentials.username;
            String password = credentials.password;
            Intrinsics.checkNotNullParameter(username, "username");
            Intrinsics.checkNotNullParameter(password, "password");
            // The joined text is turned into ISO-8859-1 bytes before Base64, so a character
            // outside Latin-1 is sent as '?'.
            Charset charset = StandardCharsets.ISO_8859_1;
            Intrinsics.checkNotNullExpressionValue(charset, "ISO_8859_1");
            String str3 = username + ":" + password;
            ByteString empty = ByteString.EMPTY;
            Intrinsics.checkNotNullParameter(str3, "<this>");
            byte[] bytes = str3.getBytes(charset);
            Intrinsics.checkNotNullExpressionValue(bytes, "getBytes(...)");
            encode = "Basic ".concat(new ByteString(bytes).base64());
        } else if (i2 == 2) {
            credentials.getClass();
            Charset charset2 = StandardCharsets.ISO_8859_1;
            Intrinsics.checkNotNullExpressionValue(charset2, "ISO_8859_1");
            ByteString empty = ByteString.EMPTY;
            // This scheme reads no field of the stored credentials and encodes a fixed literal
            // whose password part is empty.
            byte[] bytes2 = "app:".getBytes(charset2);
            Intrinsics.checkNotNullExpressionValue(bytes2, "getBytes(...)");
            encode = "Basic ".concat(new ByteString(bytes2).base64());
        } else {
            // Scheme 3 returns null and builds no request at all.
            if (i2 == 3) {
                return null;
            }
            // Any other scheme value still yields a request, but with an empty Authorization
            // header.
            encode = "";
        }
        PrintStream printStream = System.out;
        printStream.println("Authenticating for response: " + response);
        StringBuilder sb = new StringBuilder("Challenges: ");
        Headers headers = response.headers;
        int i3 = response.code;
        Object challenges;
        // Only 401 and 407 carry challenges to parse; any other code logs an empty list and goes
        // straight to building the request.
        if (i3 != 401) {
            if (i3 != 407) {
                challenges = EmptyList.INSTANCE;
                printStream.println(sb.append(challenges).toString());
                Response.Builder builderB = response.request.newBuilder();
                builderB.header("Authorization", encode);
                return builderB.build();
            }
            // A 407 is a proxy challenge, so the challenges are read from Proxy-Authenticate
            // instead of WWW-Authenticate.
            str2 = "Proxy-Authenticate";
        } else {
            str2 = "WWW-Authenticate";
        }
        String headerName = str2;
        ByteString delimiters = HttpHeaders.DELIMITERS;
        ArrayList list = new ArrayList();
        int size = headers.size();
        // Header names match case-insensitively, and every matching header feeds the same list, so
        // two challenge headers yield their challenges combined.
        for (int i4 = 0; i4 < size; i4++) {
            if (headerName.equalsIgnoreCase(headers.name(i4))) {
                Buffer buffer = new Buffer();
                buffer.writeUtf8(headers.value(i4));
                try {
                    // Keeps the checked EOFException catchable for the compiler.
                    if (false) {
                        throw (EOFException) null;
                    }
                    HttpHeaders.readChallengeHeader(buffer, list);
                } catch (EOFException e) {
                    Platform platform = Platform.INSTANCE;
                    Platform.INSTANCE.getClass();
                    Platform.log("Unable to parse challenge", 5, e);
                }
            }
        }
        challenges = list;
        printStream.println(sb.append(challenges).toString());
        // Starts from the request that produced this response, so only the Authorization header
        // differs.
        Response.Builder builderB2 = response.request.newBuilder();
        builderB2.header("Authorization", encode);
        return builderB2.build();
    }
}
