/*
 * Uses the one wrapped value in two roles. The write methods cast it to Parcel, while onFailure
 * logs the error and then calls close and finishClose on it as a CaptureSessionHandle. writeULong
 * writes a type byte of 0, 1 or 2, then writes the float value unless the type matches 0L. An
 * unmatched type also writes 0.
 */
package unnamed

import android.os.Parcel

class ParcelWriter(
    @JvmField
    var wrapped: Any? = null
) : ResultCallback<Void?> {

    fun writeByte2(value: Byte) {
        (wrapped as Parcel).writeByte(value)
    }

    override fun onSuccess(result: Void?) {
    }

    override fun onFailure(e: Throwable) {
        LogHelper.error("ProcessingCaptureSession", "open session failed ", e)
        (wrapped as CaptureSessionHandle)
            .close()
        
        (wrapped as CaptureSessionHandle)
            .finishClose()
    }
    
    fun writeFloat2(value: Float) {
        (wrapped as Parcel).writeFloat(value)
    }
    
    fun writeULong(data: Long) {
        val state = when {
           PackedUnitType.matches(PackedUnit.type(data), 0L) -> 0
           PackedUnitType.matches(PackedUnit.type(data), 4294967296L) -> 1
           PackedUnitType.matches(PackedUnit.type(data), 8589934592L) -> 2
           else -> 0
        }
        
        // Example: a type matching 4294967296L writes byte 1 and then its float value.
        writeByte2(state.toByte())
        
        if (!PackedUnitType.matches(PackedUnit.type(data), 0L)) {
           writeFloat2(PackedUnit.value(data))
        }
    }
}
