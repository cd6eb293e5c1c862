/*
 * Returns the value held by modifierSet and rebuilds it from set.a_4 and the actions in set.d
 * whenever that list is not empty. It falls back to defaultContentProvider when there is no set or
 * no result.
 */
package unnamed

class ModifierChainCache(
    val modifierSet: rr2?,
    val defaultContentProvider: ze
) : () -> ze {

    override fun invoke(): ze {
        val set = modifierSet
        if (set != null) {
            val actions = set.d
            val result: ze?
            if (actions.isEmpty()) {
                result = set.c_3
            } else {
                // Applies every registered block to a builder started from the base value.
                val builder = ze.a()
                builder.c(set.a_4)
                val scope = up2(builder)
                val size = actions.size
                for (i in 0 until size) {
                    actions.get(i).g(scope)
                }
                result = builder.h()
            }
            // The result is stored in c_3 even when it is null, so a later call with no actions
            // returns it without rebuilding.
            set.c_3 = result
            if (result != null) {
                return result
            }
        }
        return defaultContentProvider
    }
}
