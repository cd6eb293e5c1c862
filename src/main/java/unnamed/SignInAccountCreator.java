/*
 * Rebuilds a SignInAccount from a safe-parcel. It loops over headers up to the end position, keeps
 * fields 4 and 8 as strings and field 7 as a GoogleSignInAccount, and sends every other id to the
 * default branch. Both strings start empty, so an absent field gives "" rather than null, while a
 * missing account stays null.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.SignInAccount;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class SignInAccountCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.p(parcel);
        String firstString = "";
        String secondString = "";
        GoogleSignInAccount googleSignInAccount = null;
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            // The char cast keeps the low 16 bits of the header as the field id.
            switch ((char) readInt) {
                case 4:
                    firstString = SafeParcelReader.e(parcel, readInt);
                    break;
                case 7:
                    googleSignInAccount = SafeParcelReader.d(parcel, readInt, GoogleSignInAccount.CREATOR);
                    break;
                case 8:
                    secondString = SafeParcelReader.e(parcel, readInt);
                    break;
                default:
                    SafeParcelReader.o(parcel, readInt);
                    break;
            }
        }
        SafeParcelReader.h(parcel, end);
        // The constructor takes the values in field-id order: 4, 7, 8.
        return new SignInAccount(firstString, googleSignInAccount, secondString);
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int i) {
        return new SignInAccount[i];
    }
}
