/*
 * Composes a paged lazy layout. Pager packs change flags for each argument into dirty and dirty1,
 * then either calls only A() or checks beyondViewportPageCount. In the second case it builds, in
 * composer slots, page-count lambdas, an item provider, an IF1 measure policy and semantics,
 * fling, bring-into-view and beyond-bounds objects, each rebuilt only when its own inputs changed.
 * These are layered onto the caller's modifier and passed with state.t to u01.a. Finally a restart
 * lambda holding every argument is stored.
 */
package unnamed

import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import kotlinx.coroutines.CoroutineScope

object PagerComposables {
    @JvmStatic
    fun Pager(
        modifier: Modifier,
        state: N60,
        contentPadding: ME1,
        orientation: ZB1,
        flingBehavior: Wn2,
        userScrollEnabled: Boolean,
        beyondViewportPageCount: Int,
        pageSpacing: Float,
        pageSize: lF1,
        nestedScrollConnection: M60,
        key: Function1<*, *>?,
        alignment: ps.b,
        snapPosition: ff2.b,
        pageContent: ComposableLambda,
        composer: Composer,
        changed: Int,
        changed1: Int,
    ) {
        val horizontalAlignment = Alignment.a.n
        val restartComposer = composer.s(538371694)
        // dirty gives each argument a three-bit slot from bit 1 upward: modifier takes bits 1–3,
        // state 4–6, and so on. A slot the caller left at 0 becomes 4 when M(), c(), i() or g()
        // returns true and 2 otherwise, so state gets 32 or 16.
        var dirty = if ((changed and 6) == 0) {
            (if (restartComposer.M(modifier)) 4 else 2) or changed
        } else {
            changed
        }
        if ((changed and 0x30) == 0) {
            dirty = dirty or (if (restartComposer.M(state)) 32 else 16)
        }
        if ((changed and 0x180) == 0) {
            dirty = dirty or (if (restartComposer.M(contentPadding)) 256 else 128)
        }
        if ((changed and 0xc00) == 0) {
            // The literal false takes the fourth slot, bits 10–12, though no parameter carries it;
            // that slot later becomes reverseBits.
            dirty = dirty or (if (restartComposer.c(false)) 2048 else 1024)
        }
        if ((changed and 0x6000) == 0) {
            dirty = dirty or (if (restartComposer.M(orientation)) 16384 else 8192)
        }
        if ((changed and 0x30000) == 0) {
            dirty = dirty or (if (restartComposer.M(flingBehavior)) 131072 else 65536)
        }
        if ((changed and 0x180000) == 0) {
            dirty = dirty or (if (restartComposer.c(userScrollEnabled)) 1048576 else 524288)
        }
        if ((changed and 0xc00000) == 0) {
            dirty = dirty or (if (restartComposer.i(beyondViewportPageCount)) 8388608 else 4194304)
        }
        if ((changed and 0x6000000) == 0) {
            dirty = dirty or (if (restartComposer.g(pageSpacing)) 67108864 else 33554432)
        }
        if ((changed and 0x30000000) == 0) {
            dirty = dirty or (if (restartComposer.M(pageSize)) 536870912 else 268435456)
        }
        // dirty1 continues for the last six arguments, nestedScrollConnection through pageContent,
        // again with one slot per argument from bit 1.
        var dirty1 = if ((changed1 and 6) == 0) {
            changed1 or (if (restartComposer.l(nestedScrollConnection)) 4 else 2)
        } else {
            changed1
        }
        if ((changed1 and 0x30) == 0) {
            dirty1 = dirty1 or (if (restartComposer.l(key)) 32 else 16)
        }
        if ((changed1 and 0x180) == 0) {
            dirty1 = dirty1 or (if (restartComposer.M(horizontalAlignment)) 256 else 128)
        }
        if ((changed1 and 0xc00) == 0) {
            dirty1 = dirty1 or (if (restartComposer.M(alignment)) 2048 else 1024)
        }
        if ((changed1 and 0x6000) == 0) {
            dirty1 = dirty1 or (if (restartComposer.M(snapPosition)) 16384 else 8192)
        }
        if ((changed1 and 0x30000) == 0) {
            dirty1 = dirty1 or (if (restartComposer.l(pageContent)) 131072 else 65536)
        }
        // 0x12492493 selects bit 0 and the lowest bit of each of dirty's ten slots (1, 4, …, 28);
        // matching 0x12492492 means bit 0 is clear and every slot holds 2. 0x12493 against 0x12492
        // does the same for dirty1's six slots. Only then, with v() true, is A() called and
        // nothing built.
        if ((dirty and 0x12492493) == 306783378 && (dirty1 and 0x12493) == 74898 && restartComposer.v()) {
            restartComposer.A()
        } else {
            // A negative count such as -1 throws IllegalArgumentException before any slot is read,
            // with the message produced by cn.d.
            if (beyondViewportPageCount < 0) {
                val message = cn.d(
                    beyondViewportPageCount,
                    "beyondViewportPageCount should be greater than or equal to 0, you selected ",
                )
                throw IllegalArgumentException(message.toString())
            }
            // stateBits equals 32 only when state's slot holds exactly 4; C01 and B01 are rebuilt
            // only then or when their slot is empty, and otherwise the stored lambdas are reused.
            val stateBits = dirty and 0x70
            var pageCountLambda = restartComposer.f()
            val empty = Composer.a.a
            if (stateBits == 32 || pageCountLambda === empty) {
                pageCountLambda = C01(state)
                restartComposer.G(pageCountLambda)
            }
            val pageCount = pageCountLambda as Function0<*>
            val shifted = dirty shr 3
            val stateParamBits = shifted and 0xe
            val shifted1 = dirty1 shr 12
            // itemProviderBits packs state into bits 1–3, pageContent from dirty1 bits 16–18 into
            // 4–6, and key from dirty1 bits 4–6 into 7–9; only the state part is tested below.
            val itemProviderBits = stateParamBits or (shifted1 and 0x70) or ((dirty1 shl 3) and 0x380)
            val latestContent = I1.o(pageContent, restartComposer)
            val latestKey = I1.o(key, restartComposer)
            // Slot test reused throughout: for a state slot s, 4 counts as changed at once; 2
            // gives 2 xor 6 = 4, not over 4, and 2 and 6 = 2, so the result is false with no M()
            // call; 0 gives 6, which is over 4, so M(state) decides. Because the or operator does
            // not short-circuit, the three later M() calls always run.
            val itemProviderChanged =
                ((((itemProviderBits and 0xe) xor 6) > 4 && restartComposer.M(state)) || (itemProviderBits and 6) == 4) or
                    restartComposer.M(latestContent) or
                    restartComposer.M(latestKey) or
                    restartComposer.M(pageCount)
            var itemProvider = restartComposer.f()
            if (itemProviderChanged || itemProvider === empty) {
                // I1.h is called twice with dN.q, first on an F01 of content, key and page count,
                // then on a G01 of that result and state; E01 refers to the second result's
                // getValue, declared on dh2.
                val policy = dN.q
                val intervalContent = I1.h(F01(latestContent, latestKey, pageCount), policy)
                val providerState = I1.h(G01(intervalContent, state), policy)
                itemProvider = E01(providerState, dh2::class.java, "value", "getValue()Ljava/lang/Object;", 0)
                restartComposer.G(itemProvider)
            }
            val itemProviderLambda = itemProvider as lW0<*>
            val rememberedScope = restartComposer.f()
            val coroutineScope = (
                (if (rememberedScope === empty) EL1.b(Uk0.f(restartComposer), restartComposer) else rememberedScope) as CR
                ).a
            var measurePageCountLambda = restartComposer.f()
            if (stateBits == 32 || measurePageCountLambda === empty) {
                measurePageCountLambda = B01(state)
                restartComposer.G(measurePageCountLambda)
            }
            val measurePageCount = measurePageCountLambda as Function0<*>
            val reverseBits = dirty and 0x1c00
            val shifted6 = dirty shr 6
            val shifted18 = dirty1 shl 18
            // measureBits keeps state, contentPadding, the false slot and orientation at bits
            // 4–15, moves beyondViewportPageCount, pageSpacing and pageSize down six bits to
            // 16–24, and lifts horizontalAlignment and alignment eighteen bits from dirty1 to
            // 25–30, so each term below tests one slot.
            val measureBits = (0xfff0 and dirty) or
                (shifted6 and 0x70000) or
                (shifted6 and 0x380000) or
                (shifted6 and 0x1c00000) or
                (shifted18 and 0xe000000) or
                (shifted18 and 0x70000000)
            // snapPosition is tested on shifted1, which holds dirty1 bits 13–15 moved to 1–3; any
            // true term, or an empty slot, produces a new IF1.
            val measureChanged =
                ((((measureBits and 0x70) xor 0x30) > 32 && restartComposer.M(state)) || (measureBits and 0x30) == 32) or
                    ((((measureBits and 0x380) xor 0x180) > 256 && restartComposer.M(contentPadding)) || (measureBits and 0x180) == 256) or
                    ((((measureBits and 0x1c00) xor 0xc00) > 2048 && restartComposer.c(false)) || (measureBits and 0xc00) == 2048) or
                    ((((0xe000 and measureBits) xor 0x6000) > 16384 && restartComposer.M(orientation)) || (measureBits and 0x6000) == 16384) or
                    ((((0xe000000 and measureBits) xor 0x6000000) > 67108864 && restartComposer.M(horizontalAlignment)) ||
                        (measureBits and 0x6000000) == 67108864) or
                    ((((0x70000000 and measureBits) xor 0x30000000) > 536870912 && restartComposer.M(alignment)) ||
                        (measureBits and 0x30000000) == 536870912) or
                    ((((measureBits and 0x380000) xor 0x180000) > 1048576 && restartComposer.g(pageSpacing)) ||
                        (measureBits and 0x180000) == 1048576) or
                    ((((0x1c00000 and measureBits) xor 0xc00000) > 8388608 && restartComposer.M(pageSize)) ||
                        (measureBits and 0xc00000) == 8388608) or
                    ((((shifted1 and 0xe) xor 6) > 4 && restartComposer.M(snapPosition)) || (shifted1 and 6) == 4) or
                    restartComposer.M(measurePageCount) or
                    ((((measureBits and 0x70000) xor 0x30000) > 131072 && restartComposer.i(beyondViewportPageCount)) ||
                        (measureBits and 0x30000) == 131072) or
                    restartComposer.M(coroutineScope)
            var measurePolicy = restartComposer.f()
            val scope: CoroutineScope
            // scope is set in both branches because IF1 and yF1 both take it.
            if (!measureChanged && measurePolicy !== empty) {
                scope = coroutineScope
            } else {
                scope = coroutineScope
                val newPolicy = IF1(
                    state,
                    orientation,
                    contentPadding,
                    pageSpacing,
                    pageSize,
                    itemProviderLambda,
                    measurePageCount,
                    alignment,
                    beyondViewportPageCount,
                    snapPosition,
                    scope,
                )
                restartComposer.G(newPolicy)
                measurePolicy = newPolicy
            }
            val measure = measurePolicy as Function2<*, *, *>
            val vertical = ZB1.Vertical
            val isVertical = orientation === vertical
            val semanticsChanged =
                ((((stateParamBits xor 6) > 4 && restartComposer.M(state)) || (shifted and 6) == 4)) or restartComposer.c(isVertical)
            var semanticsStateValue = restartComposer.f()
            if (semanticsChanged || semanticsStateValue === empty) {
                semanticsStateValue = P01(state, isVertical)
                restartComposer.G(semanticsStateValue)
            }
            val semanticsState = semanticsStateValue as O01
            // Keyed on raw flags only: the state slot exactly 4, or flingBehavior's slot exactly 4
            // (131072, bit 17). No M() call is made, so a slot holding anything else counts as
            // unchanged.
            val flingChanged = (stateBits == 32) or ((dirty and 0x70000) == 131072)
            var flingValue = restartComposer.f()
            if (flingChanged || flingValue === empty) {
                flingValue = XF1(flingBehavior, state)
                restartComposer.G(flingValue)
            }
            val pagerFling = flingValue as XF1
            val bringIntoViewSpec = restartComposer.z(zy.a_4) as yy
            val bringIntoViewChanged = (stateBits == 32) or restartComposer.M(bringIntoViewSpec)
            var bringIntoViewValue = restartComposer.f()
            if (bringIntoViewChanged || bringIntoViewValue === empty) {
                bringIntoViewValue = rF1(state, bringIntoViewSpec)
                restartComposer.G(bringIntoViewValue)
            }
            val pagerBringIntoView = bringIntoViewValue as rF1
            // state.x and then state.v are chained onto the caller's modifier before the lazy
            // layout modifier adds the item provider, semantics state, orientation and
            // userScrollEnabled.
            val layoutModifier = androidx.compose.foundation.lazy.layout.d.a(
                modifier.p(state.x).p(state.v),
                itemProviderLambda,
                semanticsState,
                orientation,
                userScrollEnabled,
            )
            val isVerticalForScroll = orientation === vertical
            val modifierCompanion = Modifier.a.a
            // yF1 scroll semantics are added only when userScrollEnabled is true; otherwise only
            // the companion Modifier is appended.
            val pagerModifier = if (userScrollEnabled) {
                layoutModifier.p(S52.b(yF1(isVerticalForScroll, state, scope), modifierCompanion, false))
            } else {
                layoutModifier.p(modifierCompanion)
            }
            // beyondBits pairs state in bits 1–3 with beyondViewportPageCount moved from bits
            // 22–24 to 4–6, so qF1 is rebuilt when either slot says changed.
            val beyondBits = stateParamBits or ((dirty shr 18) and 0x70)
            val beyondChanged =
                ((((beyondBits and 0xe) xor 6) > 4 && restartComposer.M(state)) || (beyondBits and 6) == 4) or
                    ((((beyondBits and 0x70) xor 0x30) > 32 && restartComposer.i(beyondViewportPageCount)) || (beyondBits and 0x30) == 32)
            var beyondBoundsValue = restartComposer.f()
            if (beyondChanged || beyondBoundsValue === empty) {
                beyondBoundsValue = qF1(state, beyondViewportPageCount)
                restartComposer.G(beyondBoundsValue)
            }
            val beyondBoundsState = beyondBoundsValue as qF1
            val layoutDirection = restartComposer.z(AR.l_2) as fY0
            // Applied in order: sc.e over pagerModifier, then Ar0.i with fling and
            // bring-into-view, then ml2.a with D01, then the nested scroll wrapper with
            // nestedScrollConnection. sc.e's flag word joins 0x200 with the false slot (bits
            // 10–12), orientation's slot moved from bits 13–15 to 16–18, and userScrollEnabled's
            // slot left at 19–21.
            u01.a(
                itemProviderLambda,
                androidx.compose.ui.input.nestedscroll.a.a(
                    Ar0.i(
                        sc.e(
                            pagerModifier,
                            beyondBoundsState,
                            state.u,
                            layoutDirection,
                            orientation,
                            userScrollEnabled,
                            restartComposer,
                            0x200 or reverseBits or ((dirty shl 3) and 0x70000) or (dirty and 0x380000),
                        ),
                        state,
                        orientation,
                        userScrollEnabled,
                        pagerFling,
                        state.q,
                        pagerBringIntoView,
                        restartComposer,
                        0,
                    ).p(ml2.a(modifierCompanion, state, D01(state, null))),
                    nestedScrollConnection,
                    null,
                ),
                state.t,
                measure,
                restartComposer,
                0,
            )
        }
        // Y() may return null; otherwise its d gets A01 with every argument and the caller's
        // changed and changed1, not dirty or dirty1.
        val restartScope = restartComposer.Y()
        if (restartScope != null) {
            restartScope.d = A01(
                modifier,
                state,
                contentPadding,
                orientation,
                flingBehavior,
                userScrollEnabled,
                beyondViewportPageCount,
                pageSpacing,
                pageSize,
                nestedScrollConnection,
                key,
                alignment,
                snapPosition,
                pageContent,
                changed,
                changed1,
            )
        }
    }
}
