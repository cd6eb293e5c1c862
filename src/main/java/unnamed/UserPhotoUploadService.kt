package unnamed

import okhttp3.RequestBody
import retrofit2.Response
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part

interface UserPhotoUploadService {
    /**
     * The user's profile picture, a JPEG in the "image" part; it replaces the one before. The backend
     * serves it at ApiConfig.profileImageUrlFormat (the user's id).
     */
    @Multipart
    @POST("/rest/mobile-api/v5/profile-image")
    suspend fun uploadUserPhoto(@Part("image") image: RequestBody): Response<Unit>
}
