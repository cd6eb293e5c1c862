/*
 * Loads a result from source with the default context and stores it in result.a.
 */
package unnamed

class SuspendStateWriter(
  @JvmField val result: MU1<LoadResult>,
  @JvmField val source: ResultSource,
) : () -> Unit {
  override operator fun invoke() {
    val value = ResultLoader.load(source, LoadContexts.DEFAULT)
    result.a = value
  }
}
