package unnamed

/**
 * Combines ScopeProvider and CoroutineScope2 so one object serves where either is expected.
 */
public interface ChatCoroutineScope : ScopeProvider, CoroutineScope2
