package unnamed

data class AppVersion(
  val major: Int,
  val minor: Int,
  val patch: Int
) : Comparable<AppVersion> {
  /**
   * Compares major, then minor, then patch. For example, 1.10.0 sorts after 1.9.5.
   */
  override operator fun compareTo(other: AppVersion): Int {
    return listOf<AppVersion.() -> Int?>(
      AppVersion::major,
      AppVersion::minor,
      AppVersion::patch
    ).fold(0) { changed, property ->
      if (changed != 0) {
        return@fold changed
      } else {
        return@fold compareValues(property(this), property(other))
      }
    }
  }

  companion object {
    /**
     * Reads "major.minor.patch"; missing parts count as 0 ("1.82" is 1.82.0) and a suffix after '-'
     * is ignored. Null when the text is absent, empty or not such a version.
     */
    fun parse(version: String?): AppVersion? {
      val parts = version?.trim()?.substringBefore('-')?.split('.')?.takeIf { it.size in 1..3 } ?: return null
      val numbers = parts.map { it.toIntOrNull()?.takeIf { number -> number >= 0 } ?: return null }
      return AppVersion(numbers[0], numbers.getOrElse(1) { 0 }, numbers.getOrElse(2) { 0 })
    }
  }
}
