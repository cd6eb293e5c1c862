/*
 * Picks the onboarding activity class to start for the build's product; the mapping needs nothing
 * besides the product, so its input is Unit.
 */
package unnamed

import android.app.Activity
import com.garvavia.onboarding.classic.ClassicOnboardingActivity
import com.garvavia.onboarding.dtx.DtxOnboardingActivity

/** The onboarding of the build's product. */
class OnboardingResolver(id: Int, source: Any?) : ResId<Product, Unit, Class<out Activity>>(id, source) {
    /**
     * The when has no else branch, so a new Product value won't compile until it gets an activity
     * here.
     */
    override fun map(product: Product, input: Unit): Class<out Activity> =
        when (product) {
            Product.Classic -> ClassicOnboardingActivity::class.java
            Product.Dtx -> DtxOnboardingActivity::class.java
        }

    fun resolve(input: Unit): Class<out Activity> = resolveNext(input)
}
