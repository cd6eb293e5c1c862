/*
 * Declares a marker interface that extends StateHolder2 and adds no members.
 */
package unnamed

interface MeasurementsReadingListener : StateHolder2
