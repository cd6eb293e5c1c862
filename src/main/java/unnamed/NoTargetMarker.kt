/*
 * Documented marker with an empty target list, kept in binaries but not visible to reflection.
 */
package unnamed

@MustBeDocumented
@Retention(AnnotationRetention.BINARY)
@Target()
annotation class NoTargetMarker
