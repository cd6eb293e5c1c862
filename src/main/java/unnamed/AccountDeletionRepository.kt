package unnamed

import retrofit2.HttpException

/** Asks the backend to delete the user's account; a refused request is an error for the caller. */
class AccountDeletionRepository(private val api: DeletionRequestApi) : Transformer {
    override suspend fun transform(): Any? {
        val response = api.getDeletionRequests()
        if (!response.isSuccessful) throw HttpException(response)
        return response.body()?.string()
    }
}
