/*
 * Number of processors available to the JVM, read once at initialization.
 */
package unnamed

@JvmField
val processorCount = Runtime.getRuntime().availableProcessors()
