package unnamed

import android.view.View
import androidx.navigation.NavController
import androidx.navigation.R

/**
 * Return the [NavController] set on [view] or on the nearest of its parents.
 *
 * This method traverses up the View hierarchy looking at the parents to find
 * a [NavController]. If no [NavController] is found, this method will throw an
 * [IllegalStateException].
 *
 * @throws IllegalStateException if there is no [NavController] set on this View or
 * any of its parents.
 */
fun findNavController(view: View): NavController =
    generateSequence(view) { it.parent as? View }
        .mapNotNull { it.getTag(R.id.nav_controller_view_tag) as? NavController }
        .firstOrNull()
        ?: throw IllegalStateException("View $view does not have a NavController set")
