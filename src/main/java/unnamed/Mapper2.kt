/*
 * Contract with one method mapping a ResourceStateMapper to any nullable result.
 */
package unnamed

interface Mapper2 {

	fun apply(local: ResourceStateMapper): Any?
}
