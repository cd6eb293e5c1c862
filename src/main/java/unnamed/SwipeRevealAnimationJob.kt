/*
 * Runs an endless hint animation. After 300 ms it springs the value to 150 dp in pixels, then
 * repeatedly tweens to 100 dp, waits 800 ms and springs back to 150 dp.
 */
package unnamed

import kotlinx.coroutines.delay

class SwipeRevealAnimationJob(
    val localDensity: Density,
    val animatable: AnimatableValue<Float, FloatAnimationVector>
) {
    suspend fun run() {
        delay(300)

        animatable.animateTo(
            localDensity.dpToPx(150f),
            SpringSpecFactory.spring(500.0F)
        )

        // The loop has no exit and ends only through cancellation or an exception from the calls
        // inside it.
        while (true) {
            animatable.animateTo(
                localDensity.dpToPx(100f),
                SpringSpecFactory.tween()
            )
            delay(800)
            animatable.animateTo(
                localDensity.dpToPx(150f),
                SpringSpecFactory.spring(500.0F)
            )
        }
    }
}
