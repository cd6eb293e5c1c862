package unnamed

/** The screens an app link https://<app-links host>/app/<route> opens, by its path. */
enum class AppRoute {
    Home,
    Chat,
    Discover,
    Learn,
    MealPlans,
    Progress,
    DietTrends,
    Represcribe,
    LogMeal,
    LogMealCamera,
    LogMealText,
    DoctorReport,
    ;

    val path: String get() = "/app/$name"

    companion object {
        /** The route whose path is [path] (letter case ignored, a trailing slash allowed), else null. */
        fun fromPath(path: String): AppRoute? =
            entries.firstOrNull { it.path.equals(path.removeSuffix("/"), ignoreCase = true) }
    }
}
