/*
 * An instance serves flag values chosen by kind and acts as an analytics logger. The companion
 * holds independent utilities: class comparison, time conversion, a lazily created shared
 * component, scroll-direction checks, text alpha, primitive boxing and a semantics-tree walk. The
 * only shared state is ComponentHolder.instance, written under a lock on the ComponentHolder
 * class.
 */
package unnamed

import android.content.Context
import android.os.Bundle
import android.text.TextPaint
import android.util.Log
import com.garvavia.model.api.AggregatedBucketResponse
import kotlin.coroutines.Continuation
import kotlin.reflect.KClass
import androidx.compose.foundation.gestures.Orientation

class MiscHelper(val kind: Int) : GoalsSource, AnalyticsLogger, ComposeMarker {

    /**
     * Kind 17 reads the primary flag value and any other kind reads the secondary one; each
     * supplier result is cast, so a supplier of another type throws ClassCastException.
     */
    override fun get(): Any? {
        return when (kind) {
            17 -> {
                val state = (PrimaryFlagsHolder.supplier.get() as PrimaryFlags).flagValue()
                state
            }

            else -> {
                val flags = (SecondaryFlagsHolder.supplier.get() as SecondaryFlags).flagValue()
                flags
            }
        }
    }

    /**
     * The bundle is ignored; at most a debug message is written, when the tag is loggable at level
     * 3, which is Log.DEBUG.
     */
    override fun logAnalyticsEvent(bundle: Bundle) {
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d("FirebaseCrashlytics", "Skipping logging Crashlytics event to Firebase, no Firebase Analytics", null)
        }
    }

    companion object {
        @JvmField
        val EMPTY_CONTEXT_ARRAY: Array<Continuation<*>> = emptyArray()

        /**
         * Compares exact runtime classes, so an instance of a subclass against an instance of its
         * superclass gives false.
         */
        fun isSameClass(firstObj: Any, secondObj: Any): Boolean {
            return firstObj.javaClass == secondObj.javaClass
        }

        fun convertTime(value: Long, sourceUnit: TimeUnitInfo, targetUnit: TimeUnitInfo): Long {
            return targetUnit.timeUnit.convert(value, sourceUnit.timeUnit)
        }

        /**
         * The check and the creation both run inside the lock, so only the first call builds the
         * holder; later calls reuse it whatever context they pass.
         */
        fun getSharedInstance(context: Context): SharedManager {
            val holder = synchronized(ComponentHolder::class.java) {
                if (ComponentHolder.instance == null) {
                    val appContext = context.applicationContext ?: context
                    ComponentHolder.instance = ProviderHolder(ContextModule(appContext))
                }
                ComponentHolder.instance
            }
            val helper = holder.provider as SingletonProvider
            return helper.get() as SharedManager
        }

        /**
         * Returns the scroll offset along the main axis: x when the layout is horizontal, y
         * otherwise.
         */
        fun getMainAxisSize(scrollProvider: LazyScrollPosition): Float =
            if (scrollProvider.layoutInfo().orientation == Orientation.Horizontal) {
                Offset.getX(scrollProvider.scrollOffset())
            } else {
                Offset.getY(scrollProvider.scrollOffset())
            }

        fun javaClassOf(kType: KClass<*>): Class<*> {
            return kType.java
        }

        fun javaObjectClassOf(kType: KClass<*>): Class<*> {
            val klass = kType.java
            if (!klass.isPrimitive) {
                return klass
            }
            // Primitive classes map to their boxed classes and void maps to Void, so int yields
            // java.lang.Integer; non-primitive classes are returned unchanged.
            return when (klass.name) {
                "double" -> Double::class.javaObjectType
                "int" -> Int::class.javaObjectType
                "byte" -> Byte::class.javaObjectType
                "char" -> Char::class.javaObjectType
                "long" -> Long::class.javaObjectType
                "void" -> Void::class.java
                "boolean" -> Boolean::class.javaObjectType
                "float" -> Float::class.javaObjectType
                "short" -> Short::class.javaObjectType
                else -> klass
            }
        }

        /**
         * True when the offset's sign agrees with the reversed flag: offset 12 with a reversed
         * layout gives true, offset 0 with a normal layout gives true, and offset 12 with a normal
         * layout gives false.
         */
        fun isMirrored(scrollProvider: LazyScrollPosition): Boolean {
            val sign = scrollProvider.layoutInfo().isReversed
            val mainAxisPositive = getMainAxisSize(scrollProvider) > 0.0f
            return (mainAxisPositive && sign) || (!mainAxisPositive && !sign)
        }

        fun setTextAlpha(textPaint: TextPaint, alpha: Float) {
            if (alpha.isNaN()) {
                return
            }
            // Clamps to 0..1, then scales to 0..255 rounding half up: 0.5 gives 128, 1.7 gives 255
            // and -0.2 gives 0; NaN leaves the paint unchanged.
            val clamped = if (alpha < 0.0f) 0.0f else alpha
            val finalAlpha = if (clamped > 1.0f) 1.0f else clamped
            textPaint.alpha = Math.round(finalAlpha * 255)
        }

        // Depth-first walk: visible, vertically scrollable nodes become candidates and are searched
        // on their own; other visible nodes with non-empty bounds are descended into.
        fun collectSemanticsNodes(parentNode: SemanticsNode, depth: Int, queue: ScrollCaptureSupport.CandidateList) {
            // An explicit stack of pending nodes: siblings wait here while the walk goes deeper.
            val stack = ObjectVector(arrayOfNulls<SemanticsNode>(16))
            var items = parentNode.getChildren(false, false)
            descend@ while (true) {
                stack.addAll(stack.size, items)
                while (stack.isNotEmpty()) {
                    val node = stack.removeAt(stack.size - 1) as SemanticsNode
                    // A node that fails the scrollable check or carries the disabled key is
                    // dropped together with its whole subtree.
                    if (!SemanticsNodeChecks.isScrollable(node)) {
                        continue
                    }
                    val config = node.unmergedConfig
                    if (config.props.containsKey(ScrollKeys.disabled)) {
                        continue
                    }
                    val nodeCoordinates = node.findCoordinatorToGetBounds()
                        ?: error("Expected semantics node to have a coordinator.")
                    val bounds = RectRounding.roundToIntRect(LayoutBounds.boundsInRoot(nodeCoordinates))
                    if (bounds.left < bounds.right && bounds.top < bounds.bottom) {
                        val scrollKey = config.props[SemanticsKeys.scrollByOffset]
                        // A candidate needs both a scroll-by-offset action and a vertical range
                        // whose maximum is above zero.
                        val restrictions = config.props[ScrollKeys.verticalScrollRange] as ScrollAxisRange?
                        if (scrollKey != null && restrictions != null &&
                            (restrictions.maxValue.invoke() as Number).toFloat() > 0.0f
                        ) {
                            val childDepth = depth + 1
                            queue.add(ScrollCaptureCandidate(node, childDepth, bounds, nodeCoordinates))
                            // Candidates are searched recursively with the increased depth;
                            // ordinary containers do not change the depth.
                            collectSemanticsNodes(node, childDepth, queue)
                            continue
                        }
                        // Restarting the outer loop pushes these children on top of the remaining
                        // siblings, so the children are visited first.
                        items = node.getChildren(false, false)
                        continue@descend
                    }
                }
                return
            }
        }

        const val FLAG_ZERO_G: Int = 0
        const val FLAG_ZERO_Q: Int = 0
        const val FLAG_ZERO_R: Int = 0
        const val FLAG_ZERO_S: Int = 0
        const val FLAG_ZERO_T: Int = 0
        const val FLAG_ZERO_U: Int = 0
    }
}
