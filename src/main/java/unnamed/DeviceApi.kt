/*
 * Retrofit service that posts a device profile as JSON; returning Response keeps HTTP error codes
 * as values instead of exceptions.
 */
package unnamed

import com.garvavia.storage.data.user.device.DeviceProfile
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

interface DeviceApi {

    @POST("/rest/mobile-api/v5/devices.json")
    @Headers("Content-Type: application/json")
    suspend fun registerDevice(@Body deviceProfile: DeviceProfile): Response<Unit>

}
