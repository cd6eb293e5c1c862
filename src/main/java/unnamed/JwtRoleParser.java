/*
 * Extracts the role strings at resource_access.app.roles from a JWT's payload without checking the
 * signature.
 */
package unnamed;

import android.util.Base64;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Iterator;

public final class JwtRoleParser {

    public static ArrayList parseRoles(com.auth0.android.jwt.JWT jwt) throws JwtDecodeException {
        JsonObject payloadObject;
        // The token is split on literal dots, and the second segment is the payload. A token with
        // no dot has no second segment, and the ArrayIndexOutOfBoundsException this raises is not
        // mapped to JwtDecodeException.
        String[] split = jwt.toString().split("\\.");
        try {
            // Base64 flag 11 is passed to the decoder as given.
            byte[] decode = Base64.decode(split[1], 11);
            payloadObject = JsonParser.parseString(new String(decode, "UTF-8")).getAsJsonObject();
        } catch (IllegalArgumentException e) {
            throw new JwtDecodeException("Received bytes didn't correspond to a valid Base64 encoded string.", e);
        } catch (UnsupportedEncodingException e2) {
            throw new JwtDecodeException("Device doesn't support UTF-8 charset encoding.", e2);
        } catch (JsonParseException e3) {
            throw new JwtDecodeException("Invalid Json format in payload.", e3);
        }
        // Null unless resource_access is an object. The later checks test the same condition
        // before this value is used.
        JsonObject asJsonObject = payloadObject.get("resource_access") instanceof JsonObject
                ? payloadObject.get("resource_access").getAsJsonObject() : null;
        if (payloadObject.get("resource_access") != null) {
            JsonElement tag = payloadObject.get("resource_access");
            tag.getClass();
            // Each level must have the expected type, or the method falls through and returns
            // null.
            if ((tag instanceof JsonObject) && asJsonObject.getAsJsonObject().get("app") != null) {
                JsonElement jsonElement = asJsonObject.getAsJsonObject().get("app");
                jsonElement.getClass();
                if (jsonElement instanceof JsonObject) {
                    JsonObject asJsonObject2 = asJsonObject.getAsJsonObject().get("app").getAsJsonObject();
                    if (asJsonObject2.get("roles") != null) {
                        JsonElement jsonElement2 = asJsonObject2.get("roles");
                        jsonElement2.getClass();
                        // An empty roles array yields an empty list, not null. For example,
                        // {"resource_access":{"app":{"roles":["a","b"]}}} yields [a, b].
                        if (jsonElement2 instanceof JsonArray) {
                            JsonArray asArray = asJsonObject2.get("roles").getAsJsonArray();
                            ArrayList arrayList = new ArrayList();
                            Iterator it = asArray.iterator();
                            while (it.hasNext()) {
                                // Each element is read with getAsString, so a nested object inside
                                // roles throws instead of being skipped.
                                arrayList.add(((JsonElement) it.next()).getAsString());
                            }
                            return arrayList;
                        }
                    }
                }
            }
        }
        // Null means that some step of the path was absent or had the wrong type.
        return null;
    }
}
