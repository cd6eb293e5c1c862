/*
 * Forwards hold gesture events to a ProgressTracker. Each event is gated on the host's coordinates
 * still being attached and on HitTestHelper.hitTest passing for the tracker and timeout. onTick
 * records the start time, and onProgress adds offsets into renderTime. Release and cancel both end
 * the tracker the same way.
 */
package unnamed

class PressHoldCallback(
  private val host: ResultSupplier,
  private val progressTracker: ProgressTracker,
  private val timeout: Long,
) : HoldListener {
  private var startTime: Long = 0
  private var renderTime: Long = 0

  override fun onStart() {}

  override fun onTick(time: Long) {
    // If host returns null, onStart is not called and startTime stays as it was, but the hit test
    // still runs.
    val hostCoordinates = host() as NodeCoordinates?
    if (hostCoordinates != null) {
      if (!hostCoordinates.isAttached()) return
      progressTracker.onStart()
      startTime = time
    }

    if (!HitTestHelper.hitTest(progressTracker, timeout)) return
    renderTime = 0
  }

  override fun onProgress(offset: Long) {
    val hostCoordinates = host() as NodeCoordinates?
    if (hostCoordinates != null) {
      if (!hostCoordinates.isAttached()) return
      if (!HitTestHelper.hitTest(progressTracker, timeout)) return

      renderTime = Offset.plus(renderTime, offset)
      val elapsed = Offset.plus(startTime, renderTime)

      // On completion the elapsed time becomes the new startTime and renderTime starts again from
      // zero.
      if (progressTracker.isComplete()) {
        startTime = elapsed
        renderTime = 0
      }
    }
  }

  override fun onRelease() {
    if (HitTestHelper.hitTest(progressTracker, timeout)) {
      progressTracker.onRelease()
    }
  }

  override fun onCancel() {
    if (HitTestHelper.hitTest(progressTracker, timeout)) {
      progressTracker.onRelease()
    }
  }

  override fun onFinish() {}
}
