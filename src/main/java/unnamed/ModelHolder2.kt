/*
 * Holds a single DateTimeHelper in a public field for direct access.
 */
package unnamed

class ModelHolder2(
    @JvmField val model: DateTimeHelper
)
