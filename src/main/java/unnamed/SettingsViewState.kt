/*
 * Immutable settings screen state: user name, image string, online flag and sections.
 */
package unnamed

data class SettingsViewState(
    val userName: String,
    val userImage: String,
    val isOnline: Boolean,
    val sections: List<IndexedItemList>,
)
