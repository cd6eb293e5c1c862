/*
 * A contract for a ComposeScope node that can be deactivated and given a new modifier.
 */
package unnamed

public interface DeactivatableModifierNode : ComposeScope {
    public fun deactivate()

    public fun updateModifier(newModifier: ComposableLambda)
}
