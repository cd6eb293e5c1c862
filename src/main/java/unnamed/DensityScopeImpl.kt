package unnamed

/**
 * [Density] that takes its density from [drawParams] and keeps the last
 * [LayerResult] built by [createLayer].
 */
class DensityScopeImpl : Density {
  var layer: LayerResult? = null
  var drawParams: DensitySource = EmptyDensitySource

  /**
   * Each call replaces layer with a fresh LayerResult(0), so only the latest one is kept here.
   */
  fun createLayer(block: Function1<in Dismissible, Unit>): LayerResult {
    val result = LayerResult(0)
    result.block = block
    layer = result
    return result
  }

  override val density: Float
    get() = drawParams.density.density

  override val fontScale: Float
    get() = drawParams.density.fontScale
}
