/*
 * Continuation state for HomeBottomSheetManager.fetchSoftUpdateBottomSheetData, with two manager
 * slots besides result and label. u stores the resumed result, sets the sign bit of label and
 * calls fetchSoftUpdateBottomSheetData again with this object, returning its result.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlin.coroutines.jvm.internal.DebugMetadata

@DebugMetadata(c = "com.garvavia.home.bottomsheets.HomeBottomSheetManager", f = "HomeBottomSheetManager.kt", l = [138], m = "fetchSoftUpdateBottomSheetData")
class SoftUpdateFetchContinuation(
    @JvmField val `$softUpdateBanner`: HomeBottomSheetManager,
    completion: iV?
) :  iV(completion) {

    @JvmField
    var pendingManager: HomeBottomSheetManager? = null

    @JvmField
    var currentManager: HomeBottomSheetManager? = null

    @JvmField
    var result: Any? = null

    @JvmField
    var label: Int = 0

    override fun u(result: Any?): Any? {
        this.result = result
        this.label = this.label or Integer.MIN_VALUE
        return this.`$softUpdateBanner`.fetchSoftUpdateBottomSheetData(this)
    }
}
