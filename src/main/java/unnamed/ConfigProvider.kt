package unnamed

/**
 * A val in an interface may be backed by a getter, so each read can return a different value.
 */
interface ConfigProvider {
    /**
     * Returns the current configuration.
     */
    val config: Config
}
