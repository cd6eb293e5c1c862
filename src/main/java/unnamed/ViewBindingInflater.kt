/*
 * Builds a view from a context by running a ViewBinding inflate function. It uses the fragment's
 * layout inflater when a fragment is given and otherwise one from the context. The binding is
 * stored as a tag on its root view, so it can be found again from that view.
 */
package unnamed

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding

class ViewBindingInflater : (Context) -> View {
    private val fragment: Fragment?
    private val inflate: (LayoutInflater, ViewGroup, Boolean) -> Any

    constructor(fragment: Fragment?, inflate: (LayoutInflater, ViewGroup, Boolean) -> Any) {
        this.fragment = fragment
        this.inflate = inflate
    }

    override fun invoke(context: Context): View {
        var layoutInflater: LayoutInflater
        if (fragment != null) {
            layoutInflater = fragment.layoutInflater ?: LayoutInflater.from(context)
        } else {
            layoutInflater = LayoutInflater.from(context)
        }

        // The throwaway FrameLayout is only the parent for inflation. With attachToParent false,
        // the root comes back detached. If inflate returns something other than a ViewBinding, the
        // cast throws.
        val container = FrameLayout(context)
        val binding = inflate.invoke(layoutInflater, container, false) as ViewBinding
        val root = binding.getRoot()
        root.setTag(com.garvavia.diga.R.id.binding_reference, binding)
        return root
    }
}
