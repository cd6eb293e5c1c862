/*
 * Moshi-serialisable record of a stored Bluetooth device, holding its name, its DeviceType and its
 * MAC address, all required.
 */
package com.garvavia.bluetooth.storage

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import unnamed.DeviceType

@JsonClass(generateAdapter = true)
data class DeviceStorageModel(
    @Json(name = "name")
    val name: String,
    @Json(name = "type")
    val type: DeviceType,
    @Json(name = "macAddress")
    val macAddress: String,
)
