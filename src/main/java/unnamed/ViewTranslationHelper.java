package unnamed;

import android.view.translation.TranslationResponseValue;
import android.view.translation.ViewTranslationResponse;

/** Helper class for accessing methods in {@link ViewTranslationResponse}. */
public final class ViewTranslationHelper {

    /** Returns the translated content. */
    public static TranslationResponseValue getTranslatedText(ViewTranslationResponse translatedContent) {
        // Returns whatever getValue gives for the "android:text" key of the response.
        return translatedContent.getValue("android:text");
    }
}
