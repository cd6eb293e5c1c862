/*
 * Renders a horizontal pager by resolving its arguments and passing them to PagerLayout.layout,
 * with per-parameter change flags packed into ints. Each parameter owns a small bit slot in dirty,
 * or in keyDirty for the later ones. The caller's changed value fills that slot, or group.changed
 * decides it, or a set bit in defaults marks it as taking a default. If every slot reads as
 * unchanged and the composer is skipping, the body is skipped; otherwise defaults are filled in,
 * the fling behavior and nested-scroll connection are remembered, and the layout runs. All of this
 * happens inside the restart group, whose block receives the resolved values.
 */
package unnamed

import androidx.compose.ui.Modifier

object ChartComposables {
    fun drawChart(
        state: PagerState,
        modifier: Modifier,
        contentPadding: PaddingInsets?,
        pageSize: PageSize?,
        beyondBoundsPageCount: Int,
        pageSpacing: Float,
        verticalAlignment: Alignment.Vertical?,
        flingBehavior: FlingBehavior?,
        userScrollEnabled: Boolean,
        key: ((Int) -> Any)?,
        nestedScrollConnection: PagerNestedScrollConnection?,
        snapPosition: SnapPosition.Start?,
        pageContent: ComposableContent,
        composer: Composer,
        changed: Int,
        defaults: Int,
    ) {
        // Opens the restartable group that every later skip, default step and remembered value in
        // this call belongs to; endRestartGroup at the end closes it.
        val group = composer.startRestartGroup(1870896258)
        var dirty: Int
        // The slot for state is bits 1–2 (mask 6). When the caller left it zero, the group is
        // asked, giving 4 for changed or 2 for unchanged; e.g. changed=0 with an unchanged state
        // makes dirty 2.
        if ((changed and 6) == 0) {
            dirty = (if (group.changed(state)) 4 else 2) or changed
        } else {
            dirty = changed
        }
        if ((changed and 0x30) == 0) {
            dirty = dirty or (if (group.changed(modifier)) 32 else 16)
        }
        // Bit 4 in defaults means contentPadding takes its default: its slot is filled with 0x180
        // so it never blocks skipping, and the zero padding itself is built in the defaults
        // branch.
        val paddingDefault = defaults and 4
        var padding: PaddingInsets?
        if (paddingDefault != 0) {
            dirty = dirty or 0x180
            padding = contentPadding
        } else if ((changed and 0x180) == 0) {
            padding = contentPadding
            dirty = dirty or (if (group.changed(contentPadding)) 256 else 128)
        } else {
            padding = contentPadding
        }
        val pageSizeDefault = defaults and 8
        var size: PageSize?
        if (pageSizeDefault != 0) {
            dirty = dirty or 0xc00
            size = pageSize
        } else if ((changed and 0xc00) == 0) {
            size = pageSize
            dirty = dirty or (if (group.changed(pageSize)) 2048 else 1024)
        } else {
            size = pageSize
        }
        // beyondBoundsPageCount, pageSpacing, verticalAlignment and userScrollEnabled follow the
        // same pattern: a default bit fills the whole slot, and otherwise the group is consulted
        // only if the caller gave no answer.
        val pageCountDefault = 0x10 and defaults
        if (pageCountDefault != 0) {
            dirty = dirty or 0x6000
        } else if ((changed and 0x6000) == 0) {
            dirty = dirty or (if (group.changed(beyondBoundsPageCount)) 16384 else 8192)
        }
        val spacingDefault = 0x20 and defaults
        if (spacingDefault != 0) {
            dirty = dirty or 0x30000
        } else if ((changed and 0x30000) == 0) {
            dirty = dirty or (if (group.changed(pageSpacing)) 131072 else 65536)
        }
        val alignmentDefault = defaults and 0x40
        if (alignmentDefault != 0) {
            dirty = dirty or 0x180000
        } else if ((changed and 0x180000) == 0) {
            dirty = dirty or (if (group.changed(verticalAlignment)) 1048576 else 524288)
        }
        // flingBehavior is never passed to group.changed; when the caller left its slot empty,
        // 0x400000 is set directly.
        if ((changed and 0xc00000) == 0) {
            dirty = dirty or 0x400000
        }
        val scrollEnabledDefault = 0x100 and defaults
        if (scrollEnabledDefault != 0) {
            dirty = dirty or 0x6000000
        } else if ((changed and 0x6000000) == 0) {
            dirty = dirty or (if (group.changed(userScrollEnabled)) 67108864 else 33554432)
        }
        val allDirty = dirty or 0x30000000
        val keyDefault = 0x400 and defaults
        // keyDirty is a second flag word. It is 3078 when key is defaulted, and otherwise 0xc00
        // plus 4 or 2 from changedInstance(key); 0x190 is added in both cases, so an unchanged,
        // non-default key gives 0xd92.
        val keyDirty = (if (keyDefault != 0) 3078 else (0xc00 or (if (group.changedInstance(key)) 4 else 2))) or 0x190
        var beyondCount = beyondBoundsPageCount
        var spacing = pageSpacing
        var scrollEnabled = userScrollEnabled
        val fling: FlingBehavior?
        val pageKey: ((Int) -> Any)?
        val position: SnapPosition.Start?
        val alignment: Alignment.Vertical?
        val connection: PagerNestedScrollConnection?
        if ((allDirty and 0x12492493) == 306783378 && (keyDirty and 0x493) == 1170 && group.isSkipping()) {
            // Reached only when the masked bits equal 0x12492493-with-bit-0-cleared and 0x492,
            // meaning bit 0 is clear and each tested slot reads 2. For example, 0xd92 and 0x493
            // gives 0x492 and passes, while a changed key gives 0xd94, yields 0x490 and forces the
            // body to run. The passed-in values are kept for the restart block.
            group.skipToGroupEnd()
            fling = flingBehavior
            pageKey = key
            position = snapPosition
            alignment = verticalAlignment
            connection = nestedScrollConnection
        } else {
            group.startDefaults()
            val finalDirty: Int
            val finalKeyDirty: Int
            // When bit 0 of changed is set and the defaults are still valid, the arguments are
            // used as given and no defaults are recomputed.
            if ((changed and 1) != 0 && !group.getDefaultsInvalid()) {
                group.skipToGroupEnd()
                // Clearing 0x01c00000 drops flingBehavior's slot, and clearing 0x70 in keyDirty
                // drops its bits 4–6, before the flags are repacked for the layout call.
                finalDirty = allDirty and 0xfe3fffff.toInt()
                finalKeyDirty = keyDirty and 0x70.inv()
                alignment = verticalAlignment
                fling = flingBehavior
                pageKey = key
                connection = nestedScrollConnection
                position = snapPosition
            } else {
                // Fresh defaults are zero padding, PageSize.Fill, no beyond-bounds pages, zero
                // spacing and vertically centered alignment; arguments whose defaults bit is clear
                // are kept.
                if (paddingDefault != 0) {
                    val zero = 0f
                    padding = PaddingInsets(zero, zero, zero, zero)
                }
                size = if (pageSizeDefault != 0) PageSize.Fill else size
                beyondCount = if (pageCountDefault != 0) 0 else beyondCount
                spacing = if (spacingDefault != 0) 0f else spacing
                alignment = if (alignmentDefault != 0) AlignmentDefaults.Companion.centerVertically else verticalAlignment
                // stateDirty keeps only state's slot. In the test below, slot 0 makes 0 xor 6 = 6
                // > 4, so group.changed(state) is asked. Slot 4 counts as changed through 4 and 6
                // == 4. Slot 2 gives 2 xor 6 = 4 and 2 and 6 = 2, so it counts as unchanged.
                val stateDirty = (allDirty and 0xe) or 0x30000
                val snapDistance = SnapDistance(0)
                val decay = DecaySpecs.rememberDecay(group)
                val threshold: Any? = AnimationThresholds.visibility
                val spring = SpringSpecs.spring(400.0f, 1.0f, 1)
                // Density and layout direction are read from composition locals, so a change in
                // either also rebuilds the fling behavior.
                val density = group.consume(CompositionLocals.density) as Density
                val layoutDirection = group.consume(CompositionLocals.layoutDirection) as LayoutDirection
                val flingInvalid = ((((stateDirty and 0xe) xor 6) > 4 && group.changed(state)) || (stateDirty and 6) == 4) or
                    group.changed(decay) or group.changed(spring) or group.changed(snapDistance)
                val flingChanged = group.changed(density) or flingInvalid or group.changed(layoutDirection)
                // The snap fling is rebuilt only when state, decay, spring, snap distance, density
                // or layout direction changed, or when nothing is remembered yet; otherwise the
                // remembered instance is reused.
                var rememberedFling = group.rememberedValue()
                val empty = Composer.Companion.Empty
                if (flingChanged || rememberedFling === empty) {
                    val layoutInfo = PagerSnapLayoutInfo(state, layoutDirection)
                    val snapProvider = PagerSnapProvider(state, layoutInfo, snapDistance)
                    val flingThreshold = SnapFlingDefaults.threshold
                    rememberedFling = SnapFling(snapProvider, decay, spring)
                    group.updateRememberedValue(rememberedFling)
                }
                fling = rememberedFling as FlingBehavior
                finalDirty = 0xfe3fffff.toInt() and allDirty
                // The remaining defaults are scrolling enabled and no page key; snap position is
                // set to SnapPosition.Start in this branch whatever snapPosition was passed.
                scrollEnabled = if (scrollEnabledDefault != 0) true else scrollEnabled
                pageKey = if (keyDefault != 0) null else key
                val orientation = Orientation.Horizontal
                val connectionDirty = (allDirty and 0xe) or 0x1b0
                val connectionInvalid = (((connectionDirty and 0xe) xor 6) > 4 && group.changed(state)) || (connectionDirty and 6) == 4
                // The connection depends only on state and a fixed horizontal orientation, so it
                // is recreated only when the same slot test judges state changed, or when nothing
                // is remembered.
                var rememberedConnection = group.rememberedValue()
                if (connectionInvalid || rememberedConnection === empty) {
                    rememberedConnection = PagerNestedScrollConnection(state, orientation)
                    group.updateRememberedValue(rememberedConnection)
                }
                connection = rememberedConnection as PagerNestedScrollConnection
                finalKeyDirty = keyDirty and 0x70.inv()
                position = SnapPosition.Start
            }
            group.endDefaults()
            val orientation = Orientation.Horizontal
            // Moves each slot to the position of its argument in PagerLayout.layout. For example,
            // modifier's bits 4–6 shift right by 3 into bits 1–3, since modifier comes first, and
            // state's bits 1–3 shift left by 3 into bits 4–6. Padding's bits stay at 0x380, and
            // 0x6000 is added as a fixed value.
            val shifted = finalDirty shl 9
            PagerLayout.layout(
                modifier, state, padding, orientation, fling, scrollEnabled, beyondCount, spacing, size, connection,
                pageKey, alignment, position, pageContent, group,
                ((finalDirty shr 3) and 0xe) or 0x6000 or ((finalDirty shl 3) and 0x70) or (finalDirty and 0x380) or
                    ((finalDirty shr 18) and 0x1c00) or ((finalDirty shr 6) and 0x380000) or (0x1c00000 and shifted) or
                    (shifted and 0xe000000) or ((finalDirty shl 18) and 0x70000000),
                ((finalDirty shr 9) and 0x1c00) or (((finalKeyDirty shl 3) and 0x70) or 0x180) or 0x36000,
            )
        }
        // If endRestartGroup returns a scope, its block becomes a DrawChartRestarter holding the
        // resolved values together with the original changed and defaults flags.
        val scope = group.endRestartGroup()
        if (scope != null) {
            scope.block = DrawChartRestarter(
                state, modifier, padding, size, beyondCount, spacing, alignment, fling, scrollEnabled, pageKey,
                connection, position, pageContent, changed, defaults,
            )
        }
    }
}
