/*
 * Renders a keyed list of consent entries and feeds it from a state holder. ConsentOptionsField
 * reads the current item from its state, sets up an effect keyed on that item, then calls
 * ConsentOptions with it. ConsentOptions keeps a remembered Tp0 across calls: its a field holds
 * the last item seen, its b list holds one Sp0 entry per key, and its c field receives the scope
 * from group.b(). The list is rebuilt only when the item changes, and every entry is then drawn
 * inside one box.
 */
package unnamed

import androidx.compose.ui.Modifier
import kotlinx.coroutines.CoroutineScope
import androidx.compose.ui.Alignment

object ConsentOptionsUi {
    /**
     * Keeps one entry per item that is or was shown and draws all of them, each in a group keyed
     * by its item, inside a box.
     */
    fun ConsentOptions(current: we2?, modifier: Modifier, composer: Composer, changed: Int) {
        val content = IQ.a_4
        val group = composer.s(2036134589)
        var dirty = changed
        // Bits 6 describe current; when the caller left them clear, the value is compared here,
        // giving 4 if it changed and 2 if not.
        if ((changed and 6) == 0) {
            val currentChanged = if ((changed and 8) == 0) group.M(current) else group.l(current)
            dirty = (if (currentChanged) 4 else 2) or changed
        }
        if ((changed and 0x30) == 0) {
            dirty = dirty or (if (group.M(modifier)) 32 else 16)
        }
        if ((changed and 0x180) == 0) {
            dirty = dirty or (if (group.l(content)) 256 else 128)
        }
        // Mask 0x93 keeps the low bit and one bit per parameter; 146 means all three parameters
        // were reported unchanged with the low bit clear, and only then, with group.v() true, is
        // drawing replaced by group.A().
        if ((dirty and 0x93) == 146 && group.v()) {
            group.A()
        } else {
            // A fresh Tp0 is made and stored only when group.f() returns the Composer.a.a marker,
            // so later calls reuse the same entry list.
            var remembered = group.f()
            if (remembered === Composer.a.a) {
                remembered = Tp0<we2?>()
                group.G(remembered)
            }
            @Suppress("UNCHECKED_CAST")
            val option = remembered as Tp0<we2?>
            val items = option.b
            if (current != option.a) {
                group.N(1521898746)
                option.a = current
                // Keys already shown, plus the new current one.
                val keys = items.map { it.a }.toMutableList()
                if (!keys.contains(current)) {
                    keys.add(current)
                }
                items.clear()
                keys.filterNotNull().forEach { key ->
                    items.add(Sp0(key, ComposableLambdas.c(1471040642, ye2(key, current, keys, option), group)))
                }
                group.W(false)
            } else {
                group.N(1524065801)
                group.W(false)
            }

            // Box node holding the entries.
            val measurePolicy = Yx.e(Alignment.a.a, false)
            val compositeKeyHash = group.P
            val localMap = group.S()
            val materialized = androidx.compose.ui.c.c(group, modifier)
            val constructor = aR.a.b_3
            group.u()
            if (group.O) {
                group.m(constructor)
            } else {
                group.E()
            }
            sy2.l(group, aR.a.g_2, measurePolicy)
            sy2.l(group, aR.a.f_2, localMap)
            val setCompositeKeyHash = aR.a.j
            if (group.O || group.f() != compositeKeyHash) {
                CompositeKeyHashSetter.b(compositeKeyHash, group, compositeKeyHash, setCompositeKeyHash)
            }
            sy2.l(group, aR.a.d_3, materialized)
            val scope = group.b() ?: throw IllegalStateException("no recompose scope found")
            group.y(scope)
            option.c = scope
            group.N(1801432280)
            for (index in 0 until items.size) {
                val item = items[index]
                val key = item.a
                group.t(2123976768, key)
                val itemContent = ComposableLambdas.c(2041982076, zg1(key), group)
                item.b(itemContent, group, 6)
                group.W(false)
            }
            group.W(false)
            group.W(true)
        }
        group.Y()?.d = ze2(current, modifier, changed)
    }

    /** Shows the state's current item and starts an effect keyed on it and the accessibility manager. */
    fun ConsentOptionsField(
        state: Ee2,
        modifier: Modifier.Companion,
        content: ComposableLambda,
        composer: Composer,
        changed: Int,
    ) {
        val group = composer.s(431012348)
        // Value 0x1b0 sets both bits of the 0x30 and 0x180 fields, whatever the caller passed for
        // them.
        val dirty = (if ((changed and 6) == 0) (if (group.M(state)) 4 else 2) or changed else changed) or 0x1b0
        var currentModifier = modifier
        var currentContent = content
        if ((dirty and 0x93) == 146 && group.v()) {
            group.A()
        } else {
            currentModifier = Modifier
            currentContent = IQ.a_4
            val value = state.a.value as we2?
            val c1 = group.z(AR.a_4) as c2?
            val invalid = group.l(value) or group.l(c1)
            var effect = group.f()
            if (invalid || effect === Composer.a.a) {
                effect = Ae2(value, c1, null)
                group.G(effect)
            }
            @Suppress("UNCHECKED_CAST")
            Uk0.d(group, effect as suspend CoroutineScope.() -> Unit, value)
            ConsentOptions(state.a.value as we2?, currentModifier, group, dirty and 0x3f0)
        }
        group.Y()?.d = ey(state, currentModifier, currentContent, changed)
    }
}
