/*
 * Builds an activity picker screen in Compose. ActivityScreen places a scaffold with a
 * string-resource title, insets, background color and back handling, and its body calls
 * PopularAndRemainingLists with the state's two activity lists. That function keeps a saveable
 * search query and filters both lists by title against it. It caches each filtered list until the
 * query or its source list changes, then hands both to VerticalList through a remembered
 * ActivityListContent. SectionTitle and ActivityItem are text pieces, ActivityItem being a
 * clickable box tagged "activity_list_item"; each of the four functions computes dirty bits, skips
 * when nothing changed, otherwise emits, then registers a restart block.
 */
package unnamed

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.Modifier

object ActivityScreenComposables {
    /**
     * Filters both lists by the current query and shows them in one VerticalList;
     * onActivityPressed reaches the rows only through ActivityListContent.
     */
    @JvmStatic
    fun PopularAndRemainingLists(
        modifier: Modifier,
        popularActivities: List<*>,
        remainingActivities: List<*>,
        onActivityPressed: Function1<*, *>,
        composer: Composer,
        changed: Int,
    ) {
        val restartComposer = composer.startRestartGroup(-1467989564)
        // Each argument adds one of two markers on top of the caller's changed value: 4, 32, 256
        // or 2048 when the composer reports it changed, 2, 16, 128 or 1024 when it does not.
        val dirty = changed or (if (restartComposer.changed(modifier)) 4 else 2) or
            (if (restartComposer.changedInstance(popularActivities)) 32 else 16) or
            (if (restartComposer.changedInstance(remainingActivities)) 256 else 128) or
            (if (restartComposer.changedInstance(onActivityPressed)) 2048 else 1024)
        // 0x493 keeps bit 0 plus the 2, 16, 128 and 1024 markers; equality with 1170 requires all
        // four unchanged markers set and bit 0 clear, so any argument reported changed prevents
        // the skip.
        if ((dirty and 0x493) == 1170 && restartComposer.isSkipping()) {
            restartComposer.skipToGroupEnd()
        } else {
            // Empty is the value rememberedValue returns for a slot that has not been filled yet,
            // so each comparison against it detects the first composition.
            val empty = Composer.Companion.Empty
            val noInputs = arrayOf<Any?>()
            // The query initializer is remembered once in its own group, so rememberSaveable
            // receives the same factory object on every recomposition.
            restartComposer.startReplaceGroup(1151558883)
            var queryFactory = restartComposer.rememberedValue()
            if (queryFactory === empty) {
                queryFactory = InitialStateFactory(0)
                restartComposer.updateRememberedValue(queryFactory)
            }
            val initialQuery = queryFactory as Function0<*>
            restartComposer.end(false)
            // The query state comes from SaveableState.rememberSaveable with no keys and the
            // remembered factory; its value is read as a String.
            val queryState = SaveableState.rememberSaveable(noInputs, null, initialQuery, restartComposer, 3072, 6) as MutableUiState<*>
            val query = queryState.value as String
            restartComposer.startReplaceGroup(1151561341)
            // The filtered popular list is rebuilt only when the query text or the
            // popularActivities instance is reported changed, or on first composition; otherwise
            // the cached list is reused. Example: typing one more character changes the query, so
            // both this block and the remaining-list block rebuild, while an unrelated
            // recomposition reuses both lists.
            val popularChanged = restartComposer.changed(query) or restartComposer.changed(popularActivities)
            var popularCache = restartComposer.rememberedValue()
            if (popularChanged || popularCache === empty) {
                val matchingPopular = ArrayList<Any?>()
                popularCache = matchingPopular
                for (activity in popularActivities) {
                    // Items are cast to ActivityEntry, so a list holding anything else throws
                    // ClassCastException here; an empty source list yields an empty cached list.
                    if (TextSearch.contains((activity as ActivityEntry).title, queryState.value as String, true)) {
                        matchingPopular.add(activity)
                    }
                }
                restartComposer.updateRememberedValue(popularCache)
            }
            val filteredPopular = popularCache as List<*>
            restartComposer.end(false)
            val remainingQuery = queryState.value as String
            restartComposer.startReplaceGroup(1151567617)
            // Same caching rule as the popular list, keyed on the query and the
            // remainingActivities instance.
            val remainingChanged = restartComposer.changed(remainingQuery) or restartComposer.changed(remainingActivities)
            var remainingCache = restartComposer.rememberedValue()
            if (remainingChanged || remainingCache === empty) {
                val matchingRemaining = ArrayList<Any?>()
                remainingCache = matchingRemaining
                for (activity in remainingActivities) {
                    if (TextSearch.contains((activity as ActivityEntry).title, queryState.value as String, true)) {
                        matchingRemaining.add(activity)
                    }
                }
                restartComposer.updateRememberedValue(remainingCache)
            }
            val filteredRemaining = remainingCache as List<*>
            restartComposer.end(false)
            val listState = ListStates.rememberListState(0, 0, 3, restartComposer)
            val fullWidth = androidx.compose.foundation.layout.h.d(modifier, 1.0f)
            val horizontalPadding = 16f
            val paddedModifier = androidx.compose.foundation.layout.f.j(fullWidth, horizontalPadding, 4f, horizontalPadding, 0.0f, 8)
            restartComposer.startReplaceGroup(1151581046)
            // The content lambda is rebuilt when onActivityPressed's bits (0x1c00) equal its
            // changed marker 2048, when the query state object changes, or when either filtered
            // list is a new instance, which happens whenever its cache above was rebuilt.
            val contentChanged = ((dirty and 0x1c00) == 2048) or
                (restartComposer.changed(queryState) or restartComposer.changedInstance(filteredPopular)) or
                restartComposer.changedInstance(filteredRemaining)
            var listContent = restartComposer.rememberedValue()
            if (contentChanged || listContent === empty) {
                listContent = ActivityListContent(filteredPopular, filteredRemaining, queryState, onActivityPressed)
                restartComposer.updateRememberedValue(listContent)
            }
            val content = listContent as Function1<*, *>
            restartComposer.end(false)
            // VerticalList draws the remembered content with the padded modifier and the
            // remembered list state.
            VerticalListKt.VerticalList(paddedModifier, listState, null, null, null, null, false, content, restartComposer, 0, 252)
        }
        // A non-null scope means this call can be run again later; the restart block captures the
        // original arguments and the caller's changed value, not dirty.
        val scope = restartComposer.endRestartGroup()
        if (scope != null) {
            scope.updateBlock = ActivityListsRestart(modifier, popularActivities, remainingActivities, onActivityPressed, changed)
        }
    }

    /**
     * Shows title in the type scale's sectionTitleStyle with fixed padding; title is the only
     * argument checked for change.
     */
    @JvmStatic
    fun SectionTitle(title: String, composer: Composer, changed: Int) {
        val restartComposer = composer.startRestartGroup(-1966927797)
        val dirty = changed or (if (restartComposer.changed(title)) 4 else 2)
        // Skips when title's low two bits read exactly 2, meaning unchanged with bit 0 clear, and
        // the composer allows skipping.
        if ((dirty and 3) == 2 && restartComposer.isSkipping()) {
            restartComposer.skipToGroupEnd()
        } else {
            val style = (restartComposer.consume(TypographyLocals.LocalTypeScale) as TypeScale).sectionTitleStyle
            // Only title's own change bits (0xe) are forwarded to TextLabel, combined with the
            // constant 0x30.
            TextLabelKt.TextLabel(
                title,
                androidx.compose.foundation.layout.f.j(Modifier.a.a, 0.0f, 24f, 0.0f, 12f, 5),
                0L, 0L, 0L, null, 0L, 0, false, 0, 0, null, style, restartComposer, (dirty and 0xe) or 0x30, 0, 65532,
            )
        }
        val scope = restartComposer.endRestartGroup()
        if (scope != null) {
            scope.updateBlock = TextItemRestart(changed, 0, title)
        }
    }

    /**
     * Emits a box node with a clickable, padded, tagged modifier, holding the name as a text label
     * aligned to CenterStart and colored by itemTextColor from LocalAppColors.
     */
    @JvmStatic
    fun ActivityItem(name: String, onClick: Function0<Unit>, composer: Composer, changed: Int) {
        val restartComposer = composer.startRestartGroup(658643089)
        val dirty = changed or (if (restartComposer.changed(name)) 4 else 2) or
            (if (restartComposer.changedInstance(onClick)) 32 else 16)
        if ((dirty and 0x13) == 18 && restartComposer.isSkipping()) {
            restartComposer.skipToGroupEnd()
        } else {
            val base = Modifier.a.a
            restartComposer.startReplaceGroup(-1787145096)
            // 0x70 isolates onClick's bits; a value of 32 means the composer reported it changed,
            // which forces a new ClickCallback wrapper, otherwise the remembered wrapper is
            // reused.
            val onClickChanged = (dirty and 0x70) == 32
            var clickCache = restartComposer.rememberedValue()
            if (onClickChanged || clickCache === Composer.Companion.Empty) {
                clickCache = ClickCallback(0, onClick)
                restartComposer.updateRememberedValue(clickCache)
            }
            val clickAction = clickCache as Function0<*>
            restartComposer.end(false)
            val clickableRow = androidx.compose.foundation.layout.h.d(
                androidx.compose.foundation.b.c(base, false, null, null, clickAction, 7),
                1.0f,
            )
            val verticalPadding = 12f
            val tagged = androidx.compose.ui.platform.e.a(
                androidx.compose.foundation.layout.f.j(clickableRow, 0.0f, verticalPadding, 0.0f, verticalPadding, 5),
                "activity_list_item",
            )
            val boxPolicy = BoxLayouts.boxPolicy(Alignments.Companion.TopStart, false)
            // The key hash, local map and materialized modifier are read before the node group
            // starts, then written into the node below.
            val keyHash = restartComposer.compoundKeyHash
            val localScope = restartComposer.currentLocalScope()
            val materialized = androidx.compose.ui.c.c(restartComposer, tagged)
            val constructor = UiNode.Companion.Constructor
            // The node is created on first insertion and reused on later passes; end(true) closes
            // this group.
            restartComposer.startReusableNode()
            if (restartComposer.inserting) {
                restartComposer.createNode(constructor)
            } else {
                restartComposer.useNode()
            }
            NodeUpdater.set(restartComposer, UiNode.Companion.SetMeasurePolicy, boxPolicy)
            NodeUpdater.set(restartComposer, UiNode.Companion.SetLocalMap, localScope)
            val setKeyHash = UiNode.Companion.SetKeyHash
            // The key hash is written on insertion or when the slot's remembered value differs
            // from the current compound key hash.
            if (restartComposer.inserting || restartComposer.rememberedValue() != keyHash) {
                ComposeNodeUpdates.setKeyHash(keyHash, restartComposer, keyHash, setKeyHash)
            }
            NodeUpdater.set(restartComposer, UiNode.Companion.SetModifier, materialized)
            val aligned = androidx.compose.foundation.layout.c.a_4.a(base, Alignments.Companion.CenterStart)
            val itemStyle = (restartComposer.consume(TypographyLocals.LocalTypeScale) as TypeScale).listItemStyle
            TextLabelKt.TextLabel(
                name,
                aligned,
                (restartComposer.consume(ColorLocals.LocalAppColors) as AppColors).itemTextColor(),
                0L, 0L, null, 0L, 0, false, 0, 0, null, itemStyle, restartComposer, dirty and 0xe, 0, 65528,
            )
            restartComposer.end(true)
        }
        val scope = restartComposer.endRestartGroup()
        if (scope != null) {
            scope.updateBlock = ClickableTextItemRestart(changed, 0, name, onClick)
        }
    }

    /**
     * Wires the state's two lists and the press callback into the scaffold body and hands
     * onBackPressed to the scaffold itself.
     */
    @JvmStatic
    fun ActivityScreen(
        state: ActivityPickerState,
        onActivityPressed: Function1<in ActivityEntry, Unit>,
        onBackPressed: Function0<Unit>,
        composer: Composer,
        changed: Int,
    ) {
        val restartComposer = composer.startRestartGroup(1303994543)
        val dirty = changed or (if (restartComposer.changedInstance(state)) 4 else 2) or
            (if (restartComposer.changedInstance(onActivityPressed)) 32 else 16)
        // onBackPressed adds 256 or 128 in the third position; the skip test then masks 0x93, the
        // 2, 16 and 128 unchanged markers plus bit 0.
        val dirtyWithBack = (if (restartComposer.changedInstance(onBackPressed)) 256 else 128) or dirty
        if ((dirtyWithBack and 0x93) == 146 && restartComposer.isSkipping()) {
            restartComposer.skipToGroupEnd()
        } else {
            val v = InsetsHolder.insetsByView
            val insets = InsetsHolder.Companion.current(restartComposer)
            val backgroundColor = (restartComposer.consume(ColorLocals.LocalAppColors) as AppColors).backgroundColor()
            val title = StringResources.stringResource(restartComposer, com.garvavia.diga.R.string.pick_an_activity)
            // The body is remembered as a composable lambda capturing state and onActivityPressed,
            // so the two lists are read only when the scaffold invokes it.
            val content = ComposableLambdas.rememberLambda(
                -1677609620,
                object : TwoParamLambda<Any?, Any?, Any?, Any?> {
                    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
                        val padding = p1 as PaddingValues
                        val innerComposer = p2 as Composer
                        val innerChanged = (p3 as Number).toInt()
                        // If the caller gave no information for the padding (bits 6 zero), its
                        // change is asked of the composer; the body skips only when the padding is
                        // unchanged and the composer is skipping.
                        if (((if ((innerChanged and 6) == 0) innerChanged or (if (innerComposer.changed(padding)) 4 else 2) else innerChanged) and 0x13) == 18 &&
                            innerComposer.isSkipping()
                        ) {
                            innerComposer.skipToGroupEnd()
                        } else {
                            val paddedModifier = androidx.compose.foundation.layout.f.e(Modifier.a.a, padding)
                            // Passing changed 0 makes PopularAndRemainingLists check every
                            // argument itself.
                            PopularAndRemainingLists(
                                paddedModifier,
                                state.popularActivities,
                                state.remainingActivities,
                                onActivityPressed,
                                innerComposer,
                                0,
                            )
                        }
                        return Unit
                    }
                },
                restartComposer,
            )
            // (dirtyWithBack shl 15) and 0x1c00000 moves onBackPressed's three bits from positions
            // 7 to 9 up to 22 to 24, so the scaffold sees whether the back callback changed.
            ScreenScaffoldKt.ScreenScaffold(
                title, null, false, false, backgroundColor, 0, insets.contentInsets, onBackPressed, null, null, null, content,
                restartComposer, (dirtyWithBack shl 15) and 0x1c00000, 48, 1838,
            )
        }
        val scope = restartComposer.endRestartGroup()
        if (scope != null) {
            scope.updateBlock = ActivityScreenRestart(state, onActivityPressed, onBackPressed, changed)
        }
    }
}
