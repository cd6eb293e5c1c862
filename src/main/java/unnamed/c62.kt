package unnamed

import androidx.compose.ui.semantics.SemanticsPropertyReceiver

/**
 * Reads and writes go through the shared semantics key.
 */
var SemanticsPropertyReceiver.testTagsAsResourceId by AndroidSemanticsKeys.testTagsAsResourceId
