/*
 * Draws the year-selection grid of a date picker as a composable lambda. invoke works out the
 * current and displayed years and remembers a grid state and a coroutine scope. It then builds a
 * YearGridContent item lambda, caches it in the composer and rebuilds it only when one of its
 * inputs changes. The grid lays years out in three fixed columns over the picker's container
 * color.
 */
package unnamed

import androidx.compose.ui.Modifier
import kotlin.jvm.internal.Lambda

class DatePickerScrollContent(
    val state: DateSource,
    val view: Long,
    val config: YearRange,
    val colors: PickerColors,
    val modifier: Modifier,
    val onYearSelected: Function1<Int, Unit>,
    val scrollState: YearSelection,
) : Lambda<Unit>(2),
    Function2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, changed: Int): Unit {
        // When the low two bits of changed are 0b10, the caller reports no change, so the whole
        // group is skipped if the composer allows it.
        if ((changed and 0b0011) == 0b0010 && composer.isSkipping()) {
            composer.skipToGroupEnd()
        } else {
            val currentYear = state.getDate(state.getToday()).year
            val displayedYear = state.getMonth(view).year
            // The grid opens three years before the displayed one, counted from the range start
            // and clamped at 0. For example, range first 1900 and displayed year 2024 give index
            // 121.
            val years = GridStates.rememberGridState(Math.max(0, displayedYear - config.first - 3), composer, 2)
            val yearsTextColors = colors
            val empty = Composer.Companion.EMPTY
            var remembered = composer.rememberedValue()
            // The scope is created once and kept in the slot table, so later recompositions reuse
            // the same scope.
            if (remembered === empty) {
                val holder = ScopeHolder(ComposeScopes.createScope(composer))
                composer.updateRememberedValue(holder)
                remembered = holder
            }
            val coroutineScope = (remembered as ScopeHolder).scope
            val earlierYearsDescription = StringResources.get(
                composer,
                com.garvavia.diga.R.string.m3c_date_picker_scroll_to_earlier_years,
            )
            val laterYearsDescription = StringResources.get(
                composer,
                com.garvavia.diga.R.string.m3c_date_picker_scroll_to_later_years,
            )
            val bounds = FixedColumns(3)
            val background = androidx.compose.foundation.a.b(
                modifier,
                yearsTextColors.containerColor,
                ShapeKinds.RECTANGLE,
            )
            val gridModifier = SemanticsModifiers.applySemantics(SemanticsLambdas.LIST, background, false)
            val horizontalArrangement = Arrangements.SPACE_EVENLY
            val verticalArrangement = Arrangements.spacedBy(PickerDimens.itemSpacing)
            // The eager or operator, not ||, makes every changed call run, so each check consumes
            // its slot in the same order on every composition.
            val invalid = composer.changedInstance(config) or
                composer.changed(years) or
                composer.changedInstance(coroutineScope) or
                composer.changed(earlierYearsDescription) or
                composer.changed(laterYearsDescription) or
                composer.changedInt(displayedYear) or
                composer.changedInt(currentYear) or
                composer.changed(onYearSelected) or
                composer.changed(scrollState) or
                composer.changed(yearsTextColors)
            var content = composer.rememberedValue()
            // The item lambda is rebuilt when any input changed or when nothing was remembered
            // yet; otherwise the cached one goes to the grid.
            if (invalid || content === empty) {
                val items = YearGridContent(
                    config,
                    years,
                    coroutineScope,
                    earlierYearsDescription,
                    laterYearsDescription,
                    displayedYear,
                    currentYear,
                    onYearSelected,
                    scrollState,
                    yearsTextColors,
                )
                composer.updateRememberedValue(items)
                content = items
            }
            Grids.verticalGrid(
                bounds,
                gridModifier,
                years,
                null,
                verticalArrangement,
                horizontalArrangement,
                null,
                false,
                content as Function1<*, *>,
                composer,
                0x1B0000,
                0x198,
            )
        }
        return Unit
    }
}
