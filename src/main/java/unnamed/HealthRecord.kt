package unnamed

/**
 * A meal log's label: a FluidTypeLabel whose tag is always there (the log keeps the tags).
 */
interface HealthRecord : FluidTypeLabel {
    override val tag: String
}
