/*
 * Holds one ProgressSource reference in wrapped and adds no behavior.
 */
package unnamed

class HolderWrapper(
    val wrapped: ProgressSource
)
