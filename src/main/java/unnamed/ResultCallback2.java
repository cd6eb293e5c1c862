/*
 * Callback pair for a Retrofit call, one method for failures and one for responses.
 */
package unnamed;

import retrofit2.Call;
import retrofit2.Response;

public interface ResultCallback2<T> {
    void onFailure(Call<T> call, Throwable t);

    void onSuccess(Call<T> call, Response<T> response);
}
