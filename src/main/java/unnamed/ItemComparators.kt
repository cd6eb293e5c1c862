/*
 * Provides one shared ItemComparator for ImageLoader requests: isSameItem compares every request
 * field, and getRank folds the same fields into one Int using a multiply-by-31 scheme.
 */
package unnamed

val comparator: ItemComparator = object : ItemComparator {
    override fun isSameItem(oldItem: ImageLoader, newItem: ImageLoader): Boolean {
        // Identical references return true at once; otherwise mode, scale, precision and the three
        // policies must be the very same instances, while every other field need only be equal.
        return oldItem === newItem ||
                (oldItem.kind == newItem.kind &&
                        oldItem.data == newItem.data &&
                        oldItem.mode === newItem.mode &&
                        oldItem.cacheKey == newItem.cacheKey &&
                        oldItem.parameters == newItem.parameters &&
                        oldItem.hardwareEnabled == newItem.hardwareEnabled &&
                        oldItem.lowQualityEnabled == newItem.lowQualityEnabled &&
                        oldItem.premultiplied == newItem.premultiplied &&
                        oldItem.inexact == newItem.inexact &&
                        oldItem.memoryPolicy === newItem.memoryPolicy &&
                        oldItem.diskPolicy === newItem.diskPolicy &&
                        oldItem.networkPolicy === newItem.networkPolicy &&
                        oldItem.sizeSpec == newItem.sizeSpec &&
                        oldItem.scale === newItem.scale &&
                        oldItem.precision === newItem.precision &&
                        oldItem.extras == newItem.extras)
    }

    override fun getRank(item: ImageLoader): Int {
        var result = item.kind.hashCode() * 31
        // Multipliers 923521 and 961 are 31 to the fourth and second power; for example, kind hash
        // 1 gives 31, and with data hash 0 this step yields (0 + 31) * 923521 = 28629151.
        result = (item.data.hashCode() + result) * 923521
        result = (item.mode.hashCode() + result) * 961
        // The cache key, the parameter values and the four Boolean flags are mixed in from the
        // innermost call outward, and each step carries the running result forward with multiplier
        // 31.
        result = mixBoolean(
            mixBoolean(
                mixBoolean(
                    mixBoolean(
                        (mixHash(item.cacheKey, result, 31) + item.parameters.values.contentHashCode()) * 31,
                        31,
                        item.hardwareEnabled,
                    ),
                    31,
                    item.lowQualityEnabled,
                ),
                31,
                item.premultiplied,
            ),
            31,
            item.inexact,
        )
        result = (item.memoryPolicy.hashCode() + result) * 31
        result = (item.diskPolicy.hashCode() + result) * 31
        result = (item.networkPolicy.hashCode() + result) * 31
        result = (item.sizeSpec.hashCode() + result) * 31
        result = (item.scale.hashCode() + result) * 31
        result = (item.precision.hashCode() + result) * 31
        // Products overflow Int silently and wrap around, so the rank can be negative.
        return item.extras.items.hashCode() + result
    }
}
