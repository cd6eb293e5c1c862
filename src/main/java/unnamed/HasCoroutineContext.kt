package unnamed

/**
 * Marker interface that extends ContextMarker and adds no members.
 */
public interface HasCoroutineContext : ContextMarker
