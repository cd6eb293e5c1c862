package unnamed

import androidx.compose.ui.semantics.SemanticsPropertyReceiver

/** The receiver of a Compose semantics block (`semantics { … }`). */
typealias LogScope = SemanticsPropertyReceiver
