/*
 * Combines small static helpers for building strings and computing protobuf sizes with three
 * interface methods. b reads a JSON object into a co record and checks its required fields. c
 * hands a component container to AbtRegistrar. e applies insets as the view's top and bottom
 * margins.
 */
package unnamed;

import android.util.Base64;
import android.util.JsonReader;
import android.view.View;
import android.view.ViewGroup;

import androidx.datastore.preferences.protobuf.CodedOutputStream;

import com.google.firebase.abt.component.AbtRegistrar;

import java.io.IOException;
import java.util.ArrayList;

public final class ResourceAdapters implements fP, oY.a, ty1 {
    /**
     * For example, appendLong(5, "id=") returns "id=5".
     */
    public static String appendLong(long j, String str) {
        return new StringBuilder(str).append(j).toString();
    }

    /**
     * The list is appended through its toString, so a list holding a and b with c = ',' adds "[a,
     * b],". The whole builder text is returned.
     */
    public static String appendList(StringBuilder sb, ArrayList arrayList, char c) {
        sb.append(arrayList);
        sb.append(c);
        return sb.toString();
    }

    public static void logError(String str, Throwable th, TimberLogger timberLogger) {
        timberLogger.log(new Error(str, th));
    }

    /**
     * The message is i2 followed by the three strings. If Size3.fail ever returns, throw null
     * raises a NullPointerException, so this method never completes normally.
     */
    public static void failWith(StringBuilder sb, int i2, String str, String str2, String str3) {
        sb.append(i2);
        sb.append(str);
        sb.append(str2);
        sb.append(str3);
        Size3.fail(sb.toString());
        throw null;
    }

    /**
     * Adds the size that datastore's CodedOutputStream.C0 returns for i2 to three sizes the caller
     * already computed.
     */
    public static int computeSerializedSize(int i2, int i3, int i4, int i5) {
        return CodedOutputStream.C0(i2) + i3 + i4 + i5;
    }

    /**
     * Does the same sum with Tink's bundled copy of CodedOutputStream.
     */
    public static int computeShadedSize(int i2, int i3, int i4, int i5) {
        return com.google.crypto.tink.shaded.protobuf.CodedOutputStream.C0(i2) + i3 + i4 + i5;
    }

    @Override
    public Object b(JsonReader jsonReader) throws IOException {
        jsonReader.beginObject();
        long baseAddress = 0L;
        long size = 0L;
        String name = null;
        String uuid = null;
        // bit 0 is set once baseAddress was read, bit 1 once size was read
        byte readFlags = 0;
        while (jsonReader.hasNext()) {
            String fieldName = jsonReader.nextName();
            switch (fieldName) {
                case "name":
                    name = jsonReader.nextString();
                    if (name == null) {
                        throw new NullPointerException("Null name");
                    }
                    break;
                case "size":
                    size = jsonReader.nextLong();
                    readFlags |= 2;
                    break;
                case "uuid":
                    // The uuid value arrives Base64-encoded and is decoded to bytes, then turned
                    // into text with charset lY.a. It is optional and stays null when absent.
                    byte[] decoded = Base64.decode(jsonReader.nextString(), 2);
                    uuid = new String(decoded, lY.a);
                    break;
                case "baseAddress":
                    baseAddress = jsonReader.nextLong();
                    readFlags |= 1;
                    break;
                default:
                    // Unknown fields are skipped, so extra keys in the JSON do not cause a
                    // failure.
                    jsonReader.skipValue();
                    break;
            }
        }
        jsonReader.endObject();
        // A record is returned only when both numbers were read (flags equal 3) and name is set.
        // For example, an object with only name and size fails.
        if (readFlags == 3 && name != null) {
            return new co(baseAddress, size, name, uuid);
        }
        // The message lists every missing field in order. Missing size and name gives " size name"
        // after the prefix.
        StringBuilder sb = new StringBuilder();
        if ((readFlags & 1) == 0) {
            sb.append(" baseAddress");
        }
        if ((readFlags & 2) == 0) {
            sb.append(" size");
        }
        if (name == null) {
            sb.append(" name");
        }
        throw new IllegalStateException(MessageUtils.withPrefix(sb, "Missing required properties:"));
    }

    @Override
    public Object c(oY1 oy1) {
        return AbtRegistrar.a(oy1);
    }

    @Override
    public oF2 e(View view, oF2 windowInsetsCompat) {
        // Only the top and bottom margins take inset values, and the left and right margins keep
        // their values. The method returns oF2.b rather than the insets it was given.
        DS0 insets = windowInsetsCompat.a.f(15);
        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        marginLayoutParams.topMargin = insets.b;
        marginLayoutParams.bottomMargin = insets.d;
        view.setLayoutParams(marginLayoutParams);
        return oF2.b;
    }
}
