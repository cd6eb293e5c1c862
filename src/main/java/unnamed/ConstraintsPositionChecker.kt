/*
 * Lambda that reports whether any processor in the registry accepts a position under given layout
 * constraints; an empty registry gives false.
 */
package unnamed

import kotlin.jvm.internal.Lambda

class ConstraintsPositionChecker(
    val registry: ProcessorRegistry<ProcessorRegistry.Input>
) : Lambda<Any?>(2), Function2<Any?, Any?, Any?> {

    override fun invoke(p1: Any?, p2: Any?): Any? {
        val position = p1 as Placement.Position
        val constraints = p2 as LayoutConstraints
        return registry.getProcessors().any { it.accepts(position, constraints) }
    }
}
