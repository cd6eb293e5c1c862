/*
 * A composable wheel picker. It pads items with blank rows, shows them in a lazy column whose
 * fling snaps to the centre and whose height is visibleCount rows, draws it through a vertical
 * gradient brush and places two dividers one row apart. iFrame seeds the list state and keys both
 * the scroll effect and the change effect, and the change effect also gets onChange. Argument
 * change bits come first, then defaults are resolved, then remembered objects are rebuilt only
 * when their inputs change. Last, a restart block stores the resolved values.
 */
@file:JvmName("WheelPicker")

package unnamed

import androidx.compose.ui.Modifier

fun showWheelPicker(
    size: Modifier,
    items: List<String>,
    onChange: (Int) -> Unit,
    iFrame: Int,
    colorFilter: Int,
    itemModifier: Modifier.Companion,
    contentDescription: TextStyle,
    drawBounds: PaddingValues,
    maxZone: Long,
    stride: Int,
    scrollEnabled: Boolean,
    sharedCache: Float,
    composer: Composer,
    changed: Int,
    changed1: Int,
    defaults: Int,
) {
    // These locals shadow the arguments that have defaults, so resolved values can replace them
    // and reach the restart block.
    var visibleCount = colorFilter
    var color = maxZone
    var index = stride
    var scrollableState = scrollEnabled
    var dimension = sharedCache
    val composerImpl = composer.startRestartGroup(985378683)

    // Marks which arguments changed since the last composition
    var dirty = if ((changed and 6) == 0) {
        (if (composerImpl.changed(size)) 4 else 2) or changed
    } else {
        changed
    }
    // Each argument owns a 3-bit slot, such as 16/32 for items or 128/256 for onChange, where the
    // higher value means composerImpl saw a change; a slot the caller already filled is kept.
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (composerImpl.changedInstance(items)) 32 else 16)
    }
    if ((changed and 0x180) == 0) {
        dirty = dirty or (if (composerImpl.changedInstance(onChange)) 256 else 128)
    }
    if ((changed and 0xc00) == 0) {
        dirty = dirty or (if (composerImpl.changed(iFrame)) 2048 else 1024)
    }
    // A defaulted argument gets both low bits of its slot, such as 0x6000 for visibleCount, so it
    // does not block skipping.
    val visibleCountDefault = defaults and 0x10
    if (visibleCountDefault != 0) {
        dirty = dirty or 0x6000
    } else if ((changed and 0x6000) == 0) {
        dirty = dirty or (if (composerImpl.changed(visibleCount)) 16384 else 8192)
    }
    // The slots for itemModifier and drawBounds are always filled with 0x30000 and 0xc00000,
    // without asking the composer.
    val withItemModifier = dirty or 0x30000
    var dirtyFull = (if ((changed and 0x180000) == 0) {
        withItemModifier or (if (composerImpl.changed(contentDescription)) 1048576 else 524288)
    } else {
        withItemModifier
    }) or 0xc00000
    if ((changed and 0x6000000) == 0) {
        // color is only compared when defaults bit 0x100 is clear; with the default it reads as
        // 33554432, the unchanged value.
        dirtyFull = dirtyFull or
            (if ((defaults and 0x100) == 0 && composerImpl.changed(color)) 67108864 else 33554432)
    }
    val indexDefault = defaults and 0x200
    if (indexDefault != 0) {
        dirtyFull = dirtyFull or 0x30000000
    } else if ((changed and 0x30000000) == 0) {
        dirtyFull = dirtyFull or (if (composerImpl.changed(index)) 536870912 else 268435456)
    }
    val scrollDefault = 0x400 and defaults
    var dirty1: Int
    if (scrollDefault != 0) {
        dirty1 = changed1 or 6
    } else if ((changed1 and 6) == 0) {
        dirty1 = changed1 or (if (composerImpl.changed(scrollableState)) 4 else 2)
    } else {
        dirty1 = changed1
    }
    val dimensionDefault = defaults and 0x800
    if (dimensionDefault != 0) {
        dirty1 = dirty1 or 0x30
    } else if ((changed1 and 0x30) == 0) {
        dirty1 = dirty1 or (if (composerImpl.changed(dimension)) 32 else 16)
    }

    val itemModifierUsed: Modifier.Companion
    val padding: PaddingValues
    // Skips only when the force bit is clear and every slot's low bit is set in both words (for
    // example, dirty1 masked with 0x13 must equal 0x12) and the composer allows skipping;
    // itemModifier and drawBounds are then kept as passed.
    if ((dirtyFull and 0x12492493) == 306783378 && (dirty1 and 0x13) == 18 && composerImpl.isSkipping()) {
        composerImpl.skipToGroupEnd()
        itemModifierUsed = itemModifier
        padding = drawBounds
    } else {
        composerImpl.startDefaults()
        val companion = Modifier.Companion
        // Bit 0 of changed with valid defaults keeps the values passed in, such as those the
        // restart block stores, instead of recomputing them.
        if ((changed and 1) != 0 && !composerImpl.getDefaultsInvalid()) {
            composerImpl.skipToGroupEnd()
            if ((defaults and 0x100) != 0) {
                // Clearing bits 25–27 returns color's slot to unknown when color came from a
                // default.
                dirtyFull = dirtyFull and 0xf1ffffff.toInt()
            }
            itemModifierUsed = itemModifier
            padding = drawBounds
        } else {
            // Defaults: visibleCount 3, color from the theme's dividerColor, index 1, scrolling on
            // and dimension 150; padding and itemModifierUsed are set here whatever drawBounds and
            // itemModifier hold.
            visibleCount = if (visibleCountDefault != 0) 3 else visibleCount
            padding = androidx.compose.foundation.layout.f.a(0.0f, 8.0f, 1)
            if ((defaults and 0x100) != 0) {
                color = (composerImpl.consume(ThemeColorLocals.localThemeColors) as ThemeColors).dividerColor()
                dirtyFull = dirtyFull and 0xf1ffffff.toInt()
            }
            if (indexDefault != 0) {
                index = 1
            }
            if (scrollDefault != 0) {
                scrollableState = true
            }
            if (dimensionDefault != 0) {
                dimension = 150.0f
            }
            itemModifierUsed = companion
        }
        composerImpl.endDefaults()

        // Blank entries on both ends let the first and last items reach the centre
        val base = colorFilter.let { visibleCount / 2 }
        val all = mutableListOf<String>()

        repeat(base) {
            all.add("")
        }
        all.addAll(items)
        repeat(base) {
            all.add("")
        }

        // Shifting right by 9 and masking with 0xe moves iFrame's slot from bits 10–12 to the
        // first-argument slot.
        val listState = ListStates.rememberListState(iFrame, (dirtyFull shr 9) and 0xe, 2, composerImpl)
        val snapPosition = SnapPosition.Center.INSTANCE
        val listStateChanged = composerImpl.changed(listState)
        var snapProvider = composerImpl.rememberedValue()
        val empty = Composer.Companion.Empty
        // The snap provider and then the fling behaviour are rebuilt only when their inputs
        // change; the fling depends on the provider, the decay spec and the density.
        if (listStateChanged || snapProvider === empty) {
            snapProvider = ListSnapLayoutInfoProvider(listState, snapPosition)
            composerImpl.updateRememberedValue(snapProvider)
        }
        val layoutInfoProvider = snapProvider as SnapLayoutInfoProvider
        val density = composerImpl.consume(CompositionLocals.localDensity) as Density
        val decaySpec = DecaySpecs.rememberSplineDecay(composerImpl)
        val flingChanged = composerImpl.changed(layoutInfoProvider) or
            composerImpl.changed(decaySpec) or
            composerImpl.changed(density)
        var fling = composerImpl.rememberedValue()
        if (flingChanged || fling === empty) {
            val spring = AnimationSpecs.spring(400.0f, null, 5)
            fling = SnapFlingBehavior(layoutInfoProvider, decaySpec, spring)
            composerImpl.updateRememberedValue(fling)
        }
        val flingBehavior = fling as FlingBehavior

        // Measured height of one item in pixels
        composerImpl.startReplaceGroup(-96819585)
        // Remembered once with no keys and starting at 0; it is handed to WheelPickerItems, and
        // itemHeightDp follows whatever pixel count it holds.
        var heightState = composerImpl.rememberedValue()
        if (heightState === empty) {
            heightState = States.mutableStateOf(0, SnapshotPolicies.structural)
            composerImpl.updateRememberedValue(heightState)
        }
        val itemHeight = heightState as MutableState
        composerImpl.end(false)
        val itemHeightDp = DpConversions.pxToDp(composerImpl, (itemHeight.value as Number).toInt())
        val top = padding.calculateTopPadding()
        // Top and bottom padding are summed, for example 8 + 8 = 16, then converted at the current
        // density and truncated, so 16 at density 1.5 gives 24.
        val verticalPadding = padding.calculateBottomPadding() + top
        composerImpl.startReplaceGroup(-1516162390)
        val verticalPaddingPx =
            (composerImpl.consume(CompositionLocals.localDensity) as Density).toPx(verticalPadding).toInt()

        // Vertical fade towards the top and bottom edges
        var gradient = ComposerGroups.switchReplaceGroup(composerImpl, false, -96811963)
        // Nothing keys this, so it is built once; the stops run transparent, black, transparent at
        // 0, 0.5 and 1.
        if (gradient === empty) {
            val colorStops = arrayOf(
                Pair(0.0f, Color(Color.Transparent)),
                Pair(0.5f, Color(Color.Black)),
                Pair(1.0f, Color(Color.Transparent)),
            )
            val start = Offsets.offset(0.0f, 0.0f)
            val end = Offsets.offset(0.0f, Float.POSITIVE_INFINITY)
            val colors = ArrayList<Color>(colorStops.size)
            for (stop in colorStops) {
                colors.add(Color(stop.second.value))
            }
            val stops = ArrayList<Float>(colorStops.size)
            for (stop in colorStops) {
                stops.add(stop.first)
            }
            gradient = LinearGradient(colors, stops, start, end)
            composerImpl.updateRememberedValue(gradient)
        }
        val fadeBrush = gradient as Brush
        composerImpl.end(false)

        composerImpl.startReplaceGroup(-96805549)
        // 0x1c00 is iFrame's slot, and 2048 there means iFrame changed, so a new selection also
        // rebuilds the scroll effect.
        val selectionDirty = dirtyFull and 0x1c00
        val scrollChanged = composerImpl.changed(listState) or (selectionDirty == 2048)
        var scrollEffect = composerImpl.rememberedValue()
        if (scrollChanged || scrollEffect === empty) {
            scrollEffect = ScrollToSelectionEffect(listState, iFrame, null)
            composerImpl.updateRememberedValue(scrollEffect)
        }
        val scrollBlock = scrollEffect as Function2<*, *, *>
        composerImpl.end(false)
        Effects.launchedEffect(composerImpl, scrollBlock, iFrame)

        composerImpl.startReplaceGroup(-96801952)
        // onChange's slot reading 256 also rebuilds this effect, so a new callback is captured.
        val changeDirty = composerImpl.changed(listState) or
            (selectionDirty == 2048) or
            ((dirtyFull and 0x380) == 256)
        var changeEffect = composerImpl.rememberedValue()
        if (changeDirty || changeEffect === empty) {
            changeEffect = SelectionChangeEffect(listState, iFrame, onChange, null)
            composerImpl.updateRememberedValue(changeEffect)
        }
        val changeBlock = changeEffect as Function2<*, *, *>
        composerImpl.end(false)
        Effects.launchedEffectWithKeys(listState, iFrame, changeBlock, composerImpl)

        // Box holding the list and both dividers
        val boxModifier = androidx.compose.ui.platform.e.a(size, "picker")
        val measurePolicy = BoxLayouts.measurePolicy(Alignment.Companion.topStart, false)
        val keyHash = composerImpl.compoundKeyHash
        val localMap = composerImpl.currentCompositionLocalMap()
        val materialized = androidx.compose.ui.c.c(composerImpl, boxModifier)
        val nodeFactory = ComposeUiNode.Companion.nodeFactory
        // A node is created only while inserting; on later passes the existing node is reused and
        // Updaters.set applies the measure policy, locals and modifier again.
        composerImpl.startReusableNode()
        if (composerImpl.inserting) {
            composerImpl.createNode(nodeFactory)
        } else {
            composerImpl.useNode()
        }
        Updaters.set(composerImpl, ComposeUiNode.Companion.setMeasurePolicy, measurePolicy)
        Updaters.set(composerImpl, ComposeUiNode.Companion.setResolvedCompositionLocals, localMap)
        val setKeyHash = ComposeUiNode.Companion.setCompositeKeyHash
        if (composerImpl.inserting || composerImpl.rememberedValue() != keyHash) {
            NodeUpdates.updateCompositeKeyHash(keyHash, composerImpl, keyHash, setKeyHash)
        }
        Updaters.set(composerImpl, ComposeUiNode.Companion.setModifier, materialized)

        val horizontal = Alignment.Companion.centerHorizontally
        // The list modifier starts from companion, not size, and gets visibleCount * itemHeightDp,
        // for example 3 × 40 = 120, before FadeMaskDraw with fadeBrush.
        val listModifier = androidx.compose.ui.draw.a.c(
            androidx.compose.ui.graphics.a.b(
                androidx.compose.foundation.layout.h.e(companion, visibleCount * itemHeightDp),
                0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0L, null, false, 65535
            ),
            FadeMaskDraw(2, fadeBrush)
        )
        composerImpl.startReplaceGroup(-246638339)
        // The content is remembered again when all's instance or verticalPaddingPx changes, or
        // when the slots of drawBounds, itemModifier, index, contentDescription or dimension read
        // as changed.
        val contentChanged = composerImpl.changedInstance(all) or
            ((dirtyFull and 0x1c00000) == 8388608) or
            composerImpl.changed(verticalPaddingPx) or
            ((0x70000 and dirtyFull) == 131072) or
            ((0x70000000 and dirtyFull) == 536870912) or
            (((0x380000 and dirtyFull) xor 0x180000) > 1048576 && composerImpl.changed(contentDescription) ||
                (dirtyFull and 0x180000) == 1048576) or
            ((dirty1 and 0x70) == 32)
        var content = composerImpl.rememberedValue()
        val width: Float
        if (!contentChanged && content !== empty) {
            width = dimension
        } else {
            width = dimension
            val pickerItems = WheelPickerItems(
                all, padding, verticalPaddingPx, itemModifierUsed, index, contentDescription, itemHeight, width
            )
            composerImpl.updateRememberedValue(pickerItems)
            content = pickerItems
        }
        val listContent = content as Function1<*, *>
        composerImpl.end(false)
        // Shifting dirty1 left by 21 and masking with 0x1c00000 lifts scrollableState's slot from
        // bits 1–3 to bits 22–24 of the flags.
        LazyColumns.lazyColumn(
            listModifier, listState, null, null, horizontal, flingBehavior, scrollableState, listContent,
            composerImpl, ((dirty1 shl 21) and 0x1c00000) or 0x30000, 28
        )

        // Dividers above and below the centred item
        val dividerThickness = 2.0f
        val topDivider = androidx.compose.foundation.layout.h.e(companion, dividerThickness)
        // A NaN width, checked with dpEquals, goes through h.d with 1.0f, and any other width
        // through h.q; e.d gets base * itemHeightDp, so base 1 and 40 give 40 here and 80 for the
        // bottom divider.
        val topModifier = androidx.compose.foundation.layout.e.d(
            if (Dps.dpEquals(width, Float.NaN)) {
                androidx.compose.foundation.layout.h.d(topDivider, 1.0f)
            } else {
                androidx.compose.foundation.layout.h.q(topDivider, width)
            },
            0.0f, base * itemHeightDp, 1
        )
        // Moves color's slot from bits 25–27 to bits 4–6, divider's second-argument slot; for
        // example, 0x4000000 becomes 0x20.
        val colorFlags = (dirtyFull shr 21) and 0x70
        Dividers.divider(topModifier, color, composerImpl, colorFlags, 0)
        val bottomDivider = androidx.compose.foundation.layout.h.e(companion, dividerThickness)
        Dividers.divider(
            androidx.compose.foundation.layout.e.d(
                if (Dps.dpEquals(width, Float.NaN)) {
                    androidx.compose.foundation.layout.h.d(bottomDivider, 1.0f)
                } else {
                    androidx.compose.foundation.layout.h.q(bottomDivider, width)
                },
                0.0f, (base + 1) * itemHeightDp, 1
            ),
            color, composerImpl, colorFlags, 0
        )
        composerImpl.end(true)
        dimension = width
    }
    val scope = composerImpl.endRestartGroup()
    // The restart block gets the resolved values, for example visibleCount 3 rather than
    // colorFilter, along with the original changed, changed1 and defaults.
    if (scope != null) {
        scope.updateBlock = WheelPickerRestart(
            size, items, onChange, iFrame, visibleCount, itemModifierUsed, contentDescription, padding,
            color, index, scrollableState, dimension, changed, changed1, defaults
        )
    }
}
