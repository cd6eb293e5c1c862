/*
 * Groups unrelated helpers. An instance reads a flag value chosen by kind. The companion holds a
 * progress composable that draws an animation composition or an empty box, plus small numeric and
 * modifier helpers. It also caches dispatchers on a database and creates shared singletons lazily.
 * Its span searches expect spans sorted ascending with half-open ranges: a hit returns the index,
 * and a miss returns -(insertion point + 1), which forEachLineInRange turns back into a start
 * index.
 */
package unnamed

import android.graphics.Matrix
import android.os.Handler
import android.os.Looper
import androidx.compose.ui.Modifier

class TextLineUtils(@JvmField val kind: Int) : ComposeMarker {
    /**
     * Kind 15 reads the primary value and 16 the secondary object value. Any other kind, including
     * the 1 used by INSTANCE, reads the secondary numeric value truncated to Int.
     */
    override fun get(): Any? = when (this.kind) {
        15 -> (PrimaryFlags.supplier.get() as PrimaryFlagValues).value()
        16 -> (SecondaryFlags.supplier.get() as SecondaryFlagValues).objectValue()
        else -> (SecondaryFlags.supplier.get() as SecondaryFlagValues).numericValue().toInt()
    }

    companion object {
        const val DEFAULT_FLAGS: Int = 0
        const val DEFAULT_MODE: Int = 0

        @JvmField
        val DEFAULT_STATE: Int = 0
        const val DEFAULT_INDEX: Int = 0

        @JvmField
        val EMPTY_STACK_TRACE: Array<StackTraceElement?> = arrayOfNulls<StackTraceElement>(0)

        @JvmField
        val INSTANCE: TextLineUtils = TextLineUtils(1)

        @JvmStatic
        fun ProgressBar(
            composition: AnimationComposition?,
            progress: Function0<*>,
            modifier: Modifier?,
            alignment: ContentAlignment?,
            scaleAlignment: ScaleMode?,
            composer: Composer,
            changed: Int,
            changed1: Int,
            changed2: Int
        ) {
            val composerImpl = composer.startRestartGroup(185150517)
            // Bits of changed2 mark defaulted arguments: 0x4 replaces the modifier, 0x200 the
            // alignment and 0x400 the scale mode. The render mode is always AUTOMATIC.
            val modifier1 = if ((changed2 and 4) != 0) Modifier else modifier
            val renderMode = RenderingMode.AUTOMATIC
            val alignment1 = if ((changed2 and 0x200) != 0) ContentAlignment.Companion.DEFAULT else alignment
            val scaleAlignment1 = if ((changed2 and 0x400) != 0) ScaleMode.Companion.DEFAULT else scaleAlignment
            // The drawable, matrix and state are remembered by position, so they must be created
            // in this order on every pass. Each is built once and then reused.
            composerImpl.startReplaceableGroup(-3687241)
            var rememberedDrawable = composerImpl.rememberedValue()
            val emptyMarker = Composer.Companion.EMPTY
            if (rememberedDrawable === emptyMarker) {
                rememberedDrawable = CompositionDrawable()
                composerImpl.updateRememberedValue(rememberedDrawable)
            }
            composerImpl.end(false)
            val drawable = rememberedDrawable as CompositionDrawable
            composerImpl.startReplaceableGroup(-3687241)
            var rememberedMatrix = composerImpl.rememberedValue()
            if (rememberedMatrix === emptyMarker) {
                rememberedMatrix = Matrix()
                composerImpl.updateRememberedValue(rememberedMatrix)
            }
            composerImpl.end(false)
            val scaleMatrixHolder = rememberedMatrix as Matrix
            composerImpl.startReplaceableGroup(-3687241)
            var rememberedState = composerImpl.rememberedValue()
            if (rememberedState === emptyMarker) {
                rememberedState = StateFactory.mutableStateOf(null, StatePolicies.DEFAULT)
                composerImpl.updateRememberedValue(rememberedState)
            }
            composerImpl.end(false)
            val state = rememberedState as ObservableState<*>
            composerImpl.startReplaceableGroup(185151250)
            // A null composition, or one with zero duration, yields only an empty box.
            if (composition != null && composition.duration() != 0.0f) {
                composerImpl.end(false)
                // Bounds of 300 by 150 at a density scale of 2 give a draw area of 150 by 75.
                val density = ScaleUtils.densityScale()
                DrawCanvas.draw(
                    androidx.compose.foundation.layout.h.n(
                        modifier1,
                        composition.bounds.width() / density,
                        composition.bounds.height() / density
                    ),
                    LottieDrawLambda(
                        composition,
                        scaleAlignment1,
                        alignment1,
                        scaleMatrixHolder,
                        drawable,
                        renderMode,
                        progress,
                        state
                    ),
                    composerImpl,
                    0
                )
                // This branch returns early, so it closes the restart group and registers its own
                // restart block.
                val scope = composerImpl.endRestartGroup()
                if (scope != null) {
                    scope.block = ProgressBarRestart(
                        composition, progress, modifier1, renderMode, alignment1, scaleAlignment1,
                        changed, changed1, changed2
                    )
                }
                return
            }
            composerImpl.end(false)
            // changed shr 6 and 0xe moves the modifier's bits 7 to 9 down to bits 1 to 3, the
            // first-argument slot of emptyBox.
            BoxLayout.emptyBox(modifier1, composerImpl, changed shr 6 and 0xe)
            val scope = composerImpl.endRestartGroup()
            if (scope != null) {
                scope.block = EmptyProgressBarRestart(
                    composition, progress, modifier1, renderMode, alignment1, scaleAlignment1,
                    changed, changed1, changed2
                )
            }
        }

        @JvmStatic
        fun clampOffset(offset: Int, start: Int, end: Int, fromEnd: Boolean): Int {
            val result = 0
            if (start < end) {
                // With start 2 and end 10 and fromEnd false, offset 5 gives 3 and offset 1 gives
                // 1. With fromEnd true, 5 gives 5, 9 gives 7 and 20 gives 18. Start 5, end 6,
                // offset 3 and fromEnd false give 0. When start >= end, the result is 0 if fromEnd
                // is true and end - start otherwise.
                if (if (!fromEnd) start <= offset else end - start > offset) {
                    if (fromEnd) {
                        return offset
                    }
                    return offset - start
                } else if (if (fromEnd) start <= offset else end - start > offset) {
                    if (!fromEnd) {
                        return offset
                    }
                    return offset - start
                } else if (!fromEnd) {
                    return result
                }
            } else if (fromEnd) {
                return result
            }
            return end - start
        }

        @JvmStatic
        fun withAlpha(modifier: Modifier?, alpha: Float): Modifier? {
            // An alpha of exactly 1 returns the modifier unchanged. Any other value, including one
            // above 1, goes to a.b as its third float.
            return if (alpha != 1.0f) {
                androidx.compose.ui.graphics.a.b(
                    modifier, 0.0f, 0.0f, alpha, 0.0f, 0.0f, 0.0f, 0.0f, 0L, null, true, 126971
                )
            } else {
                modifier
            }
        }

        @JvmStatic
        fun roundToIntNegated(value: Float): Int {
            // Rounds away from zero, then negates: 2.3 gives -3, -2.3 gives 3 and 0 gives 0.
            return (if (value >= 0.0f) Math.ceil(value.toDouble()) else Math.floor(value.toDouble()))
                .toFloat().toInt() * -1
        }

        @JvmStatic
        fun findLineIndexForOffset(offset: Int, list: List<ParagraphSpan>): Int {
            val lastEnd = (CollectionUtils.last(list) as ParagraphSpan)
                .endIndex
            // Offsets up to and including the last line's end pass; larger ones throw before any
            // search.
            if (offset > lastEnd) {
                throw IllegalArgumentException("Index $offset should be less or equal than last line's end $lastEnd".toString())
            }
            var high = list.size - 1
            var low = 0
            while (low <= high) {
                val mid = (low + high) ushr 1
                val span = list[mid]
                // A span matches when startIndex ≤ offset < endIndex, so an empty span never
                // matches. With spans [0,5), [5,9) and [9,12), offset 6 returns 1.
                val comparison = if (span.startIndex > offset) 1 else if (span.endIndex <= offset) -1 else 0
                if (comparison < 0) {
                    low = mid + 1
                } else if (comparison <= 0) {
                    return mid
                } else {
                    high = mid - 1
                }
            }
            // Offset 12 passes the check above but lies in no span: low ends at 3, and the result
            // is -4.
            return -(low + 1)
        }

        @JvmStatic
        fun findLineIndexForOffsetRange(list: ArrayList<ParagraphSpan>, lineIndex: Int): Int {
            var low = 0
            var high = list.size - 1
            while (low <= high) {
                val mid = (low + high) ushr 1
                val span = list[mid]
                // The same half-open rule applies here: startLineIndex ≤ lineIndex < endLineIndex.
                val comparison = if (span.startLineIndex > lineIndex) 1 else if (span.endLineIndex <= lineIndex) -1 else 0
                if (comparison < 0) {
                    low = mid + 1
                } else if (comparison <= 0) {
                    return mid
                } else {
                    high = mid - 1
                }
            }
            return -(low + 1)
        }

        @JvmStatic
        fun findLineIndexForVertical(list: ArrayList<ParagraphSpan>, y: Float): Int {
            // y ≤ 0 gives the first line, and y at or past the last bottom gives the last line.
            // With spans [0,20) and [20,40), y 25 gives 1 and y 50 gives 1. A y in a gap between
            // spans returns a negative value.
            if (y <= 0.0f) {
                return 0
            }
            if (y >= (CollectionUtils.last(list) as ParagraphSpan).bottom) {
                return IndexUtils.lastIndex(list)
            }
            var low = 0
            var high = list.size - 1
            while (low <= high) {
                val mid = (low + high) ushr 1
                val span = list[mid]
                val comparison = if (span.top > y) 1 else if (span.bottom <= y) -1 else 0
                if (comparison < 0) {
                    low = mid + 1
                } else if (comparison <= 0) {
                    return mid
                } else {
                    high = mid - 1
                }
            }
            return -(low + 1)
        }

        @JvmStatic
        fun forEachLineInRange(list: ArrayList<ParagraphSpan>, range: Long, action: Function1<ParagraphSpan, *>) {
            var index = findLineIndexForOffset(TextRanges.start(range), list)
            // A miss is turned back into its insertion point. An offset past the last line's end
            // throws inside the search.
            if (index < 0) {
                index = -(index + 1)
            }
            val size = list.size
            while (index < size) {
                val span = list[index]
                // Iteration stops at the first span starting at or after the range end. A
                // collapsed range [6,6) still visits [5,9), since 5 < 6.
                if (span.startIndex >= TextRanges.end(range)) {
                    return
                }
                if (span.startIndex != span.endIndex) {
                    action.invoke(span)
                }
                index++
            }
        }

        @JvmStatic
        fun getQueryDispatcher(database: WorkDatabase2): CoroutineDispatcher {
            // The dispatcher is built from the query executor on first use and stored under its
            // key; later calls on the same database get that object.
            val cache = database.propertyCache
            var coroutineDispatcher = cache.get("QueryDispatcher") as CoroutineDispatcher?
            if (coroutineDispatcher == null) {
                coroutineDispatcher = ValueSource.toDispatcher(database.internalQueryExecutor)
                cache.put("QueryDispatcher", coroutineDispatcher)
            }
            return coroutineDispatcher
        }

        @JvmStatic
        fun getTransactionDispatcher(database: WorkDatabase2): CoroutineDispatcher {
            val cache = database.propertyCache
            // It has its own key, so it wraps the transaction executor, not the query one.
            var coroutineDispatcher = cache.get("TransactionDispatcher") as CoroutineDispatcher?
            if (coroutineDispatcher == null) {
                coroutineDispatcher = ValueSource.toDispatcher(database.internalTransactionExecutor)
                cache.put("TransactionDispatcher", coroutineDispatcher)
            }
            return coroutineDispatcher
        }

        @JvmStatic
        fun getSharedDefaults(): SharedDefaults? {
            val current = SharedDefaults.instance
            if (current == null) {
                // The second check runs under the class lock, so a caller that waited on the lock
                // keeps the instance another caller stored.
                synchronized(SharedDefaults::class.java) {
                    if (SharedDefaults.instance == null) {
                        SharedDefaults.instance = SharedDefaults()
                    }
                }
                return SharedDefaults.instance
            }
            return current
        }

        @JvmStatic
        fun getSharedRegistry(): SharedRegistry? {
            val current = SharedRegistry.instance
            if (current == null) {
                synchronized(SharedRegistry::class.java) {
                    // The same double check, returning whatever was created or found while holding
                    // the lock.
                    val current = SharedRegistry.instance
                    if (current == null) {
                        val created = SharedRegistry()
                        SharedRegistry.instance = created
                        return created
                    }
                    return current
                }
            }
            return current
        }

        @JvmStatic
        fun getMainThreadExecutor(): MainThreadExecutor? {
            val current = MainExecutorHolder.instance
            if (current == null) {
                synchronized(MainExecutorHolder::class.java) {
                    val current = MainExecutorHolder.instance
                    if (current == null) {
                        // The executor wraps a Handler bound to the main Looper.
                        MainExecutorHolder.instance =
                            MainThreadExecutor(Handler(Looper.getMainLooper()))
                        return MainExecutorHolder.instance
                    }
                    return current
                }
            }
            return current
        }

        @JvmStatic
        fun throwIllegalArgument(message: String) {
            throw IllegalArgumentException(message)
        }
    }
}
