/*
 * Returns the same progress fragment every time it is invoked.
 */
package com.garvavia.ui.progress

import androidx.fragment.app.Fragment

internal class FragmentProvider(
    private val fragment: ProgressFragment
) : () -> Fragment {
    override fun invoke() = fragment
}
