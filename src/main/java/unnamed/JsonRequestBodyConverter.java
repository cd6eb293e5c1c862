/*
 * Converts objects to JSON request bodies with a Moshi adapter. Each call serializes into a new
 * buffer, drains it into a ByteString and wraps the bytes with a shared JSON media type.
 */
package unnamed;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonWriter;
import kotlin.jvm.internal.Intrinsics;

import java.util.regex.Pattern;

public final class JsonRequestBodyConverter<T> implements Converter {
    public static final MediaType MEDIA_TYPE;
    public final JsonAdapter<T> adapter;

    static {
        Pattern pattern = MediaType.PATTERN;
        // Parsed once when the class loads and shared by every conversion.
        MEDIA_TYPE = MediaType.Companion.parse("application/json; charset=UTF-8");
    }

    public JsonRequestBodyConverter(JsonAdapter<T> jsonAdapter) {
        this.adapter = jsonAdapter;
    }

    @Override
    public final Object convert(Object obj) {
        Buffer2 buffer = new Buffer2();
        // The unchecked cast means an object of the wrong type fails inside the adapter, not here.
        this.adapter.toJson(JsonWriter.of(buffer), (T) obj);
        // Reads the whole buffer, so the ByteString holds exactly the JSON just written.
        ByteString byteString = buffer.readByteString(buffer.size);
        Intrinsics.checkNotNullParameter(byteString, "content");
        return new PainterElement(MEDIA_TYPE, byteString);
    }
}
