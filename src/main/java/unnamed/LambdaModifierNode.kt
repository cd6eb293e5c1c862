package unnamed

import androidx.compose.ui.Modifier

class LambdaModifierNode : Modifier.Node, CommandListener {
     /**
      * Must be set before the first onCommand; an unset lateinit throws on access.
      */
     lateinit var handler: Function1<in LayoutCoordinates2, zx2>

    // Always fails; usable instances come from the other constructor.
    constructor() : super() {
        throw NullPointerException()
    }

    constructor(i: Int) : super()

    override fun onCommand(ev: AndroidViewHolder) {
        handler.g(ev)
    }
}
