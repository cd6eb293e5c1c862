package unnamed

import kotlinx.coroutines.flow.StateFlow

/** The observable holder of a toggle's value (ObservableToggle.enabledFlow). */
typealias ValueHolder6<T> = StateFlow<T>
