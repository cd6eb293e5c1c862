/*
 * Maps each product to its intro navigation graph; the when has no else, so every Product value
 * must be listed.
 */
package unnamed

import com.garvavia.diga.R

class IntroNavigationMapper(id: Int, source: Any?) : ResId<Product, Unit, Int>(id, source) {

    override fun map(product: Product, input: Unit): Int {
        return when (product) {
            Product.Classic -> R.navigation.classic_intro_navigation
            Product.Dtx -> R.navigation.dtx_intro_navigation
        }
    }
}
