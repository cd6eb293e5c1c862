/*
 * Storage key under which the list of streak entries is kept.
 */
package unnamed

object StreakStorageKeys {
    val streakEntriesKey = StorageKey<List<StreakEntry>>("streak_entries")
}
