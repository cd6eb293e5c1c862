/*
 * A predicate that is true when the given string equals the default locale's language code, read
 * again on every call. A non-String argument throws ClassCastException.
 */
package unnamed;

import java.util.Locale;
import java.util.function.Predicate;

public final class LanguageMatcher implements Predicate {
    @Override
    public final boolean test(Object obj) {
        return ((String) obj).equals(Locale.getDefault().getLanguage());
    }
}
