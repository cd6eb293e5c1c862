/*
 * Holds an optional index-to-key function and composable item content as a ListScopeBase.Item.
 */
package unnamed

import androidx.compose.runtime.Composable

class LazyItemSlot(
    override val key: ((index: Int) -> Any)?,
    val content: @Composable KF1.(index: Int) -> Unit
) : ListScopeBase.Item
