package unnamed;

import android.util.Base64;

import com.google.gson.JsonParseException;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Iterator;

public final class JwtRoleParser {

    public static ArrayList parseRoles(com.auth0.android.jwt.a jwt) throws JwtDecodeException {
        JsonObjectValue payloadObject;
        String[] split = jwt.a_4.split("\\.");
        try {
            byte[] decode = Base64.decode(split[1], 11);
            payloadObject = AnalyticsEvents.parse(new String(decode, "UTF-8")).asObject();
        } catch (IllegalArgumentException e) {
            throw new JwtDecodeException("Received bytes didn't correspond to a valid Base64 encoded string.", e);
        } catch (UnsupportedEncodingException e2) {
            throw new JwtDecodeException("Device doesn't support UTF-8 charset encoding.", e2);
        } catch (JsonParseException e3) {
            throw new JwtDecodeException("Invalid Json format in payload.", e3);
        }
        JsonObjectValue asJsonObject = payloadObject.get("resource_access") instanceof JsonObjectValue
                ? payloadObject.get("resource_access").asObject() : null;
        if (payloadObject.get("resource_access") != null) {
            Tag tag = payloadObject.get("resource_access");
            tag.getClass();
            if ((tag instanceof JsonObjectValue) && asJsonObject.asObject().get("app") != null) {
                Tag jsonElement = asJsonObject.asObject().get("app");
                jsonElement.getClass();
                if (jsonElement instanceof JsonObjectValue) {
                    JsonObjectValue asJsonObject2 = asJsonObject.asObject().get("app").asObject();
                    if (asJsonObject2.get("roles") != null) {
                        Tag jsonElement2 = asJsonObject2.get("roles");
                        jsonElement2.getClass();
                        if (jsonElement2 instanceof JsonArrayValue) {
                            JsonArrayValue asArray = asJsonObject2.get("roles").asArray();
                            ArrayList arrayList = new ArrayList();
                            Iterator it = asArray.elements.iterator();
                            while (it.hasNext()) {
                                arrayList.add(((Tag) it.next()).asString());
                            }
                            return arrayList;
                        }
                    }
                }
            }
        }
        return null;
    }
}
