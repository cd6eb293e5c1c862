package unnamed

import com.garvavia.diga.R

class TermsNavigationResolver(index: Int, owner: Any?) : ObservableState(index, owner) {
    /**
     * Only the Classic variant opens the classic terms. Every other variant opens the DTx terms.
     */
    override fun resolve(product: AppProduct.Variant, input: zx2): Any {
        return if (product == AppProduct.Classic) {
            z2(R.id.navigateToClassicTermsAndConditions)
        } else {
            z2(R.id.navigateToDtxTermsAndConditions)
        }
    }
}
