/*
 * Records drawing into the holder's RenderNode and keeps its outline, clipping and parent-child
 * links current. setProperties stores the round-rect geometry and marks the outline dirty;
 * updateOutline then builds an Android Outline from either a path shape or that rectangle and
 * pushes it, with its packed size and the clip flag, to layerHolder, while createOutline builds a
 * cached BoundsProvider from the same data. draw swaps in a recording canvas, runs clipDrawBlock,
 * then releases the parent and children held before it began; release discards the holder once the
 * layer is attached and no parent counts it, cascading to its links.
 */
package unnamed

import android.graphics.Canvas
import android.graphics.Outline
import android.graphics.Path
import android.graphics.RecordingCanvas
import android.graphics.RectF
import android.graphics.RenderNode
import android.os.Build

/**
 * Layer drawn into a RenderNode, with the outline used for clipping and shadows.
 */
class GraphicsLayer(@JvmField val layerHolder: LayerHolder) {

    /**
     * Android Outline reused across updateOutline calls; created on first need.
     */
    @JvmField
    var outline: Outline? = null

    @JvmField
    var cornerRadius = 0f

    /**
     * Result of createOutline, kept until setProperties clears it.
     */
    @JvmField
    var cachedOutline: BoundsProvider? = null

    /**
     * When set, updateOutline and createOutline take the outline from this path instead of the
     * rounded rectangle; setProperties clears it.
     */
    @JvmField
    var shape: LayerPath? = null

    @JvmField
    var pendingShape: LayerPath? = null

    /**
     * True when the last path outline reported it cannot clip; clipping is then switched off even
     * if clipToOutline is set.
     */
    @JvmField
    var cannotClip = false

    @JvmField
    var paint: PaintWrapper? = null

    /**
     * Number of other layers this layer is drawn into
     */
    @JvmField
    var parentCount = 0

    /**
     * release does nothing while this is false.
     */
    @JvmField
    var isAttached = false

    @JvmField
    var clipToOutline = false

    /**
     * RectF reused to receive the path bounds in updateOutline.
     */
    @JvmField
    var outlineBounds: RectF? = null

    /**
     * Written with layoutDirection into the draw context on each draw.
     */
    @JvmField
    var density: ScreenDensity = SharedDefaults.defaultDensity

    @JvmField
    var layoutDirection: LayoutDir = LayoutDir.Ltr

    @JvmField
    var drawBlock: DrawScope2 = DrawBlocks.DEFAULT

    /**
     * Block that draw runs against the holder's draw scope once the recording canvas is in place.
     */
    @JvmField
    val clipDrawBlock = LayerDrawLambda(0, this)

    /**
     * Whether the outline has to be recomputed
     */
    @JvmField
    var isDirty = true

    /**
     * Top left offset of the rounded rectangle outline
     */
    @JvmField
    var sizeSource: Long = 0L

    /**
     * Explicit size of the rounded rectangle outline, unspecified to use [size]
     */
    @JvmField
    var pivotOffset: Long = UNSPECIFIED

    /**
     * Holds the parent and children links and the previous ones that draw moves aside and later
     * releases.
     */
    @JvmField
    val compositor = LayerCompositor()

    /**
     * A new layer starts with clipping off.
     */
    init {
        layerHolder.setClipped(false)
    }

    @JvmField
    var topLeft: Long = 0L

    /**
     * Size of the draw layer
     */
    @JvmField
    var size: Long = 0L

    @JvmField
    var unspecifiedOffset: Long = UNSPECIFIED

    fun updateOutline() {
        // When not dirty, nothing is pushed, but isDirty is still reset at the end.
        if (isDirty) {
            val clip = clipToOutline
            val holder = layerHolder
            // With neither clipping nor a positive shadow elevation no outline is needed, so it is
            // removed and clipping cleared.
            if (!clip && !(holder.shadowElevation > 0f)) {
                holder.setClipped(false)
                holder.setOutline(null, 0L)
            } else {
                val shape = this.shape
                if (shape != null) {
                    val bounds = outlineBounds ?: RectF().also { outlineBounds = it }
                    val path: Path = shape.path
                    path.computeBounds(bounds, false)
                    val sdkInt = Build.VERSION.SDK_INT
                    val outline = this.outline ?: Outline().also { this.outline = it }
                    // API 30 and later pass the shape through OutlinePathHelper; older levels use
                    // setConvexPath on the raw path.
                    if (sdkInt >= 30) {
                        OutlinePathHelper.INSTANCE.setOutlinePath(outline, shape)
                    } else {
                        outline.setConvexPath(path)
                    }
                    cannotClip = !outline.canClip()
                    this.shape = shape
                    outline.alpha = holder.alpha
                    // The outline size is the rounded path bounds packed as width and height, e.g.
                    // bounds 99.6 by 40.2 give 100 by 40.
                    holder.setOutline(
                        outline,
                        IntSizeMath.pack(Math.round(bounds.width()), Math.round(bounds.height()))
                    )
                    // A path that cannot be used for clipping drops the clip and the display list
                    if (cannotClip && clipToOutline) {
                        holder.setClipped(false)
                        holder.discard()
                    } else {
                        holder.setClipped(clipToOutline)
                    }
                } else {
                    holder.setClipped(clip)
                    val outline = this.outline ?: Outline().also { this.outline = it }
                    // The size comes from pivotOffset when specified, otherwise from the layer
                    // size.
                    var outlineSize = IntSizeMath.toSize(size)
                    val origin = sizeSource
                    val explicitSize = pivotOffset
                    if (explicitSize != UNSPECIFIED) {
                        outlineSize = explicitSize
                    }
                    // Edges are rounded after adding size to origin: origin (10.4, 20.6) with size
                    // 100 by 50 gives left 10, top 21, right 110, bottom 71.
                    val left = Math.round(OffsetMath.getX(origin))
                    val top = Math.round(OffsetMath.getY(origin))
                    val x = OffsetMath.getX(origin)
                    val right = Math.round(Size2.getWidth(outlineSize) + x)
                    val y = OffsetMath.getY(origin)
                    outline.setRoundRect(
                        left,
                        top,
                        right,
                        Math.round(Size2.getHeight(outlineSize) + y),
                        cornerRadius
                    )
                    outline.alpha = holder.alpha
                    val width = Math.round(Size2.getWidth(outlineSize))
                    // Width goes in the high 32 bits and height in the low 32, so 100 by 50 packs
                    // as (100 shl 32) or 50.
                    holder.setOutline(
                        outline,
                        (Math.round(Size2.getHeight(outlineSize)).toLong() and 0xffffffffL) or (width.toLong() shl 32)
                    )
                }
            }
        }
        isDirty = false
    }

    fun release() {
        // Only an attached layer that no other layer draws is torn down; otherwise the call is a
        // no-op.
        if (isAttached && parentCount == 0) {
            val tracker = compositor
            val parent = tracker.parent
            if (parent != null) {
                // The parent loses one reference and is released too, which may cascade up the
                // chain.
                parent.parentCount--
                parent.release()
                tracker.parent = null
            }
            val children = tracker.children
            if (children != null) {
                val elements = children.elements
                val metadata = children.metadata
                // Each metadata word covers eight slots; the loop stops at the second-to-last
                // word, so a single-word table visits nothing.
                val lastIndex = metadata.size - 2
                if (lastIndex >= 0) {
                    var i = 0
                    while (true) {
                        var slot = metadata[i]
                        // Skip groups without any full slot
                        if (((slot.inv() shl 7) and slot and MSB_MASK) != MSB_MASK) {
                            // Groups before lastIndex scan 8 slots and the group at lastIndex
                            // scans 7: with lastIndex 2, i 0 gives 8 - 0 and i 2 gives 8 - 1.
                            val slotCount = 8 - ((i - lastIndex).inv() ushr 31)
                            for (j in 0 until slotCount) {
                                // A slot whose low byte is below 128 holds an element at index i *
                                // 8 + j; shifting by 8 moves to the next slot.
                                if ((slot and 0xffL) < 128L) {
                                    val child = elements[(i shl 3) + j] as GraphicsLayer
                                    child.parentCount--
                                    child.release()
                                }
                                slot = slot shr 8
                            }
                            // Only the group at lastIndex scans fewer than 8 slots, so the scan
                            // ends there.
                            if (slotCount != 8) {
                                break
                            }
                        }
                        if (i == lastIndex) {
                            break
                        }
                        i++
                    }
                }
                // Children are cleared only after each has dropped its count, and the holder is
                // discarded last.
                children.clear()
            }
            layerHolder.discard()
        }
    }

    fun createOutline(): BoundsProvider {
        var outline = cachedOutline
        val shape = shape
        // Built only when no cached value exists; later calls return the same object until
        // setProperties clears the cache.
        if (outline == null) {
            if (shape != null) {
                outline = BoundsProvider.PathBounds(shape)
                cachedOutline = outline
            } else {
                var outlineSize = IntSizeMath.toSize(size)
                val origin = sizeSource
                val explicitSize = pivotOffset
                if (explicitSize != UNSPECIFIED) {
                    outlineSize = explicitSize
                }
                val left = OffsetMath.getX(origin)
                val top = OffsetMath.getY(origin)
                val right = Size2.getWidth(outlineSize) + left
                val bottom = Size2.getHeight(outlineSize) + top
                val cornerRadius = cornerRadius
                // A positive radius gives all four corners the same x and y radius; zero or
                // negative gives a plain rectangle.
                if (cornerRadius > 0f) {
                    val radius = CornerRadii.pack(cornerRadius, cornerRadius)
                    val corner = CornerRadii.pack(CornerRadiusMath.getX(radius), CornerRadiusMath.getY(radius))
                    val roundRect = RoundedBounds(left, top, right, bottom, corner, corner, corner, corner)
                    outline = BoundsProvider.RectRounded(roundRect)
                } else {
                    val rect = FloatRect(left, top, right, bottom)
                    outline = BoundsProvider.FixedRect(rect)
                }
                cachedOutline = outline
            }
        }
        return outline
    }

    fun draw() {
        val tracker = compositor
        // The current parent and children become the previous ones, so the recording starts with
        // no parent and no children.
        tracker.previousParent = tracker.parent
        tracker.parent = null
        val children = tracker.children
        // Move the current children aside so that the new recording can collect its own
        if (children != null && children.isNotEmpty()) {
            var previousChildren = tracker.previousChildren
            if (previousChildren == null) {
                previousChildren = BucketSets.createBucketSet()
                tracker.previousChildren = previousChildren
            }
            previousChildren.addAll(children)
            children.clear()
        }
        tracker.recording = true
        val density = density
        val layoutDirection = layoutDirection
        val clipDrawBlock = clipDrawBlock
        val holder = layerHolder
        val drawScope = holder.drawScope
        val renderNode: RenderNode = holder.renderNode
        val recordingCanvas: RecordingCanvas = renderNode.beginRecording()
        // endRecording runs in finally so the RenderNode is never left recording when the draw
        // block throws.
        try {
            val canvasHolder = holder.canvasHolder
            val canvasWrapper = canvasHolder.androidCanvas as CanvasWrapper
            val previousCanvas: Canvas = canvasWrapper.internalCanvas
            // The shared canvas wrapper points at the recording canvas only while clipDrawBlock
            // runs, then gets its previous canvas back.
            canvasWrapper.internalCanvas = recordingCanvas
            val drawContext = drawScope.drawContext
            drawContext.setDensity(density)
            drawContext.setLayoutDirection(layoutDirection)
            drawContext.graphicsLayer = this
            drawContext.setSize(holder.size)
            drawContext.setCanvas(canvasWrapper)
            clipDrawBlock.drawInto(drawScope)
            (canvasHolder.androidCanvas as CanvasWrapper).internalCanvas = previousCanvas
        } finally {
            renderNode.endRecording()
        }
        // Each previous parent and child loses one reference and is released; release only
        // discards one that is attached and has reached zero.
        tracker.recording = false
        val previousParent = tracker.previousParent
        if (previousParent != null) {
            previousParent.parentCount--
            previousParent.release()
        }
        val previousChildren = tracker.previousChildren
        if (previousChildren != null && previousChildren.isNotEmpty()) {
            val elements = previousChildren.elements
            val metadata = previousChildren.metadata
            val lastIndex = metadata.size - 2
            if (lastIndex >= 0) {
                var i = 0
                while (true) {
                    var slot = metadata[i]
                    // Skip groups without any full slot
                    if (((slot.inv() shl 7) and slot and MSB_MASK) != MSB_MASK) {
                        val slotCount = 8 - ((i - lastIndex).inv() ushr 31)
                        for (j in 0 until slotCount) {
                            if ((slot and 0xffL) < 128L) {
                                val child = elements[(i shl 3) + j] as GraphicsLayer
                                child.parentCount--
                                child.release()
                            }
                            slot = slot shr 8
                        }
                        if (slotCount != 8) {
                            break
                        }
                    }
                    if (i == lastIndex) {
                        break
                    }
                    i++
                }
            }
            previousChildren.clear()
        }
    }

    fun setAlpha(alpha: Float) {
        val holder = layerHolder
        // Equal alpha skips the RenderNode call; updateOutline copies holder.alpha into the
        // outline.
        if (holder.alpha != alpha) {
            holder.alpha = alpha
            holder.renderNode.setAlpha(alpha)
        }
    }

    fun setProperties(
        cornerRadius: Float,
        topLeft: Long,
        size: Long,
    ) {
        // A set shape forces the update even with equal values, because the shape would otherwise
        // keep taking precedence over the rectangle.
        if (!OffsetMath.areEqual(sizeSource, topLeft) ||
            !Size2.isSame(pivotOffset, size) ||
            this.cornerRadius != cornerRadius ||
            shape != null
        ) {
            // topLeft is stored as sizeSource and size as pivotOffset, the fields that
            // updateOutline and createOutline read for the rectangle.
            cachedOutline = null
            shape = null
            isDirty = true
            cannotClip = false
            this.sizeSource = topLeft
            this.pivotOffset = size
            this.cornerRadius = cornerRadius
            updateOutline()
        }
    }

    companion object {
        /** Packed value of an unspecified offset or size */
        private const val UNSPECIFIED = 9205357640488583168L

        /** The high bit of every byte of a metadata word */
        private const val MSB_MASK = -0x7f7f7f7f7f7f7f80L

        init {
            LayerSupport.isEnabled
            LayerSupport.isEnabled
        }
    }
}
