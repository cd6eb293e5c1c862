/*
 * Composes a full-width column that holds a zero-size spacer followed by a primary Continue button
 * tagged "continue_button". Clicking the button runs the given onClick. When the skip check
 * passes, the composer skips this group instead of emitting anything.
 */
package unnamed

import androidx.compose.ui.Modifier
import com.garvavia.diga.R

class ContinueButtonContent3(val onClick: () -> Unit) : Function2<Any?, Any?, Any?> {
	override fun invoke(p1: Any?, p2: Any?): Any? {
		val composer = p1 as Composer
		// Content is emitted unless the low two bits of the flags equal 2 and v() returns true, in
		// which case A() skips the group.
		if (((p2 as Number).toInt() and 3) != 2 || !composer.v()) {
			val columnModifier = TileModeUtils.withEdgeRepeat(androidx.compose.foundation.layout.h.d(Modifier, 1.0f))
			val measurePolicy = ColumnPolicies.measurePolicy(Arrangement.c, Alignment.a.m, composer, 0)
			val keyHash = composer.H()
			val localMap = composer.D()
			val materialized = androidx.compose.ui.c.c(composer, columnModifier)
			aR.e_3.javaClass
			val factory = aR.a.b_3
			// When x() returns null, invalidApplier() is called and a NullPointerException is
			// thrown, so no column node is started.
			if (composer.x() == null) {
				ComposeInternals.invalidApplier()
				throw NullPointerException()
			} else {
				composer.u()
				if (composer.o()) {
					composer.m(factory)
				} else {
					composer.E()
				}

				NodeUpdater.update(composer, aR.a.g_2, measurePolicy)
				NodeUpdater.update(composer, aR.a.f_2, localMap)
				val setKeyHash = aR.a.j
				// updateKeyHash runs when o() is true or when the stored value f() differs from
				// the current keyHash.
				if (composer.o() || composer.f() != keyHash) {
					ComposerUtils.updateKeyHash(keyHash, composer, keyHash, setKeyHash)
				}

				NodeUpdater.update(composer, aR.a.d_3, materialized)
				Spacers.spacer(0.0f, 0.0f, composer, 0)
				val buttonModifier = androidx.compose.foundation.layout.f.f(androidx.compose.ui.platform.e.a(Modifier, "continue_button"), 16)
				val label = StringResources.stringFor(composer, R.string.continue_string)
				composer.N(-240846524)
				val changed = composer.M(onClick)
				var remembered = composer.f()
				// The click lambda is rebuilt only when onClick changed or nothing is stored yet,
				// so recompositions reuse the same ActionLambda.
				if (changed || remembered == Composer.Companion.Empty) {
					remembered = ActionLambda(1, onClick)
					composer.G(remembered)
				}

				val onButtonClick = remembered as () -> Unit
				composer.F()
				Buttons.primaryButton(label, buttonModifier, false, onButtonClick, composer, 48, 4)
				composer.L()
			}

			return Unit
		} else {
			composer.A()
		}

		return Unit
	}
}
