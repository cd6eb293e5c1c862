package unnamed

import kotlinx.coroutines.flow.FlowCollector

// Completion block that ignores the collector and the cause.
val cachedPagingCompletion: suspend FlowCollector<Any?>.(Throwable?) -> Unit = { }
