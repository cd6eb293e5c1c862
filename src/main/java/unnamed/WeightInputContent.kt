/*
 * Lays out the weight-entry screen inside the padding its caller passes in. A vertically scrolling
 * column holds a date-time selector, a heading and a row of weight fields. The first field always
 * shows primaryValue with the unit's label. A second field, for pounds, appears only when the unit
 * is WeightUnits.stonesAndPounds. Edits go through change lambdas that get both the caller's
 * callback and the MutableState shown in the field, while the enabled flag, hints and errors come
 * from state.
 */
package unnamed

import androidx.compose.ui.Modifier
import java.time.LocalDate
import java.time.LocalDateTime

class WeightInputContent(
    @JvmField val state: WeightInputState,
    @JvmField val onDateChange: (LocalDateTime) -> Unit,
    @JvmField val date: LocalDate,
    @JvmField val focusRequester: FocusRequester,
    @JvmField val onPrimaryChange: (String) -> Unit,
    @JvmField val onSecondaryChange: (String) -> Unit,
    @JvmField val secondaryVisible: MutableState<Boolean>,
    @JvmField val primaryValue: MutableState<String>,
    @JvmField val secondaryValue: MutableState<String>,
) : (Any?, Any?, Any?) -> Any? {

    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        val paddingValues = p1 as PaddingValues
        val composer = p2 as Composer
        val changed = (p3 as Number).toInt()
        // If changed has neither bit 2 nor bit 4, M(paddingValues) supplies one of them: true adds
        // 4 and false adds 2.
        val dirty = if ((changed and 6) == 0) changed or (if (composer.M(paddingValues)) 4 else 2) else changed
        // Example: changed 16 with M false gives 18, which masks to 18, so the skip test applies.
        // With M true, dirty is 20, which masks to 16, and the screen is built.
        if ((dirty and 0x13) == 18 && composer.v()) {
            composer.A()
        } else {
            val modifier = Modifier
            // The scroll state comes from rememberScrollState, and verticalScroll is added last in
            // the chain, after the padding-based modifiers.
            val columnModifier = ScrollModifiers.verticalScroll(
                androidx.compose.foundation.layout.f.g(
                    androidx.compose.foundation.layout.f.e(modifier, paddingValues),
                    16f,
                    24f,
                ),
                ScrollModifiers.rememberScrollState(composer),
            )

            // Column node
            val columnPolicy = ColumnPolicies.columnMeasurePolicy(Arrangements.top, AlignmentValues.Defaults.start, composer, 0)
            val columnKeyHash = composer.H()
            val columnLocals = composer.D()
            val columnNodeModifier = androidx.compose.ui.c.c(composer, columnModifier)
            val constructor = ComposeUiNode.a.b_3
            // If x() returns null, Appliers.invalidApplier() is called and a NullPointerException
            // is thrown, so nothing below runs.
            if (composer.x() == null) {
                Appliers.invalidApplier()
                throw NullPointerException()
            }
            composer.u()
            // o() chooses between m(constructor) and E(); the row below reuses the same
            // constructor and setter objects.
            if (composer.o()) {
                composer.m(constructor)
            } else {
                composer.E()
            }
            val setMeasurePolicy = ComposeUiNode.a.g_2
            Updaters.set(composer, setMeasurePolicy, columnPolicy)
            val setLocals = ComposeUiNode.a.f_2
            Updaters.set(composer, setLocals, columnLocals)
            val setKeyHash = ComposeUiNode.a.j
            // The key hash is written only when o() is true or f() differs from the value read by
            // H(), so an unchanged hash causes no write.
            if (composer.o() || composer.f() != columnKeyHash) {
                CompositeKeyUpdates.update(columnKeyHash, composer, columnKeyHash, setKeyHash)
            }
            val setModifier = ComposeUiNode.a.d_3
            Updaters.set(composer, setModifier, columnNodeModifier)

            val state = this.state
            // DateTimeSelector takes a LocalDateTime, so state.dateTime is converted first; it
            // shares state.enabled with both weight fields.
            val time = state.dateTime.toLocalDateTime()
            DateTimeSelectorKt.DateTimeSelector(null, time, state.enabled, onDateChange, date, composer, 0, 1)
            Spacers.spacer(composer, androidx.compose.foundation.layout.h.e(modifier, 28f))
            val title = SharedFunctions.stringResource(composer, com.garvavia.diga.R.string.enter_your_weight)
            val titleStyle = (composer.z(TypographyLocals.localTypography) as AppTypography).heading
            Texts.text(title, null, 0L, 0L, 0L, null, 0L, 0, false, 0, 0, null, titleStyle, composer, 0, 0, 65534)
            // The same 12f gap separates the heading from the row and, in stones-and-pounds mode,
            // the two fields from each other.
            val spacing = 12f
            Spacers.spacer(composer, androidx.compose.foundation.layout.h.e(modifier, spacing))

            // Row node
            val rowPolicy = RowPolicies.rowMeasurePolicy(Arrangements.start, AlignmentValues.Defaults.top, composer, 0)
            val rowKeyHash = composer.H()
            val rowLocals = composer.D()
            val rowNodeModifier = androidx.compose.ui.c.c(composer, modifier)
            if (composer.x() == null) {
                Appliers.invalidApplier()
                throw NullPointerException()
            }
            composer.u()
            if (composer.o()) {
                composer.m(constructor)
            } else {
                composer.E()
            }
            Updaters.set(composer, setMeasurePolicy, rowPolicy)
            Updaters.set(composer, setLocals, rowLocals)
            if (composer.o() || composer.f() != rowKeyHash) {
                CompositeKeyUpdates.update(rowKeyHash, composer, rowKeyHash, setKeyHash)
            }
            Updaters.set(composer, setModifier, rowNodeModifier)

            val focusRequester = this.focusRequester
            val focusModifier = androidx.compose.ui.focus.c.a(modifier, focusRequester)
            composer.N(-1200056533)
            var placedCallback = composer.f()
            val empty = Composer.a.a
            // FocusOnPlacedLambda is created only when f() returns Composer.a.a; otherwise the
            // value from f() is used even if focusRequester or secondaryVisible differ from the
            // ones it captured.
            if (placedCallback === empty) {
                placedCallback = FocusOnPlacedLambda(focusRequester, 0, secondaryVisible)
                composer.G(placedCallback)
            }
            composer.F()
            val primaryModifier = androidx.compose.ui.platform.e.a(
                androidx.compose.ui.layout.c.a(focusModifier, placedCallback as Function1<*, *>),
                "primary_weight_input",
            )
            val primaryValue = this.primaryValue
            val value = primaryValue.value
            val unit = state.unit
            val unitLabel = unit.label
            val primaryHint = SharedFunctions.stringResource(composer, state.primaryHintRes)
            composer.N(-1200035472)
            val onPrimaryChange = this.onPrimaryChange
            val primaryChanged = composer.M(onPrimaryChange)
            var primaryChangeValue = composer.f()
            // PrimaryWeightChange is rebuilt whenever M(onPrimaryChange) returns true, so it
            // always pairs the current onPrimaryChange with primaryValue.
            if (primaryChanged || primaryChangeValue === empty) {
                primaryChangeValue = PrimaryWeightChange(onPrimaryChange, primaryValue)
                composer.G(primaryChangeValue)
            }
            composer.F()
            WeightFieldKt.WeightField(
                primaryModifier, value, unitLabel, primaryHint, state.primaryError, state.enabled,
                null, null, null, primaryChangeValue as Function1<*, *>, composer, 0, 448,
            )
            composer.N(-1200030178)
            // Only stones and pounds need a second field. For other units the row holds one field,
            // and secondaryValue, onSecondaryChange and the lb label are never read.
            if (unit == WeightUnits.stonesAndPounds) {
                Spacers.spacer(composer, androidx.compose.foundation.layout.h.m(modifier, spacing))
                val secondaryModifier = androidx.compose.ui.platform.e.a(modifier, "secondary_weight_input")
                val secondaryValue = this.secondaryValue
                val secondaryText = secondaryValue.value
                val poundsLabel = SharedFunctions.stringResource(composer, com.garvavia.diga.R.string.lb_label)
                val secondaryHint = SharedFunctions.stringResource(composer, state.secondaryHintRes)
                composer.N(-1200010874)
                val onSecondaryChange = this.onSecondaryChange
                val secondaryChanged = composer.M(onSecondaryChange)
                var secondaryChangeValue = composer.f()
                // TextChangeLambda follows the same rule as the primary change lambda, rebuilt
                // whenever M(onSecondaryChange) returns true.
                if (secondaryChanged || secondaryChangeValue === empty) {
                    secondaryChangeValue = TextChangeLambda(onSecondaryChange, secondaryValue, 2)
                    composer.G(secondaryChangeValue)
                }
                composer.F()
                WeightFieldKt.WeightField(
                    secondaryModifier, secondaryText, poundsLabel, secondaryHint, state.secondaryError, state.enabled,
                    null, null, null, secondaryChangeValue as Function1<*, *>, composer, 6, 448,
                )
            }
            // F() comes after the if block, so it follows N() whether or not the second field was
            // added.
            composer.F()
            composer.L()
            composer.L()
        }
        return Unit
    }
}
