/*
 * Builds a Typeface from lists of font files read through a ContentResolver. createTypeface makes
 * one FontFamily per FontInfo array, uses the first as the primary family and the rest as
 * fallbacks, and takes its style from the primary font closest to the requested style. Fonts that
 * fail to open are logged and skipped, and a missing primary family or any exception during
 * assembly yields null.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Typeface;
import android.graphics.fonts.Font;
import android.graphics.fonts.FontFamily;
import android.graphics.fonts.FontStyle;
import android.os.ParcelFileDescriptor;
import android.util.Log;

import java.io.IOException;
import java.util.List;

public final class TypefaceCompatApi29Impl extends TypefaceCompatBase {
    /**
     * Bit 1 of style asks for weight 700, otherwise 400; bit 2 asks for an italic slant. The scan
     * keeps the font with the smallest distance, and ties keep the earlier font. The family is
     * never empty, because FontFamily.Builder needs a first font to exist.
     */
    public static Font findBestFont(FontFamily fontFamily, int style) {
        FontStyle fontStyle = new FontStyle((style & 1) != 0 ? 700 : 400, (style & 2) != 0 ? 1 : 0);
        Font font = fontFamily.getFont(0);
        int styleDistance = getStyleDistance(fontStyle, font.getStyle());
        for (int index = 1; index < fontFamily.getSize(); index++) {
            Font font2 = fontFamily.getFont(index);
            int styleDistance2 = getStyleDistance(fontStyle, font2.getStyle());
            if (styleDistance2 < styleDistance) {
                font = font2;
                styleDistance = styleDistance2;
            }
        }
        return font;
    }

    public static FontFamily createFontFamily(FontInfo[] fontInfoArr, ContentResolver contentResolver) {
        FontFamily.Builder builder = null;
        for (FontInfo fontInfo : fontInfoArr) {
            try {
                // Each font file is opened read-only. A null descriptor skips that font, and an
                // IOException is logged and also skips it.
                ParcelFileDescriptor openFileDescriptor = contentResolver.openFileDescriptor(fontInfo.uri, "r", null);
                if (openFileDescriptor == null) {
                    continue;
                }
                try {
                    Font build = new Font.Builder(openFileDescriptor).setWeight(fontInfo.weight).setSlant(fontInfo.italic ? 1 : 0).setTtcIndex(fontInfo.ttcIndex).build();
                    if (builder == null) {
                        // The first font that loads starts the family, and later fonts are added
                        // to it.
                        builder = new FontFamily.Builder(build);
                    } else {
                        builder.addFont(build);
                    }
                } catch (Throwable th) {
                    try {
                        openFileDescriptor.close();
                    } catch (Throwable th2) {
                        th.addSuppressed(th2);
                    }
                    throw th;
                }
                openFileDescriptor.close();
            } catch (IOException e) {
                Log.w("TypefaceCompatApi29Impl", "Font load failed", e);
            }
        }
        if (builder == null) {
            // Null when no font in the array could be loaded.
            return null;
        }
        return builder.build();
    }

    public static int getStyleDistance(FontStyle fontStyle, FontStyle fontStyle2) {
        // Each 100 of weight difference adds 1, rounded down, and a different slant adds 2. For
        // example, wanting 700 upright against 400 italic gives 3 + 2 = 5; 450 against 400 gives
        // 0.
        return Math.abs(fontStyle.getWeight() - fontStyle2.getWeight()) / 100 + (fontStyle.getSlant() == fontStyle2.getSlant() ? 0 : 2);
    }

    public final Typeface createTypeface(Context context, List list, int style) {
        ContentResolver contentResolver = context.getContentResolver();
        try {
            // The first array is the primary family. An empty list throws here, and the catch
            // below turns that into a logged null.
            FontFamily createFontFamily = createFontFamily((FontInfo[]) list.get(0), contentResolver);
            if (createFontFamily == null) {
                return null;
            }
            Typeface.CustomFallbackBuilder customFallbackBuilder = new Typeface.CustomFallbackBuilder(createFontFamily);
            for (int index = 1; index < list.size(); index++) {
                FontFamily createFontFamily2 = createFontFamily((FontInfo[]) list.get(index), contentResolver);
                // Fallback families that load no fonts are skipped, not treated as errors.
                if (createFontFamily2 != null) {
                    customFallbackBuilder.addCustomFallback(createFontFamily2);
                }
            }
            // Only the style of the best font is used, and it is chosen from the primary family
            // alone.
            return customFallbackBuilder.setStyle(findBestFont(createFontFamily, style).getStyle()).build();
        } catch (Exception e) {
            Log.w("TypefaceCompatApi29Impl", "Font load failed", e);
            return null;
        }
    }
}
