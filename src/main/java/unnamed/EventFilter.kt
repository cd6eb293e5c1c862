package unnamed

/**
 * Implement this to filter events
 */
interface EventFilter {
  /**
   * Returns true for events this filter lets through.
   */
  fun accepts(event: Events.Event): Boolean
}
