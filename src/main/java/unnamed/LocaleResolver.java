/*
 * Picks the app locale from the device default and falls back to English for unsupported
 * languages. It also lists the sign-up countries with their codes and sign-up pages.
 */
package unnamed;

import java.util.Arrays;
import java.util.Locale;

public final class LocaleResolver {

    /**
     * Returns the default locale if its language is one of the supported languages,
     * otherwise {@link Locale#ENGLISH}.
     *
     * @return any of available {@link Locale}s
     */
    public static Locale resolveLocale() {
        // Compares each Language code with the default locale's language, ignoring case. For a
        // default of de_DE, a code of "DE" or "de" matches and ends the search.
        boolean anySupportedLanguages = Arrays.stream(Language.values())
                .map(Language::getCode)
                .anyMatch(it -> it.equalsIgnoreCase(Locale.getDefault().getLanguage()));
        if (!anySupportedLanguages) {
            return Locale.ENGLISH;
        }
        return Locale.getDefault();
    }

    public enum SignUpCountry {
        GERMANY(Locale.GERMANY.getCountry(), "https://signup.example/app-signup/de-de"),
        FRANCE(Locale.FRANCE.getCountry(), "https://signup.example/app-signup/fr-fr"),
        UK(Locale.UK.getCountry(), "https://signup.example/app-signup/uk-en"),
        /**
         * The Swiss entries all refer to Switzerland, but only this one carries the plain code
         * "CH". The French and Italian entries use suffixed codes that no Locale country value
         * equals.
         */
        SWITZERLAND("CH", "https://signup.example/app-signup/ch-de"),
        SWITZERLAND_FR("CH-FR", "https://signup.example/app-signup/ch-fr"),
        SWITZERLAND_IT("CH-IT", "https://signup.example/app-signup/ch-it");

        private final String country;
        private final String signUpPageUrl;

        SignUpCountry(String country, String signUpPageUrl) {
            this.country = country;
            this.signUpPageUrl = signUpPageUrl;
        }

        public String getCountry() {
            return country;
        }

        public String getSignUpPageUrl() {
            return signUpPageUrl;
        }
    }
}
