/*
 * Holds GoalsExplainerContent in a ComposableLambda under a fixed numeric key.
 */
package unnamed

val goalsExplainer = ComposableLambda(-1561717246, false, GoalsExplainerContent)
