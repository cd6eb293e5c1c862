/*
 * Holds one device's icon, name, type, sync status and address. toString labels it Device.
 */
package unnamed

import androidx.annotation.DrawableRes

data class Device2(
    @DrawableRes
    val icon: Int,
    val name: String,
    val type: Int,
    val status: SyncMode,
    val macAddress: String
){
    override fun toString(): String {
        return "Device(icon=$icon, name=$name, type=$type, status=$status, macAddress=$macAddress)"
    }
}
