/*
 * Compose building blocks for meal log cards. drawItem turns a MessageData into a section: it
 * picks defaults for shape, colours and elevation when its caller's bit 0 is clear, and adds an
 * ItemActionButton only when the item has an action label. drawSection then places the optional
 * action and the content in a surface through SectionSurfaceContent. drawTextWithAction and
 * drawHeader emit nested layout nodes that hold slot content. Each method packs its changed
 * argument into a flag word, skips emitting when that word matches a fixed pattern and v() is
 * true, and finally stores a restart object in the d field of a non-null Y() result.
 */
package unnamed

import androidx.compose.ui.Modifier

object MealLogCards {

    @JvmField
    val sectionSpacing = 30f
    @JvmField
    val horizontalPadding = 16f
    @JvmField
    val smallSpacing = 8f
    @JvmField
    val tinySpacing = 6f
    /**
     * itemSpacing is initialised from smallSpacing, so it is also 8f.
     */
    @JvmField
    val itemSpacing = smallSpacing
    @JvmField
    val iconSize = 48f
    @JvmField
    val buttonHeight = 68f

    /**
     * Draws a surface with the given modifier, shape, background, content colour and elevation,
     * whose content is a SectionSurfaceContent built from action and content; action may be null.
     */
    @JvmStatic
    fun drawSection(
        modifier: Modifier,
        action: ComposableLambdaImpl?,
        shape: Shape,
        backgroundColor: Long,
        contentColor: Long,
        elevation: Float,
        content: ComposableLambdaImpl,
        composer: Composer,
        changed: Int
    ) {
        val composerImpl = composer.s(-558258760)
        // Marks each argument as changed or unchanged unless the caller already knows.
        var dirty = if ((changed and 6) == 0) {
            (if (composerImpl.M(modifier)) 4 else 2) or changed
        } else {
            changed
        }
        // Each argument has a 3-bit field starting at bit 1: modifier 1–3, action 4–6, the
        // constant false 7–9, shape 10–12, background 13–15, content colour 16–18, elevation 19–21
        // and content 22–24. A field the caller left 0 gets its low bit, or the next bit up when
        // the check call returns true.
        if ((changed and 0x30) == 0) {
            dirty = dirty or (if (composerImpl.l(action)) 32 else 16)
        }
        if ((changed and 0x180) == 0) {
            dirty = dirty or (if (composerImpl.c(false)) 256 else 128)
        }
        if ((changed and 0xc00) == 0) {
            dirty = dirty or (if (composerImpl.M(shape)) 2048 else 1024)
        }
        if ((changed and 0x6000) == 0) {
            dirty = dirty or (if (composerImpl.j(backgroundColor)) 16384 else 8192)
        }
        if ((changed and 0x30000) == 0) {
            dirty = dirty or (if (composerImpl.j(contentColor)) 131072 else 65536)
        }
        if ((changed and 0x180000) == 0) {
            dirty = dirty or (if (composerImpl.g(elevation)) 1048576 else 524288)
        }
        if ((changed and 0xc00000) == 0) {
            dirty = dirty or (if (composerImpl.l(content)) 8388608 else 4194304)
        }
        // With changed 0 and every check false, dirty is 2+16+128+1024+8192+65536+524288+4194304 =
        // 4793490. Masking with 0x492493 (bit 0 plus each field's low bit) then gives exactly
        // 4793490, so only a true check or a set bit 0 forces drawing.
        if ((dirty and 0x492493) == 4793490 && composerImpl.v()) {
            composerImpl.A()
        } else {
            composerImpl.r0()
            if ((changed and 1) != 0 && !composerImpl.d0()) {
                composerImpl.A()
            }
            composerImpl.X()
            // Action and content are captured together in one SectionSurfaceContent under a fixed
            // key, and that lambda becomes the surface's content.
            val surfaceContent = ComposableLambdaKt.c(-2084221700, SectionSurfaceContent(action, content), composerImpl)
            val shifted = dirty shr 6
            // The surface flag word keeps modifier bits 1–3 and moves shape from 10–12 to 4–6,
            // background from 13–15 to 7–9, content colour from 16–18 to 10–12 and elevation from
            // 19–21 to 16–18, then always adds 0x180000. For example, a shape bit 2048 becomes
            // 2048 shr 6 = 32.
            SurfaceKt.a(
                modifier,
                shape,
                backgroundColor,
                contentColor,
                elevation,
                surfaceContent,
                composerImpl,
                0x180000 or (dirty and 0xe) or (shifted and 0x70) or (shifted and 0x380) or (shifted and 0x1c00) or
                    ((dirty shr 3) and 0x70000),
                16
            )
        }
        // DrawSectionRestart is built from the original arguments and the caller's changed value,
        // not from dirty.
        val recomposeScope = composerImpl.Y()
        if (recomposeScope != null) {
            recomposeScope.d = DrawSectionRestart(modifier, action, shape, backgroundColor, contentColor, elevation, content, changed)
        }
    }

    /**
     * Builds a section for one message with ItemMessageText as content, and adds an action slot
     * only when item.actionLabel() is non-null.
     */
    @JvmStatic
    fun drawItem(
        item: MessageData,
        modifier: Modifier,
        shape: Shape,
        backgroundColor: Long,
        contentColor: Long,
        actionColor: Long,
        elevation: Float,
        composer: Composer,
        changed: Int
    ) {
        // These start as the caller's values and may be replaced by defaults below; the restart
        // object captures whichever values are current at the end.
        var currentBackground = backgroundColor
        var currentContent = contentColor
        var currentAction = actionColor
        var currentElevation = elevation
        val composerImpl = composer.s(258660814)
        // The item's field is checked with M when bit 3 of changed is clear and with l otherwise;
        // it becomes 4 on a true result and 2 otherwise.
        val dirty = if ((changed and 6) == 0) {
            (if (if ((changed and 8) == 0) composerImpl.M(item) else composerImpl.l(item)) 4 else 2) or changed
        } else {
            changed
        }
        // The modifier and shape fields always get both bits (0x30 and 0x180), and so does the
        // field at bits 22–23 (0xc00000). Background, content, action colour and elevation get
        // only their low bit, and only when the caller left them 0.
        var flags = dirty or 0x1b0
        if ((changed and 0xc00) == 0) {
            // 0x5b0 is 0x1b0 plus 0x400, so this only adds bit 10 to the flags already built.
            flags = dirty or 0x5b0
        }
        if ((changed and 0x6000) == 0) {
            flags = flags or 0x2000
        }
        if ((changed and 0x30000) == 0) {
            flags = flags or 0x10000
        }
        val allFlags = (if ((changed and 0x180000) == 0) flags or 0x80000 else flags) or 0xc00000
        val currentModifier: Modifier
        val currentShape: Shape
        // Example: changed 0 and a false item check give 0x1b2 | 0x400 | 0x2000 | 0x10000 |
        // 0x80000 | 0xc00000. Its bits under 0x492493 are exactly 4793490, so with v() true
        // nothing is drawn and the restart keeps every caller value.
        if ((allFlags and 0x492493) == 4793490 && composerImpl.v()) {
            composerImpl.A()
            currentModifier = modifier
            currentShape = shape
        } else {
            composerImpl.r0()
            val sectionFlags: Int
            if ((changed and 1) != 0 && !composerImpl.d0()) {
                composerImpl.A()
                currentModifier = modifier
                currentShape = shape
                // 0x3ffc00.inv() clears bits 10 through 21, the background, content, action colour
                // and elevation fields, and it does so on both paths.
                sectionFlags = allFlags and 0x3ffc00.inv()
            } else {
                // Theme defaults for modifier, shape, colors and elevation.
                currentModifier = Modifier
                currentShape = (composerImpl.z(ShapesKt.a_4) as Shapes).a
                val colorsLocal = ColorsKt.a_4
                currentBackground = ColorKt.k(
                    Color.b(0.8f, (composerImpl.z(colorsLocal) as Colors).c()),
                    (composerImpl.z(colorsLocal) as Colors).g()
                )
                currentContent = (composerImpl.z(colorsLocal) as Colors).g()
                val colors = composerImpl.z(colorsLocal) as Colors
                if (colors.h()) {
                    val baseColor = colors.d()
                    currentAction = ColorKt.k(Color.b(0.6f, colors.g()), baseColor)
                } else {
                    currentAction = colors.e()
                }
                sectionFlags = 0x3ffc00.inv() and allFlags
                // On this path the caller's modifier, shape, colours and elevation are all
                // overwritten whatever was passed, and elevation becomes 6f.
                currentElevation = 6f
            }
            composerImpl.X()
            // When actionLabel() is non-null, an ItemActionButton gets the current action colour,
            // the item and the label; otherwise drawSection receives null for action.
            val actionLabel: String? = item.actionLabel()
            val action: ComposableLambdaImpl?
            if (actionLabel != null) {
                // Each branch calls N with its own distinct number and then W(false), so both
                // paths make the same pair of calls.
                composerImpl.N(1609178760)
                action = ComposableLambdaKt.c(1843479216, ItemActionButton(currentAction, item, actionLabel), composerImpl)
                composerImpl.W(false)
            } else {
                composerImpl.N(1609445763)
                composerImpl.W(false)
                action = null
            }
            // drawSection's flag word keeps sectionFlags bits 7–9, forces 0xc00000 and moves bits
            // 22–24 down to 19–21. Because bits 22–23 are always set here, that last step adds
            // 0x180000.
            drawSection(
                androidx.compose.foundation.layout.f.f(currentModifier, 12f),
                action,
                currentShape,
                currentBackground,
                currentContent,
                currentElevation,
                ComposableLambdaKt.c(-261845785, ItemMessageText(item), composerImpl),
                composerImpl,
                (sectionFlags and 0x380) or 0xc00000 or ((sectionFlags shr 3) and 0x380000)
            )
        }
        // After the defaults path, DrawItemRestart holds the defaults rather than what the caller
        // passed.
        val recomposeScope = composerImpl.Y()
        if (recomposeScope != null) {
            recomposeScope.d = DrawItemRestart(
                item,
                currentModifier,
                currentShape,
                currentBackground,
                currentContent,
                currentAction,
                currentElevation,
                changed
            )
        }
    }

    /**
     * Emits a parent node with a TextWithActionMeasurePolicy and two child boxes, built with the
     * strings "text" and "action", that hold the two content lambdas. The parent gets
     * horizontalPadding and smallSpacing through f.j, and the text box gets tinySpacing through
     * f.h.
     */
    @JvmStatic
    fun drawTextWithAction(
        text: ComposableLambdaImpl,
        action: ComposableLambdaImpl,
        composer: Composer,
        changed: Int
    ) {
        val composerImpl = composer.s(-534813202)
        var dirty = if ((changed and 6) == 0) {
            (if (composerImpl.l(text)) 4 else 2) or changed
        } else {
            changed
        }
        if ((changed and 0x30) == 0) {
            dirty = dirty or (if (composerImpl.l(action)) 32 else 16)
        }
        // Only the text field (bits 1–3) and the action field (bits 4–6) exist here. 18 = 2 + 16
        // is reached when changed is 0 and both l checks are false, and bit 0 must be clear.
        if ((dirty and 0x13) == 18 && composerImpl.v()) {
            composerImpl.A()
        } else {
            // Lays out a "text" slot and an "action" slot with a shared measure policy.
            val companion = Modifier
            val rowModifier = androidx.compose.foundation.layout.f.j(
                companion,
                horizontalPadding,
                0.0f,
                smallSpacing,
                0.0f,
                10
            )
            // A TextWithActionMeasurePolicy is built only when f() yields Composer.a.a, and it is
            // then handed to G; otherwise the object f() returned is used as the MeasurePolicy.
            var remembered = composerImpl.f()
            if (remembered === Composer.a.a) {
                remembered = TextWithActionMeasurePolicy()
                composerImpl.G(remembered)
            }
            val measurePolicy = remembered as MeasurePolicy
            // The parent and both boxes follow the same order: read P and S(), build the modifier,
            // call u(), then m(constructor) when O is true or E() otherwise, then set the measure
            // policy, local map, key hash and modifier.
            val compositeKeyHash = composerImpl.P
            val localMap = composerImpl.S()
            val materialized = androidx.compose.ui.c.c(composerImpl, rowModifier)
            val constructor = ComposeUiNode.a.b_3
            composerImpl.u()
            if (composerImpl.O) {
                composerImpl.m(constructor)
            } else {
                composerImpl.E()
            }
            val setMeasurePolicy = ComposeUiNode.a.g_2
            NodeUpdater.set(composerImpl, setMeasurePolicy, measurePolicy)
            val setLocalMap = ComposeUiNode.a.f_2
            NodeUpdater.set(composerImpl, setLocalMap, localMap)
            val setKeyHash = ComposeUiNode.a.j
            // The key hash is pushed only when O is true or when f() no longer matches the hash
            // read before the node started.
            if (composerImpl.O || composerImpl.f() != compositeKeyHash) {
                KeyHashUpdater.update(compositeKeyHash, composerImpl, compositeKeyHash, setKeyHash)
            }
            val setModifier = ComposeUiNode.a.d_3
            NodeUpdater.set(composerImpl, setModifier, materialized)
            val textModifier = androidx.compose.foundation.layout.f.h(
                androidx.compose.ui.layout.a.b(companion, "text"),
                0.0f,
                tinySpacing,
                1
            )
            val contentAlignment = AlignmentDefaults.Presets.topStart
            val textPolicy = BoxKt.e(contentAlignment, false)
            val textKeyHash = composerImpl.P
            val textLocalMap = composerImpl.S()
            val textMaterialized = androidx.compose.ui.c.c(composerImpl, textModifier)
            composerImpl.u()
            if (composerImpl.O) {
                composerImpl.m(constructor)
            } else {
                composerImpl.E()
            }
            NodeUpdater.set(composerImpl, setMeasurePolicy, textPolicy)
            NodeUpdater.set(composerImpl, setLocalMap, textLocalMap)
            if (composerImpl.O || composerImpl.f() != textKeyHash) {
                KeyHashUpdater.update(textKeyHash, composerImpl, textKeyHash, setKeyHash)
            }
            NodeUpdater.set(composerImpl, setModifier, textMaterialized)
            // The text content receives bits 1–3 of dirty as its flag word.
            ContentInvoker.call(dirty and 0xe, text, composerImpl, true)
            val actionModifier = androidx.compose.ui.layout.a.b(companion, "action")
            val actionPolicy = BoxKt.e(contentAlignment, false)
            val actionKeyHash = composerImpl.P
            val actionLocalMap = composerImpl.S()
            val actionMaterialized = androidx.compose.ui.c.c(composerImpl, actionModifier)
            composerImpl.u()
            if (composerImpl.O) {
                composerImpl.m(constructor)
            } else {
                composerImpl.E()
            }
            NodeUpdater.set(composerImpl, setMeasurePolicy, actionPolicy)
            NodeUpdater.set(composerImpl, setLocalMap, actionLocalMap)
            if (composerImpl.O || composerImpl.f() != actionKeyHash) {
                KeyHashUpdater.update(actionKeyHash, composerImpl, actionKeyHash, setKeyHash)
            }
            NodeUpdater.set(composerImpl, setModifier, actionMaterialized)
            // Action bits 4–6 are shifted down to 1–3; for example, 32 from a true l(action) check
            // becomes 4.
            action.p(composerImpl, (dirty shr 3) and 0xe)
            composerImpl.W(true)
            composerImpl.W(true)
        }
        val recomposeScope = composerImpl.Y()
        if (recomposeScope != null) {
            // The restart object here is a VigilDatePickerDefaults holding text, action and the
            // caller's changed value.
            recomposeScope.d = VigilDatePickerDefaults(text, action, changed)
        }
    }

    /**
     * Emits a node with HeaderMeasurePolicy.instance that holds one box; the box applies
     * horizontalPadding and tinySpacing through f.g and contains content.
     */
    @JvmStatic
    fun drawHeader(
        content: ComposableLambdaImpl,
        composer: Composer,
        changed: Int
    ) {
        val composerImpl = composer.s(917397959)
        val dirty = if ((changed and 6) == 0) {
            (if (composerImpl.l(content)) 4 else 2) or changed
        } else {
            changed
        }
        // dirty & 3 equals 2 when changed is 0 and l(content) is false; a true check gives 4, and
        // 4 & 3 = 0 forces drawing.
        if ((dirty and 3) == 2 && composerImpl.v()) {
            composerImpl.A()
        } else {
            val measurePolicy = HeaderMeasurePolicy.instance
            val companion = Modifier
            val compositeKeyHash = composerImpl.P
            val localMap = composerImpl.S()
            val materialized = androidx.compose.ui.c.c(composerImpl, companion)
            val constructor = ComposeUiNode.a.b_3
            composerImpl.u()
            if (composerImpl.O) {
                composerImpl.m(constructor)
            } else {
                composerImpl.E()
            }
            val setMeasurePolicy = ComposeUiNode.a.g_2
            NodeUpdater.set(composerImpl, setMeasurePolicy, measurePolicy)
            val setLocalMap = ComposeUiNode.a.f_2
            NodeUpdater.set(composerImpl, setLocalMap, localMap)
            val setKeyHash = ComposeUiNode.a.j
            if (composerImpl.O || composerImpl.f() != compositeKeyHash) {
                KeyHashUpdater.update(compositeKeyHash, composerImpl, compositeKeyHash, setKeyHash)
            }
            val setModifier = ComposeUiNode.a.d_3
            NodeUpdater.set(composerImpl, setModifier, materialized)
            val boxModifier = androidx.compose.foundation.layout.f.g(companion, horizontalPadding, tinySpacing)
            val boxPolicy = BoxKt.e(AlignmentDefaults.Presets.topStart, false)
            val boxKeyHash = composerImpl.P
            val boxLocalMap = composerImpl.S()
            val boxMaterialized = androidx.compose.ui.c.c(composerImpl, boxModifier)
            composerImpl.u()
            if (composerImpl.O) {
                composerImpl.m(constructor)
            } else {
                composerImpl.E()
            }
            NodeUpdater.set(composerImpl, setMeasurePolicy, boxPolicy)
            NodeUpdater.set(composerImpl, setLocalMap, boxLocalMap)
            if (composerImpl.O || composerImpl.f() != boxKeyHash) {
                KeyHashUpdater.update(boxKeyHash, composerImpl, boxKeyHash, setKeyHash)
            }
            NodeUpdater.set(composerImpl, setModifier, boxMaterialized)
            // content receives bits 1–3 of dirty as its flag word.
            content.p(composerImpl, dirty and 0xe)
            composerImpl.W(true)
            composerImpl.W(true)
        }
        val recomposeScope = composerImpl.Y()
        if (recomposeScope != null) {
            // BorderedSurfaceContent, holding content and the caller's changed value, is the
            // restart object here.
            recomposeScope.d = BorderedSurfaceContent(content, changed)
        }
    }
}
