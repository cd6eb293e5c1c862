/*
 * Keeps one JsonReader.Options, built once at class load, for shared reuse.
 */
package unnamed;

import com.airbnb.lottie.parser.moshi.JsonReader;

public final class EmptyKeyHolder {
	public static final JsonReader.Options emptyKey = JsonReader.Options.of("", "", "");
}
