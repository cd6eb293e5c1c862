/*
 * Supplies a Rect4 for a shape through the single abstract getBounds, in three forms: asking a
 * DefaultPath on every call, returning a stored rectangle, or copying a RoundRect's edges. The
 * fixed and round-rect forms compare and hash by their wrapped value, so two built from equal
 * inputs match as keys, while the path form keeps identity equality.
 */
package unnamed

sealed class BoundsProvider {

    class PathBoundsProvider(val path: DefaultPath) : BoundsProvider() {
        override fun getBounds(): Rect4 {
            return path.getBounds()
        }
    }

    class FixedBoundsProvider(val bounds: Rect4) : BoundsProvider() {
        override fun getBounds(): Rect4 {
            return bounds
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is FixedBoundsProvider) return false

            if (bounds != other.bounds) return false

            return true
        }

        override fun hashCode(): Int {
            return bounds.hashCode()
        }
    }

    class RectBoundsProvider(val rect: RoundRect) : BoundsProvider() {

        /**
         * Built only for a rounded rectangle that is not simple; getBounds below reads the rect's
         * edges, never this path.
         */
        val path: DefaultPath? = if (!rect.isSimple()) {
            DefaultSpecFactory.createDefault().also { spec ->
                PathBuilder.addRoundRect(spec, rect)
            }
        } else {
            null
        }

        override fun getBounds(): Rect4 {
            return with(rect) { Rect4(left, top, right, bottom) }
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is RectBoundsProvider) return false

            if (rect != other.rect) return false

            return true
        }

        override fun hashCode(): Int {
            return rect.hashCode()
        }
    }

    abstract fun getBounds(): Rect4
}
