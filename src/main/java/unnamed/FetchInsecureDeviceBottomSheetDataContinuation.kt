/*
 * Holds the suspended state of fetchInsecureDeviceBottomSheetData: the saved manager, the last
 * result and a label. Resuming stores the raw result and sets label's sign bit while keeping its
 * low bits. It then re-enters that method with this object as the continuation.
 */
package unnamed

import kotlin.coroutines.jvm.internal.DebugMetadata

@DebugMetadata(
    c = "com.garvavia.home.bottomsheets.HomeBottomSheetManager",
    f = "HomeBottomSheetManager.kt",
    l = [69],
    m = "fetchInsecureDeviceBottomSheetData"
)
class FetchInsecureDeviceBottomSheetDataContinuation(val manager: HomeBottomSheetManager, completion: BaseContinuation?) :
    BaseContinuation(completion) {

    var savedManager: HomeBottomSheetManager? = null

    var result: Any? = null

    var label = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {

        this.result = result.raw

        label = label or Int.MIN_VALUE

        return manager.fetchInsecureDeviceBottomSheetData(this)

    }

}
