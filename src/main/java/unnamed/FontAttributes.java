/*
 * Lists the JSON names fFamily, fName, fStyle and ascent, so a font entry's fields can be matched
 * by index while reading.
 */
package unnamed;

import com.airbnb.lottie.parser.moshi.JsonReader;

public final class FontAttributes {
    public static final JsonReader.Options kind = JsonReader.Options.of("fFamily", "fName", "fStyle", "ascent");
}
