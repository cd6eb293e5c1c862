/*
 * Draws a two-position toggle control and defines the sizes it uses. SelectableOption resolves
 * default colors and keeps a remembered drag state with two anchors, unchecked at 0 and checked at
 * VerticalGap in pixels. Two launched effects keep that state in line with the checked argument,
 * and a draggable box is laid out around OptionLabel. OptionLabel paints the track and a circular
 * thumb whose colors depend on enabled and checked, raises the thumb while interactions are active
 * and places it at the offset the drag state supplies. Both functions use the caller's change bits
 * to skip work when nothing changed.
 */
package unnamed

import androidx.compose.material.MinimumInteractiveModifier
import androidx.compose.ui.Modifier
import java.util.LinkedHashMap
import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.Dp

object SelectableOptionStyle {
    @JvmField
    val LargeSpacing: Float = 34f

    @JvmField
    val SmallSpacing: Float = 14f

    @JvmField
    val MediumSpacing: Float = 20f

    @JvmField
    val IconSize: Float = 24f

    @JvmField
    val BorderWidth: Float = 2f

    /**
     * OuterPadding and InnerPadding reuse the 34 and 20 spacings, so VerticalGap is 34 - 20 = 14,
     * the drag travel before conversion to pixels.
     */
    @JvmField
    val OuterPadding: Float = LargeSpacing

    @JvmField
    val InnerPadding: Float = MediumSpacing

    @JvmField
    val VerticalGap: Float = OuterPadding - InnerPadding

    /**
     * Animation spec handed to the drag state when it is created.
     */
    @JvmField
    val OffsetAnimationSpec: TweenAnimation<Float> = TweenAnimation(100, null, 6)

    /**
     * MinContentWeight and ExpandedWeight serve as the thumb's resting and active elevations, 1
     * and 6.
     */
    @JvmField
    val MinContentWeight: Float = 1f

    @JvmField
    val ExpandedWeight: Float = 6f

    /**
     * Converted to pixels and used as the drag state's velocity threshold, e.g. 250 px at a
     * density of 2.
     */
    @JvmField
    val AnimationDuration: Float = 125f

    /**
     * Each parameter has a three-bit slot in changed and dirty, starting at bit 1: checked 0x6,
     * onCheckedChange 0x30, modifier 0x180, enabled 0xc00 and colors 0xe000. Within a slot, 2
     * means unchanged, 4 changed and 6 static, and bit 0 of changed forces recomposition. Bits 4
     * and 8 of defaults mark modifier and enabled as omitted.
     */
    @JvmStatic
    fun SelectableOption(
        checked: Boolean,
        onCheckedChange: Function1<*, *>?,
        modifier: Modifier?,
        enabled: Boolean,
        colors: ToggleColors?,
        composer: Composer,
        changed: Int,
        defaults: Int
    ) {
        // The fixed group key keeps this function's remembered slots apart from those of other
        // groups.
        val composerImpl = composer.startRestartGroup(25866825)
        var dirty: Int
        // A parameter is compared only when the caller left its slot empty; e.g. changed 0 and a
        // new checked value give dirty 4, an unchanged one gives 2.
        if ((changed and 6) == 0) {
            dirty = (if (composerImpl.changedBoolean(checked)) 4 else 2) or changed
        } else {
            dirty = changed
        }
        if ((changed and 0x30) == 0) {
            dirty = dirty or (if (composerImpl.changedInstance(onCheckedChange)) 32 else 16)
        }
        val modifierDefault = defaults and 4
        var currentModifier: Modifier?
        if (modifierDefault != 0) {
            // An omitted modifier is marked static, since its default value never changes.
            dirty = dirty or 0x180
            currentModifier = modifier
        } else if ((changed and 0x180) == 0) {
            currentModifier = modifier
            dirty = dirty or (if (composerImpl.changed(modifier)) 256 else 128)
        } else {
            currentModifier = modifier
        }
        val enabledDefault = defaults and 8
        if (enabledDefault != 0) {
            dirty = dirty or 0xc00
        } else if ((changed and 0xc00) == 0) {
            dirty = dirty or (if (composerImpl.changedBoolean(enabled)) 2048 else 1024)
        }
        // The colors slot is always marked static here, and the next slot is set to unchanged
        // (0x10000) unless the caller already filled it.
        var fullDirty = dirty or 0x6000
        if ((changed and 0x30000) == 0) {
            fullDirty = 0x16000 or dirty
        }
        var currentEnabled = enabled
        val resolvedColors: ToggleColors?
        if ((0x12493 and fullDirty) == 74898 && composerImpl.isSkipping()) {
            composerImpl.skipToGroupEnd()
            resolvedColors = colors
        } else {
            composerImpl.startDefaults()
            var baseModifier: Modifier = Modifier
            val maskedDirty: Int
            // When bit 0 is set and the stored defaults are still valid, default resolution is
            // skipped and the caller's colors are kept.
            if ((changed and 1) != 0 && !composerImpl.isDefaultsInvalid()) {
                composerImpl.skipToGroupEnd()
                maskedDirty = fullDirty and 0x70000.inv()
                resolvedColors = colors
            } else {
                if (modifierDefault != 0) {
                    currentModifier = baseModifier
                }
                // An omitted enabled becomes true, just as an omitted modifier becomes plain
                // Modifier.
                currentEnabled = if (enabledDefault != 0) true else currentEnabled
                val paletteLocal = PaletteLocals.localPalette
                // The checked thumb uses the palette's secondary variant color, and the unchecked
                // thumb uses the surface color.
                val checkedThumb = ((composerImpl.consume(paletteLocal) as Palette).secondaryVariantState.value as Color).value
                val surface = (composerImpl.consume(paletteLocal) as Palette).surface()
                val onSurface = (composerImpl.consume(paletteLocal) as Palette).onSurface()
                val contentColorLocal = ContentColorLocals.localContentColor
                // Disabled colors are composited over the surface color.
                val firstContentColor = (composerImpl.consume(contentColorLocal) as Color).value
                if ((composerImpl.consume(paletteLocal) as Palette).isLight()) {
                    ColorMath.luminance(firstContentColor)
                } else {
                    ColorMath.luminance(firstContentColor)
                }
                val disabledCheckedThumb = ColorMath.compositeOver(Color.withAlpha(0.38f, checkedThumb), (composerImpl.consume(paletteLocal) as Palette).surface())
                val secondContentColor = (composerImpl.consume(contentColorLocal) as Color).value
                if ((composerImpl.consume(paletteLocal) as Palette).isLight()) {
                    ColorMath.luminance(secondContentColor)
                } else {
                    ColorMath.luminance(secondContentColor)
                }
                val disabledCheckedTrackBase = ColorMath.compositeOver(Color.withAlpha(0.38f, checkedThumb), (composerImpl.consume(paletteLocal) as Palette).surface())
                val thirdContentColor = (composerImpl.consume(contentColorLocal) as Color).value
                if ((composerImpl.consume(paletteLocal) as Palette).isLight()) {
                    ColorMath.luminance(thirdContentColor)
                } else {
                    ColorMath.luminance(thirdContentColor)
                }
                val disabledUncheckedThumb = ColorMath.compositeOver(Color.withAlpha(0.38f, surface), (composerImpl.consume(paletteLocal) as Palette).surface())
                val fourthContentColor = (composerImpl.consume(contentColorLocal) as Color).value
                if ((composerImpl.consume(paletteLocal) as Palette).isLight()) {
                    ColorMath.luminance(fourthContentColor)
                } else {
                    ColorMath.luminance(fourthContentColor)
                }
                val disabledUncheckedTrackBase = ColorMath.compositeOver(Color.withAlpha(0.38f, onSurface), (composerImpl.consume(paletteLocal) as Palette).surface())
                // Track colors are thumb colors with lowered alpha, 54% for checked and 38% for
                // unchecked. The disabled tracks apply the same alpha again on top of bases that
                // were already composited over the surface.
                val checkedTrack = Color.withAlpha(0.54f, checkedThumb)
                val uncheckedTrack = Color.withAlpha(0.38f, onSurface)
                val disabledCheckedTrack = Color.withAlpha(0.54f, disabledCheckedTrackBase)
                val disabledUncheckedTrack = Color.withAlpha(0.38f, disabledUncheckedTrackBase)
                resolvedColors = ToggleColors(
                    checkedThumb,
                    checkedTrack,
                    surface,
                    uncheckedTrack,
                    disabledCheckedThumb,
                    disabledCheckedTrack,
                    disabledUncheckedThumb,
                    disabledUncheckedTrack
                )
                // Slot five (0x70000) is cleared once defaults are resolved, so it cannot leak
                // into the bits passed on to the label.
                maskedDirty = fullDirty and 0x70000.inv()
            }
            composerImpl.endDefaults()
            val empty = Composer.Empty
            composerImpl.startReplaceGroup(-1604953567)
            val rememberedSource = composerImpl.rememberedValue()
            // One remembered interaction source is shared by the toggle modifier, the drag
            // modifier and the thumb ripple, so all of them report into the same source.
            val interactionSource = (if (rememberedSource === empty) InteractionSources.remembered(composerImpl) else rememberedSource) as InteractionTracker
            composerImpl.end(false)
            val densityLocal = UiLocals.localDensity
            // The checked anchor's position: the VerticalGap of 14 becomes 28 px at density 2.
            val travelPx = (composerImpl.consume(densityLocal) as DensityScale).toPx(VerticalGap)
            var rememberedDragging = composerImpl.rememberedValue()
            if (rememberedDragging === empty) {
                // Starts as false and is handed to the sync effect; its value is also a key of the
                // animation effect, so flipping it restarts that effect.
                rememberedDragging = StateFactory.mutableStateOf(false, EqualityPolicies.structural)
                composerImpl.updateRememberedValue(rememberedDragging)
            }
            val forceAnimationCheck = rememberedDragging as MutableState<*>
            val velocityPx = (composerImpl.consume(densityLocal) as DensityScale).toPx(AnimationDuration)
            // The drag state is rebuilt whenever the travel or the velocity in pixels changes,
            // e.g. after a density change; otherwise it is kept across recompositions.
            val keysChanged = composerImpl.changedFloat(travelPx) or composerImpl.changedFloat(velocityPx)
            var rememberedState = composerImpl.rememberedValue()
            if (keysChanged || rememberedState === empty) {
                // Anchors: unchecked at the start, checked at the end of the travel.
                val anchorsBuilder = AnchorsBuilder(1)
                anchorsBuilder.at(0.0f, false)
                anchorsBuilder.at(travelPx, true)
                val anchorMap = anchorsBuilder.anchors as LinkedHashMap<*, *>
                val anchors = AnchorMap(anchorMap)
                val newState = DragAnchorState(
                    checked,
                    PositionalThreshold.INSTANCE,
                    VelocityThreshold(velocityPx),
                    OffsetAnimationSpec,
                    ConfirmAll.INSTANCE
                )
                newState.anchorsState.value = anchors
                // Snaps the new state to the anchor for checked without animation. If the lock is
                // already held, both the snap and setCurrentValue are skipped, and a NaN position
                // leaves the offset alone but still sets the current value.
                val lock = newState.dragMutex.lock
                if (lock.tryLock()) {
                    try {
                        val dragScope = newState.dragScope
                        val targetOffset = newState.currentAnchors().positionOf(checked)
                        if (!targetOffset.isNaN()) {
                            dragScope.dragTo(targetOffset, 0.0f)
                            newState.setDragTarget(null)
                        }
                        newState.setCurrentValue(checked)
                    } finally {
                        lock.unlock(null)
                    }
                }
                composerImpl.updateRememberedValue(newState)
                rememberedState = newState
            }
            val state = rememberedState as DragAnchorState<*>
            // The shift lines this function's slots up with OptionLabel's, and the 0x380 mask
            // below forwards only the enabled slot; e.g. a changed enabled (0x800) arrives as
            // 0x100, OptionLabel's changed-enabled bit.
            val labelDirty = maskedDirty shr 3
            val latestOnChange = StateFactory.rememberUpdatedState(onCheckedChange, composerImpl)
            // Equals 4 when checked was reported changed, which forces the animation effect to be
            // recreated.
            val checkedDirty = maskedDirty and 0xe
            val latestChecked = StateFactory.rememberUpdatedState(checked, composerImpl)
            // The sync effect is recreated when the state or either updated-state holder changes,
            // but it is launched keyed only on the state, so a running effect restarts only for a
            // new drag state.
            val syncChanged = composerImpl.changed(state) or composerImpl.changed(latestChecked) or composerImpl.changed(latestOnChange)
            var syncEffect = composerImpl.rememberedValue()
            if (syncChanged || syncEffect === empty) {
                syncEffect = CheckedSyncEffect(state, latestChecked, latestOnChange, forceAnimationCheck, null)
                composerImpl.updateRememberedValue(syncEffect)
            }
            Effects.launchedEffect(composerImpl, syncEffect as Function2<*, *, *>, state)
            val forceValue = forceAnimationCheck.value as Boolean
            val animateChanged = (checkedDirty == 4) or composerImpl.changed(state)
            var animateEffect = composerImpl.rememberedValue()
            if (animateChanged || animateEffect === empty) {
                animateEffect = CheckedAnimationEffect(checked, state, null)
                composerImpl.updateRememberedValue(animateEffect)
            }
            // Keyed on checked and the remembered flag, so this effect restarts whenever either
            // value changes.
            Effects.launchedEffect2(checked, forceValue, animateEffect as Function2<*, *, *>, composerImpl)
            val isRtl = composerImpl.consume(UiLocals.localLayoutDirection) == LayoutDir.Rtl
            // Without a callback the control gets no toggle modifier and no minimum touch-target
            // modifier, and dragging is turned off as well.
            val toggleModifier = if (onCheckedChange != null)
                androidx.compose.foundation.selection.e.a(checked, interactionSource, null, currentEnabled, SemanticRole(2), onCheckedChange)
            else baseModifier
            if (onCheckedChange != null) {
                val enforcementLocal = TouchTargetLocals.localEnforcement
                baseModifier = MinimumInteractiveModifier
            }
            // The caller's modifier comes first, then the touch-target modifier, then the toggle
            // behaviour.
            val combined = currentModifier!!.then(baseModifier).then(toggleModifier)
            val orientation = Axis.Horizontal
            val dragEnabled = currentEnabled && onCheckedChange != null
            val layoutModifier = androidx.compose.foundation.layout.h.j(
                androidx.compose.foundation.layout.f.f(
                    androidx.compose.foundation.layout.h.t(
                        AnchoredDrag.anchoredDraggable(
                            combined,
                            state.draggable,
                            orientation,
                            dragEnabled,
                            interactionSource,
                            false,
                            DragStoppedLambda(state, null),
                            isRtl,
                            32
                        ),
                        Alignments.Defaults.center,
                        2
                    ),
                    BorderWidth
                ),
                OuterPadding,
                InnerPadding
            )
            // The box places its child top-start; the track and thumb inside OptionLabel set their
            // own center and center-start alignment.
            val measurePolicy = BoxPolicies.rememberBoxPolicy(Alignments.Defaults.topStart, false)
            val keyHash = composerImpl.compoundKeyHash
            val localMap = composerImpl.currentLocalMap()
            val materialized = androidx.compose.ui.c.c(composerImpl, layoutModifier)
            val nodeFactory = NodeOps.Setters.create
            composerImpl.startReusableNode()
            // A new layout node is created only while inserting; otherwise the existing node is
            // reused and its properties are updated below.
            if (composerImpl.inserting) {
                composerImpl.createNode(nodeFactory)
            } else {
                composerImpl.useNode()
            }
            Updaters.set(composerImpl, NodeOps.Setters.setMeasurePolicy, measurePolicy)
            Updaters.set(composerImpl, NodeOps.Setters.setLocalMap, localMap)
            val keyHashSetter = NodeOps.Setters.setCompositeKeyHash
            // The compound key hash is written only on insert or when the remembered value differs
            // from it.
            if (composerImpl.inserting || composerImpl.rememberedValue() != keyHash) {
                KeyHashes.apply(keyHash, composerImpl, keyHash, keyHashSetter)
            }
            Updaters.set(composerImpl, NodeOps.Setters.setModifier, materialized)
            // The label is driven by the drag state's current value rather than by the checked
            // argument directly.
            val thumbChecked = state.currentValueState.value as Boolean
            val stateChanged = composerImpl.changed(state)
            var thumbPosition = composerImpl.rememberedValue()
            if (stateChanged || thumbPosition === empty) {
                thumbPosition = ThumbPositionLambda(state)
                composerImpl.updateRememberedValue(thumbPosition)
            }
            // 6 marks OptionLabel's box-scope slot as static; the rest comes from the forwarded
            // enabled slot.
            OptionLabel(
                thumbChecked,
                currentEnabled,
                resolvedColors!!,
                thumbPosition as Function0<*>,
                interactionSource,
                composerImpl,
                6 or (labelDirty and 0x380)
            )
            composerImpl.end(true)
        }
        // The restart block repeats the call with the resolved modifier and enabled values and the
        // original change and default masks.
        val scope = composerImpl.endRestartGroup()
        if (scope != null) {
            scope.updateBlock = SelectableOptionRestart(checked, onCheckedChange, currentModifier, currentEnabled, resolvedColors, changed, defaults)
        }
    }

    /**
     * Paints the track and thumb inside the enclosing box. The slots in changed are box scope,
     * checked, enabled, colors, thumbPosition and interactionSource, three bits each from bit 1,
     * with the same skip rule as SelectableOption.
     */
    @JvmStatic
    fun OptionLabel(
        checked: Boolean,
        enabled: Boolean,
        colors: ToggleColors,
        thumbPosition: Function0<*>,
        interactionSource: InteractionTracker,
        composer: Composer,
        changed: Int
    ) {
        val boxScope = androidx.compose.foundation.layout.c.a_4
        val composerImpl = composer.startRestartGroup(70908914)
        var dirty: Int
        if ((changed and 6) == 0) {
            dirty = (if (composerImpl.changed(boxScope)) 4 else 2) or changed
        } else {
            dirty = changed
        }
        if ((changed and 0x30) == 0) {
            dirty = dirty or (if (composerImpl.changedBoolean(checked)) 32 else 16)
        }
        if ((changed and 0x180) == 0) {
            dirty = dirty or (if (composerImpl.changedBoolean(enabled)) 256 else 128)
        }
        if ((changed and 0xc00) == 0) {
            dirty = dirty or (if (composerImpl.changed(colors)) 2048 else 1024)
        }
        if ((changed and 0x6000) == 0) {
            dirty = dirty or (if (composerImpl.changedInstance(thumbPosition)) 16384 else 8192)
        }
        val fullDirty = if ((0x30000 and changed) == 0) dirty or (if (composerImpl.changed(interactionSource)) 131072 else 65536) else dirty
        if ((fullDirty and 0x12493) == 74898 && composerImpl.isSkipping()) {
            composerImpl.skipToGroupEnd()
        } else {
            // The interaction list is remembered for the lifetime of this call site and handed to
            // the collector launched below; whether it is empty decides the elevation.
            var rememberedList = composerImpl.rememberedValue()
            val empty = Composer.Empty
            if (rememberedList === empty) {
                rememberedList = ObservableList<Any?>()
                composerImpl.updateRememberedValue(rememberedList)
            }
            val interactions = rememberedList as ObservableList<*>
            // 131072 is the changed value in the interaction-source slot, so the collector is
            // rebuilt only for a new source.
            val sourceChanged = (fullDirty and 0x70000) == 131072
            var collector = composerImpl.rememberedValue()
            if (sourceChanged || collector === empty) {
                collector = InteractionCollector(interactionSource, interactions, null)
                composerImpl.updateRememberedValue(collector)
            }
            Effects.launchedEffect(composerImpl, collector as Function2<*, *, *>, interactionSource)
            // The thumb is raised while any interaction is in progress.
            val elevation = if (!interactions.isEmpty()) ExpandedWeight else MinContentWeight
            composerImpl.startReplaceGroup(-1176343362)
            // enabled picks between the normal and disabled track colors, and checked picks within
            // each pair; e.g. enabled=false and checked=true give disabledCheckedTrack.
            val trackColor = if (enabled) {
                if (checked) colors.checkedTrack else colors.uncheckedTrack
            } else {
                if (checked) colors.disabledCheckedTrack else colors.disabledUncheckedTrack
            }
            // Wrapped in an updated state so the remembered drawer reads the newest color without
            // being recreated on every color change.
            val trackState = StateFactory.rememberUpdatedState(Color(trackColor), composerImpl)
            composerImpl.endReplaceGroup()
            val base = Modifier
            val trackModifier = boxScope.a(base, Alignments.Defaults.center).then(androidx.compose.foundation.layout.h.c)
            val trackStateChanged = composerImpl.changed(trackState)
            var trackDrawer = composerImpl.rememberedValue()
            if (trackStateChanged || trackDrawer === empty) {
                trackDrawer = TrackDrawer(1, trackState)
                composerImpl.updateRememberedValue(trackDrawer)
            }
            // The track is drawn first, so the thumb spacer composed after it paints over it.
            Canvases.canvas(trackModifier, trackDrawer as Function1<*, *>, composerImpl, 0)
            composerImpl.startReplaceGroup(-66424183)
            val thumbColor = if (enabled) {
                if (checked) colors.checkedThumb else colors.uncheckedThumb
            } else {
                if (checked) colors.disabledCheckedThumb else colors.disabledUncheckedThumb
            }
            val thumbState = StateFactory.rememberUpdatedState(Color(thumbColor), composerImpl)
            composerImpl.endReplaceGroup()
            val overlay = composerImpl.consume(ElevationLocals.localOverlay) as ElevationOverlay?
            val totalElevation = (composerImpl.consume(ElevationLocals.localAbsoluteElevation) as Dp).value + elevation
            val resolvedThumb: Long
            if (Color.isSame((thumbState.value as Color).value, (composerImpl.consume(PaletteLocals.localPalette) as Palette).surface()) && overlay != null) {
                // The two branches use distinct replace-group keys, so switching between them
                // swaps their slots instead of mixing them.
                composerImpl.startReplaceGroup(1478408187)
                resolvedThumb = overlay.apply((thumbState.value as Color).value, totalElevation, composerImpl, 0)
                composerImpl.end(false)
            } else {
                composerImpl.startReplaceGroup(1478489190)
                composerImpl.end(false)
                resolvedThumb = (thumbState.value as Color).value
            }
            // Color changes animate toward resolvedThumb instead of jumping.
            val animatedThumb = ColorAnimations.animateColor(resolvedThumb, null, composerImpl, 0, 14)
            val thumbAlign = boxScope.a(base, Alignments.Defaults.centerStart)
            // 16384 is the changed value in thumbPosition's slot, and only then is the offset
            // lambda rebuilt.
            val positionChanged = (fullDirty and 0xe000) == 16384
            var offsetLambda = composerImpl.rememberedValue()
            if (positionChanged || offsetLambda === empty) {
                offsetLambda = ThumbOffsetLambda(thumbPosition)
                composerImpl.updateRememberedValue(offsetLambda)
            }
            val thumbModifier = androidx.compose.foundation.layout.h.i(
                androidx.compose.foundation.d.a(
                    androidx.compose.foundation.layout.e.b(thumbAlign, offsetLambda as Function1<*, *>),
                    interactionSource,
                    Ripples.rememberRipple(IconSize, composerImpl, 54, 4)
                ),
                MediumSpacing
            )
            // The circle shape is used both for the shadow, at the same resting or active
            // elevation, and for the thumb's color fill.
            val circle = RoundShapes.circle
            Spacers.spacer(
                composerImpl,
                androidx.compose.foundation.a.b(ShadowModifiers.shadow(thumbModifier, elevation, circle, false, 24), (animatedThumb.value as Color).value, circle)
            )
        }
        // The restart block repeats the call with the same arguments and change bits.
        val scope = composerImpl.endRestartGroup()
        if (scope != null) {
            scope.updateBlock = OptionLabelRestart(checked, enabled, colors, thumbPosition, interactionSource, changed)
        }
    }
}
