/*
 * Carries one final client reference, set in the constructor, as an ApiRequest.
 */
package unnamed;

public final class ApiClientHolder extends ApiRequest {
   public final com.google.android.gms.common.api.b client;

   public ApiClientHolder(com.google.android.gms.common.api.b client) {
      this.client = client;
   }
}
