/*
 * Resource kinds, each mapped to a string key; only Device exists.
 */
package unnamed

public enum class ResourceType(
  public val key: String
) {
  Device("devices")
}
