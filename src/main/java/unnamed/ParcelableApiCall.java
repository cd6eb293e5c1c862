/*
 * Runs a remote API call by writing a request Parcel and sending it over the service binder with
 * transaction code 102. The Parcel holds the service descriptor as its interface token, then a
 * callback binder tied to this call, then the request extras.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;

public final class ParcelableApiCall extends ApiCallBase {

    public ParcelableApiCall(ApiClientHolder apiClientHolder) {
        super(apiClientHolder);
    }

    @Override
    public final ApiResult createFailedResult(Status status) {
        // The failure Status is used directly as the result.
        return status;
    }

    @Override
    public final void doExecute(com.google.android.gms.common.api.a.b client) throws RemoteException {
        ApiRequest request = (ApiRequest) client;
        ApiService service = (ApiServiceProxy) request.getService();
        ApiCallbackStub callback = new ApiCallbackStub(this);
        Parcel obtain = Parcel.obtain();
        obtain.writeInterfaceToken(service.descriptor);
        int ignored = EK2.a;
        obtain.writeStrongBinder(callback);
        Parcelable parcelable = request.extras;
        // A 0 or 1 marker comes before the extras, so the receiving side can tell a null value
        // from a present one.
        if (parcelable == null) {
            obtain.writeInt(0);
        } else {
            obtain.writeInt(1);
            parcelable.writeToParcel(obtain, 0);
        }
        service.transact(obtain, 102);
    }
}
