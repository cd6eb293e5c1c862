/*
 * Static helpers plus a small ValueSupplier. The helpers pack pairs of 32-bit values into one
 * long, find line bounds in text, compute a colour contrast ratio, wrap files, streams and sockets
 * as buffered or timed sources and sinks, and answer device-feature questions whose answers are
 * cached in static Boolean fields. An instance reads one of three flag suppliers, chosen by the
 * kind given at construction.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Canvas;
import android.os.Build;
import kotlin.jvm.internal.Intrinsics;

import androidx.compose.ui.draw.ShadowGraphicsLayerElement;

import com.google.android.apps.common.proguard.SideEffectFree;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.util.Collections;
import java.util.Iterator;
import java.util.Set;
import java.util.logging.Logger;

public class AndroidCompat implements ValueSupplier {
    /**
     * Null until first queried; once filled, the value is reused for the rest of the process
     * without asking PackageManager again.
     */
    public static Boolean hasWatchFeature;
    public static Boolean hasCnFeature;
    public static Boolean hasThirdFeature;
    public static Boolean hasFourthFeature;
    public static final int DEFAULT_VALUE = 0;
    public static final int DEFAULT_FLAGS = 0;
    public final int kind;

    /**
     * Rounds the offset's x and y to ints and packs x into the high and y into the low 32 bits;
     * for example x 1.6 and y -2.4 become 2 and -2, giving 0x00000002FFFFFFFE.
     */
    public static final long AndroidCompat_roundSize(long offset) {
        int roundedX = Math.round(Offset.getX(offset));
        return Math.round(Offset.getY(offset)) & 0xffffffffL | (long) roundedX << 32;
    }

    /**
     * True only when the error has a cause and a message containing "getsockname failed"; an error
     * with no cause never matches, whatever its message.
     */
    public static final boolean AndroidCompat_isSockNameFailure(AssertionError assertionError) {
        Logger logger = OkioLogging.logger;
        return assertionError.getCause() != null && assertionError.getMessage() != null && PathUtils.contains(assertionError.getMessage(), "getsockname failed", false);
    }

    public static final CanvasWrapper createCanvas(BitmapImage image) {
        Canvas emptyCanvas = CanvasHolder.emptyCanvas;
        CanvasWrapper canvasWrapper = new CanvasWrapper();
        canvasWrapper.canvas = new Canvas(BitmapImages.toBitmap(image));
        return canvasWrapper;
    }

    // Packs the first value into the high and the second into the low 32 bits.
    public static final long packInts(int first, int second) {
        // Masking the second value stops a negative int from sign-extending over the high half:
        // packInts(1, -1) yields 0x00000001FFFFFFFF, while without the mask the result would be
        // -1.
        return second & 0xffffffffL | (long) first << 32;
    }

    /**
     * Same layout as packInts, using the raw IEEE 754 bits of each float, so NaN payloads and the
     * sign of zero survive the round trip.
     */
    public static final long packFloats(float first, float second) {
        long firstBits = Float.floatToRawIntBits(first);
        long packed = Float.floatToRawIntBits(second) & 0xffffffffL | firstBits << 32;
        int marker = PackedPairs.marker;
        return packed;
    }

    public static final BufferedDataSink buffer(DataSink sink) {
        Intrinsics.checkNotNullParameter(sink, "<this>");
        return new BufferedDataSink(sink);
    }

    public static final BufferedDataSource buffer(DataSource source) {
        Intrinsics.checkNotNullParameter(source, "<this>");
        return new BufferedDataSource(source);
    }

    /**
     * Composites the colour at the given alpha over the background, then the overlay over that
     * result, and divides the larger relative luminance plus 0.05 by the smaller plus 0.05, so the
     * result is at least 1; luminances 1.0 and 0.0 give 1.05 / 0.05 = 21.
     */
    public static final float contrastRatio(long color, float alpha, long overlay, long background) {
        long composite = ColorMath.compositeOver(ColorAlpha.withAlpha(alpha, color), background);
        float overlayLuminance = ColorMath.luminance(ColorMath.compositeOver(overlay, composite)) + 0.05f;
        float compositeLuminance = ColorMath.luminance(composite) + 0.05f;
        return Math.max(overlayLuminance, compositeLuminance) / Math.min(overlayLuminance, compositeLuminance);
    }

    // Compares two values, ordering null before everything else.
    public static int compareNullable(Comparable first, Comparable second) {
        // The identity test also returns 0 when both values are null.
        if (first == second) {
            return 0;
        }
        if (first == null) {
            return -1;
        }
        if (second == null) {
            return 1;
        }
        return first.compareTo(second);
    }

    /**
     * Returns the index of the first '\n' at or after start, or text.length() when none follows;
     * for "ab\ncd" start 0 gives 2 and start 3 gives 5.
     */
    public static final int findLineEnd(int start, CharSequence text) {
        int length = text.length();
        for (; start < length; start++) {
            if (text.charAt(start) == '\n') {
                return start;
            }
        }
        return text.length();
    }

    /**
     * Walks back and returns the index just after the nearest '\n' before start, or 0; for
     * "ab\ncd" start 4 gives 3, since charAt(2) is the newline.
     */
    public static final int findLineStart(int start, CharSequence text) {
        for (; start > 0; start--) {
            if (text.charAt(start - 1) == '\n') {
                return start;
            }
        }
        return 0;
    }

    @SuppressLint("BanUncheckedReflection")
    public static Set getEmojiConsistencySet() {
        try {
            Object result = Class.forName("android.text.EmojiConsistency").getMethod("getEmojiConsistencySet", null)
                    .invoke(null, null);
            if (result == null) {
                return Collections.emptySet();
            }
            Set set = (Set) result;
            Iterator iterator = set.iterator();
            // every element has to be an int[] code point sequence
            do {
                if (!iterator.hasNext()) {
                    return set;
                }
            } while (iterator.next() instanceof int[]);
            set = Collections.emptySet();
            return set;
        } catch (Throwable e) {
            return Collections.emptySet();
        }
    }

    public static androidx.compose.ui.Modifier AndroidCompat_shadow(androidx.compose.ui.Modifier modifier, float elevation, SeriesFactory shape, boolean clip, int mask) {
        // When mask has the 4 bit set, no clip was given, so clip defaults to whether elevation is
        // positive.
        if ((mask & 4) != 0) {
            clip = Float.compare(elevation, 0) > 0;
        }
        long color = ThemeColors.accentColor;
        // With no elevation and no clipping the modifier comes back unchanged; otherwise a shadow
        // layer using the accent colour for both colour arguments is appended.
        return (Float.compare(elevation, 0) <= 0 && !clip) ? modifier : modifier.p(new ShadowGraphicsLayerElement(elevation, shape, clip, color, color));
    }

    /**
     * The inner stream source and the outer async wrapper receive the same SocketTimeout instance;
     * getInputStream throws IOException for a closed or unconnected socket, and that propagates to
     * the caller.
     */
    public static final AsyncTimeoutSource AndroidCompat_newSocketSource(Socket socket) throws IOException {
        Logger logger = OkioLogging.logger;
        SocketTimeout socketTimeout = new SocketTimeout(socket);
        InputStream inputStream = socket.getInputStream();
        Intrinsics.checkNotNullExpressionValue(inputStream, "getInputStream(...)");
        return new AsyncTimeoutSource(socketTimeout, new InputStreamSource(inputStream, socketTimeout));
    }

    public static final AsyncTimeoutSink AndroidCompat_newSocketSink(Socket socket) throws IOException {
        Logger logger = OkioLogging.logger;
        SocketTimeout socketTimeout = new SocketTimeout(socket);
        OutputStream outputStream = socket.getOutputStream();
        Intrinsics.checkNotNullExpressionValue(outputStream, "getOutputStream(...)");
        return new AsyncTimeoutSink(socketTimeout, new OutputStreamSink(outputStream, socketTimeout));
    }

    public static final InputStreamSource fileSource(File file) {
        // Opens the file with IoTimeout.NONE; a FileNotFoundException or a failed null check is
        // caught and rethrown unchanged through sneakyThrow, so no throws clause is needed.
        try {
            Logger logger = OkioLogging.logger;
            Intrinsics.checkNotNullParameter(file, "<this>");
            return new InputStreamSource(new FileInputStream(file), IoTimeout.NONE);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public static final InputStreamSource streamSource(InputStream stream) {
        Logger logger = OkioLogging.logger;
        Intrinsics.checkNotNullParameter(stream, "<this>");
        return new InputStreamSource(stream, new IoTimeout());
    }

    @TargetApi(26)
    public static boolean AndroidCompat_isCnDevice(Context context) {
        isWatch(context);
        if (hasCnFeature == null) {
            hasCnFeature = context.getPackageManager().hasSystemFeature("cn.google");
        }
        // The feature answer is cached but the SDK check runs on each call, so this is true only
        // with the feature present on API level 30 or higher.
        return hasCnFeature.booleanValue() && Build.VERSION.SDK_INT >= 30;
    }

    @TargetApi(20)
    @SideEffectFree
    public static boolean isWatch(Context context) {
        PackageManager packageManager = context.getPackageManager();
        if (hasWatchFeature == null) {
            hasWatchFeature = packageManager.hasSystemFeature("android.hardware.type.watch");
        }
        return hasWatchFeature.booleanValue();
    }

    @Override
    public Object _getValue() {
        // Kind 12 reads the primary supplier, 13 the secondary and every other kind the default
        // one; each call asks the supplier afresh.
        switch (this.kind) {
            case 12:
                return ((PrimaryFlagValues) PrimaryFlags.supplier.get()).primaryValue();
            case 13:
                return ((SecondaryFlagValues) SecondaryFlags.supplier.get()).secondaryValue();
            default:
                return ((DefaultFlagValues) DefaultFlags.supplier.get()).defaultValue();
        }
    }

    public AndroidCompat(int kind) {
        this.kind = kind;
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
