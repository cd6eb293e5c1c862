package unnamed

class ReportFullyDrawnAction(val reporter: ReportingActivity) : () -> Unit {


    override fun invoke() {
        // This wraps reportFullyDrawn so it can be passed where a () -> Unit is expected.
        this.reporter.reportFullyDrawn()
    }

}
