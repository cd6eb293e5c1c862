package unnamed

class LazyImageContent(@JvmField val animationDuration: Long) : QuadFunction {

    override fun invoke(lazyStateArg: Any?, imageArg: Any?, composerArg: Any?, changedArg: Any?): Any? {
        val lazyState = lazyStateArg as LazyState
        val image = imageArg as ImageSource
        val composer = composerArg as Composer
        // Bits 1-3 and 4-6 trade places and all other bits are dropped, so changed = 0x06 becomes
        // 0x30.
        val changed = (changedArg as Number).toInt()
        // Moves the change flags of the first two arguments into the callee's parameter order.
        AsyncImage2.drawBoxContent(
            image,
            lazyState,
            animationDuration,
            composer,
            (changed shr 3 and 0xe) or (changed shl 3 and 0x70)
        )
        return UnitAfterAction.INSTANCE
    }
}
