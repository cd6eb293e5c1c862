package unnamed

/**
 * Forwards listener calls to the view model.
 */
class MobileNumberHandler(
    private val activity: Activity2,
    private val viewModel: GoalsPresenter,
    private val navigator: EventChannelNavigator
) : MobileNumberListener {
    override fun isReady(): Boolean = viewModel.isReady()
    override fun submitMobileNumber(
        mobileNumber: String,
        networkNumber: String?
    ) {
        // networkNumber may be null and is passed through unchanged.
        viewModel.submit(MobileNumberRequest(mobileNumber, networkNumber))
    }
}
