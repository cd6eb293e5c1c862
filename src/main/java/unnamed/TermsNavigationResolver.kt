/*
 * Turns a Product into terms-and-conditions directions. Product.Classic maps to the classic action
 * and every other product maps to the DTx action. The Unit input is unused.
 */
package unnamed

import androidx.navigation.ActionOnlyNavDirections
import com.garvavia.diga.R

class TermsNavigationResolver(index: Int, owner: Any?) : ResId<Product, Unit, Any>(index, owner) {
    override fun map(product: Product, input: Unit): Any {
        return if (product == Product.Classic) {
            ActionOnlyNavDirections(R.id.navigateToClassicTermsAndConditions)
        } else {
            ActionOnlyNavDirections(R.id.navigateToDtxTermsAndConditions)
        }
    }
}
