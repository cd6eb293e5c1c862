package unnamed

import android.text.SegmentFinder

/**
 * Creates [SegmentFinder]s that delegate to an [IntConverter].
 */
class SegmentFinderFactory {

    /**
     * A shared instance is enough, since the factory holds no state.
     */
    companion object {
        @JvmField
        val instance = SegmentFinderFactory()
    }

    fun createSegmentFinder(source: IntConverter): SegmentFinder {
        return BoundarySegmentFinder(source)
    }
}
