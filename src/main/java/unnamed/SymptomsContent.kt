/*
 * Renders a scrollable column for logging symptoms: a date-time section, a header text, a
 * no-symptoms checkbox, then two animated blocks switched by hasSymptoms. The class only holds the
 * values and callbacks passed in; each recomposition reads them, and user input leaves through the
 * callbacks rather than changing any field.
 */
package unnamed

import java.time.LocalDate
import java.time.LocalDateTime
import java.time.ZonedDateTime
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.Modifier

class SymptomsContent(
    val now: ZonedDateTime,
    val onDateTimeChanged: (LocalDateTime) -> Unit,
    val selectedDate: LocalDate,
    val hasSymptoms: Boolean,
    val onHasSymptomsChanged: (Boolean) -> Unit,
    val symptoms: List<Symptom>,
    val selectedSymptoms: ArrayList<SelectedSymptom>,
    val onSymptomToggled: (Symptom, Boolean) -> Unit,
    val onSymptomSeverityChanged: (Symptom, Int) -> Unit,
) : (PaddingValues, Composer, Int) -> Unit {

    override fun invoke(contentPadding: PaddingValues, composer: Composer, changed: Int) {
        // When the bits for values 2 and 4 in changed are both clear, the caller has not said
        // whether contentPadding changed, so the composer is asked and 4 (changed) or 2 (same) is
        // ORed in.
        val dirty = if ((changed and 6) == 0) changed or (if (composer.changed(contentPadding)) 4 else 2) else changed
        // Skipping needs values 16 and 2 set and 1 clear: changed 16 with unchanged padding gives
        // dirty 18, which skips, while changed padding gives 20, which recomposes.
        if ((dirty and 0x13) == 18 && composer.skipping()) {
            composer.skipToGroupEnd()
        } else {
            val modifier = Modifier.a.a
            val scrollModifier = scrollVertically(
                androidx.compose.foundation.layout.f.e(androidx.compose.foundation.layout.h.c, contentPadding),
                rememberScrollPosition(composer),
            )
            // Children are stacked from the top and aligned to the start edge.
            val measurePolicy = columnPolicy(Arrangements.top, Alignments.start, composer, 0)
            val keyHash = composer.currentKeyHash()
            val localMap = composer.currentLocalMap()
            val materialized = androidx.compose.ui.c.c(composer, scrollModifier)
            val constructor = UiNode.constructor
            // Emit the column node that holds the whole screen.
            if (composer.applier() == null) {
                invalidApplier()
            }
            composer.startReusableNode()
            if (composer.inserting()) {
                composer.createNode(constructor)
            } else {
                composer.useNode()
            }
            updateNode(composer, UiNode.setMeasurePolicy, measurePolicy)
            updateNode(composer, UiNode.setLocalMap, localMap)
            val setKeyHash = UiNode.setKeyHash
            if (composer.inserting() || composer.rememberedValue() != keyHash) {
                applyKeyHash(keyHash, composer, keyHash, setKeyHash)
            }
            updateNode(composer, UiNode.setModifier, materialized)

            // As the first child emitted after the modifier is set, the date-time section sits at
            // the top of the column.
            DateTimeSection(now, onDateTimeChanged, selectedDate, composer, 0)

            val horizontalPadding = 16f
            val headerModifier = androidx.compose.ui.platform.e.a(
                androidx.compose.foundation.layout.f.j(modifier, horizontalPadding, 24f, horizontalPadding, 0.0f, 8),
                "symptomHeaderTitle",
            )
            displayText(
                localizedString(composer, com.garvavia.diga.R.string.rate_your_symptoms),
                headerModifier,
                0L,
                0L,
                0L,
                null,
                0L,
                0,
                false,
                0,
                0,
                null,
                (composer.consume(TypographyLocals.localTypography) as TypographyScheme).titleStyle,
                composer,
                0,
                0,
                65532,
            )

            val noSymptomsText = localizedString(composer, com.garvavia.diga.R.string.symptoms_log_no_symptoms)
            // The checkbox reflects hasSymptoms and reports toggles through onHasSymptomsChanged;
            // the screen itself keeps no copy.
            SymptomCheckbox(0, composer, onHasSymptomsChanged, noSymptomsText, hasSymptoms)

            // The symptom list is passed !hasSymptoms and the block below is passed hasSymptoms,
            // so exactly one of the two gets true at any time.
            androidx.compose.animation.a.b(
                !hasSymptoms,
                null,
                null,
                null,
                null,
                composableLambda(
                    1404045918,
                    SymptomListContent(symptoms, selectedSymptoms, onSymptomToggled, onSymptomSeverityChanged),
                    composer,
                ),
                composer,
                1572870,
                30,
            )

            androidx.compose.animation.a.b(
                hasSymptoms,
                null,
                null,
                null,
                null,
                SymptomsComposables.symptomsNoDescription,
                composer,
                1572870,
                30,
            )
            // Closes the column node; every element emitted above becomes its child.
            composer.endNode()
        }
    }
}
