package unnamed

/** The languages the app is written in (assets/series.json's names), by their ISO code. */
enum class Language(val code: String) {
    ENGLISH("en"),
    GERMAN("de"),
}
