package unnamed

import androidx.compose.ui.graphics.RectangleShape

/**
 * RectangleShape holds no fields, so this one instance serves every caller.
 */
object Shapes {

    /**
     * Defines a rectangle shape.
     */
    val rectangleShape = RectangleShape
}
