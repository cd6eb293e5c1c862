/*
 * Renders text by passing the same provider, builder and flag to each child renderer in list
 * order.
 */
package unnamed

import java.util.ArrayList

class CompositeAppendable<T : Any>(
    val children: ArrayList<TextRenderer<T>>
) : TextRenderer<T> {

    override fun appendTo(provider: SelfProvider<T>, builder: StringBuilder, flag: Boolean) = children.forEach { child ->
        child.appendTo(provider, builder, flag)
    }
}
