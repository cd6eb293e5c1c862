/*
 * Singleton that adds nothing to GenericBase over Any.
 */
package unnamed

object UnitSerializer : GenericBase<Any>() {

}
