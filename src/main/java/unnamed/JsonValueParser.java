/*
 * Reads values with Lottie's streaming JSON reader: colors as arrays of channel fractions; points
 * as arrays, as objects with x and y, or as a bare number pair inside an array the caller opened;
 * and lists of point arrays. Extra trailing elements are skipped so the reader stays aligned for
 * the enclosing structure. Point coordinates are multiplied by the scale f.
 */
package unnamed;

import com.airbnb.lottie.parser.moshi.JsonReader;
import java.io.IOException;

import android.graphics.Color;
import android.graphics.PointF;

import java.util.ArrayList;

public final class JsonValueParser {
    public static final JsonReader.Options POINT_NAMES = JsonReader.Options.of("x", "y");

    public static int parseColor(JsonReader jsonReader) throws IOException {
        jsonReader.beginArray();
        // Each channel is scaled by 255 and truncated, so 0.5 becomes 127.
        int red = (int) (jsonReader.nextDouble() * 255.0d);
        int green = (int) (jsonReader.nextDouble() * 255.0d);
        int blue = (int) (jsonReader.nextDouble() * 255.0d);
        // Any further element, such as a fourth channel, is skipped, and alpha is always set to
        // 255.
        while (jsonReader.hasNext()) {
            jsonReader.skipValue();
        }
        jsonReader.endArray();
        return Color.argb(255, red, green, blue);
    }

    public static PointF parsePoint(JsonReader jsonReader, float f) throws IOException {
        JsonReader.Token token = jsonReader.peek();
        if (token == JsonReader.Token.BEGIN_ARRAY) {
            jsonReader.beginArray();
            float x = (float) jsonReader.nextDouble();
            float y = (float) jsonReader.nextDouble();
            // Skips extra elements, such as a third coordinate, so endArray lands on the closing
            // bracket.
            while (jsonReader.peek() != JsonReader.Token.END_ARRAY) {
                jsonReader.skipValue();
            }
            jsonReader.endArray();
            return new PointF(x * f, y * f);
        } else if (token == JsonReader.Token.BEGIN_OBJECT) {
            jsonReader.beginObject();
            float x = 0.0f;
            float y = 0.0f;
            while (jsonReader.hasNext()) {
                int nameIndex = jsonReader.selectName(POINT_NAMES);
                if (nameIndex == 0) {
                    x = parseFloatValue(jsonReader);
                } else if (nameIndex != 1) {
                    jsonReader.skipName();
                    jsonReader.skipValue();
                } else {
                    y = parseFloatValue(jsonReader);
                }
            }
            jsonReader.endObject();
            return new PointF(x * f, y * f);
        } else if (token == JsonReader.Token.NUMBER) {
            float x = (float) jsonReader.nextDouble();
            float y = (float) jsonReader.nextDouble();
            while (jsonReader.hasNext()) {
                jsonReader.skipValue();
            }
            return new PointF(x * f, y * f);
        } else {
            throw new IllegalArgumentException("Unknown point starts with " + jsonReader.peek());
        }
    }

    public static ArrayList parsePoints(JsonReader jsonReader, float f) throws IOException {
        ArrayList arrayList = new ArrayList();
        jsonReader.beginArray();
        // Each inner array is opened here, so parsePoint sees a NUMBER token and returns before
        // its bracket closes. Example: [[1,2],[3,4]] with f=2 yields (2,4) and (6,8).
        while (jsonReader.peek() == JsonReader.Token.BEGIN_ARRAY) {
            jsonReader.beginArray();
            arrayList.add(parsePoint(jsonReader, f));
            jsonReader.endArray();
        }
        jsonReader.endArray();
        return arrayList;
    }

    public static float parseFloatValue(JsonReader jsonReader) throws IOException {
        JsonReader.Token token = jsonReader.peek();
        // Accepts a bare number or an array, taking the array's first element. Any other token
        // throws.
        if (token != JsonReader.Token.BEGIN_ARRAY) {
            if (token == JsonReader.Token.NUMBER) {
                return (float) jsonReader.nextDouble();
            }
            throw new IllegalArgumentException("Unknown value for token of type " + token);
        }
        jsonReader.beginArray();
        float value = (float) jsonReader.nextDouble();
        while (jsonReader.hasNext()) {
            jsonReader.skipValue();
        }
        jsonReader.endArray();
        return value;
    }
}
