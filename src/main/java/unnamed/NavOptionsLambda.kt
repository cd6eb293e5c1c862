/*
 * Builds navigation options for a move from the source controller to a destination. It copies the
 * enter, exit and pop animations from settings prepared by animationReset. For a graph
 * destination, it can also set a pop-up target whose inclusive flag comes from
 * SwitchFunction.THREE.
 */
package unnamed

import kotlin.jvm.internal.Lambda

class NavOptionsLambda(val source: RouteController, val destination: Destination) : Function1<OptionsBuilder, Unit>, Lambda(1) {
    override fun invoke(value: OptionsBuilder) {
        with(value) {
            val anim = AnimSettings()
            PlatformLambda.animationReset.invoke(anim)
            options.enterAnim = anim.enter
            options.exitAnim = anim.exit
            options.popEnterAnim = anim.popEnter
            options.popExitAnim = anim.popExit
        }
        // Pops up to the graph's start unless the current destination's parent lies in this hierarchy
        if (destination is DestinationGraph &&
            generateSequence<Destination>(destination) { it.parent }.none { it == source.currentDestination?.parent }
        ) {
            // The start is looked up in the source's whole graph, not in the destination graph.
            value.popUpToId = DestinationGraph.findStart(source.graph).id
            val popUp = PopUpSettings()
            SwitchFunction.THREE.invoke(popUp)
            value.popUpToInclusive = popUp.inclusive
        }
    }
}
