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
}
