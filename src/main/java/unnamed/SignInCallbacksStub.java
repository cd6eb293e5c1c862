/*
 * Dispatches incoming binder transactions by code. Codes 102 and 103 each read one Status, pass it
 * to onStatusError or onStatusUpdate, write a no-exception reply and return true. Any code outside
 * 101 to 103 returns false.
 */
package unnamed;

import android.os.Parcel;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Status;

public abstract class SignInCallbacksStub extends SignInCallbackBase implements StatusCallback {
    public SignInCallbacksStub(String str) {
        super(str);
    }

    @Override // unnamed.SignInCallbackBase
    public final boolean onTransact(int i, Parcel parcel, Parcel parcel2) {
        if (i == 101) {
            // Code 101 reads an account and a Status, then throws UnsupportedOperationException
            // instead of replying.
            ParcelHelper.readParcelable(parcel, GoogleSignInAccount.CREATOR);
            ParcelHelper.readParcelable(parcel, Status.CREATOR);
            ParcelHelper.ensureFullyRead(parcel);
            throw new UnsupportedOperationException();
        } else if (i == 102) {
            Status status = (Status) ParcelHelper.readParcelable(parcel, Status.CREATOR);
            ParcelHelper.ensureFullyRead(parcel);
            onStatusError(status);
            parcel2.writeNoException();
            return true;
        } else if (i != 103) {
            return false;
        } else {
            Status status2 = (Status) ParcelHelper.readParcelable(parcel, Status.CREATOR);
            ParcelHelper.ensureFullyRead(parcel);
            onStatusUpdate(status2);
            parcel2.writeNoException();
            return true;
        }
    }
}
