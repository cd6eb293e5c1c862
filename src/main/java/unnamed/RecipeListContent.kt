/*
 * Two-argument lambda that renders SlotLayout with its captured mode, five content slots and
 * style, using the composer passed as the first argument.
 */
package unnamed

import kotlin.jvm.internal.Lambda

class RecipeListContent(
    @JvmField val mode: Int,
    @JvmField val firstSlot: ComposableLambdaHolder,
    @JvmField val secondSlot: ComposableLambdaHolder,
    @JvmField val thirdSlot: ComposableLambdaHolder,
    @JvmField val fourthSlot: ComposableLambdaHolder,
    @JvmField val style: SlotStyle,
    @JvmField val fifthSlot: ComposableLambdaHolder,
    @JvmField val changed: Int,
) : Lambda<Any?>(2), Function2<Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val composer = p1 as Composer
        (p2 as Number).toInt()
        // The incoming change flags are ignored; the captured changed value with bit 0 forced on
        // is passed through ChangedBits.update instead.
        val updatedChanged = ChangedBits.update(changed or 1)
        SlotLayoutKt.SlotLayout(mode, firstSlot, secondSlot, thirdSlot, fourthSlot, style, fifthSlot, composer, updatedChanged)
        return Unit
    }
}
