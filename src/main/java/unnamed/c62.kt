/*
 * Exposes the Android semantics flag that lets test tags act as resource ids, as a read-write
 * property.
 */
package unnamed

import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.SemanticsPropertiesAndroid

@OptIn(ExperimentalComposeUiApi::class)
var SemanticsPropertyReceiver.testTagsAsResourceId by SemanticsPropertiesAndroid.TestTagsAsResourceId
