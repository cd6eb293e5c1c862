package unnamed

import kotlinx.coroutines.CoroutineScope

/**
 * Combines ScopeProvider and CoroutineScope so one object serves where either is expected.
 */
public interface ChatCoroutineScope : ScopeProvider, CoroutineScope
