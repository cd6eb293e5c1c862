package unnamed

/**
 * Marker interface; it adds no members to FluidTypeLabel.
 */
interface HealthRecord : FluidTypeLabel
