/*
 * Serves certificate bytes to other processes through a binder stub registered under the ICertData
 * descriptor. Transaction 1 returns the wrapped bytes from the subclass, and transaction 2 returns
 * a hash computed once from the 25-byte constructor argument. equals accepts any ICertData, local
 * or remote, comparing the hash first and then the unwrapped bytes.
 */
package unnamed;

import android.os.Parcel;
import android.os.RemoteException;
import android.util.Log;

import java.io.UnsupportedEncodingException;
import java.util.Arrays;

public abstract class GoogleCertificateBinder extends BinderStub2 implements ICertData {
    public static final int DEFAULT_VALUE = 0;
    public final int hash;

    public GoogleCertificateBinder(byte[] bArr) {
        super("com.google.android.gms.common.internal.ICertData");
        // The argument must be exactly 25 bytes long. Only its Arrays.hashCode is kept.
        ArgumentChecks.checkArgument(bArr.length == 25);
        this.hash = Arrays.hashCode(bArr);
    }

    public static byte[] toLatin1Bytes(String str) {
        try {
            // Every JVM must support ISO-8859-1, so the catch below turns an unreachable failure
            // into an AssertionError.
            return str.getBytes("ISO-8859-1");
        } catch (UnsupportedEncodingException e) {
            throw new AssertionError(e);
        }
    }

    public abstract byte[] getCertificateBytes();

    @Override // unnamed.ICertData
    public final int getHash() {
        return this.hash;
    }

    @Override // unnamed.ICertData
    public final WrappedObject getCertificateWrapper() {
        return new ObjectWrapperImpl(getCertificateBytes());
    }

    @Override
    public final boolean onTransact(int i, Parcel parcel, Parcel parcel2) {
        WrappedObject certificateWrapper;
        // Both handled codes write the no-exception header before their reply payload. Any other
        // code returns false, marking the transaction unhandled.
        if (i == 1) {
            certificateWrapper = getCertificateWrapper();
            parcel2.writeNoException();
            ParcelWriter.writeInterface(parcel2, certificateWrapper);
        } else if (i != 2) {
            return false;
        } else {
            parcel2.writeNoException();
            parcel2.writeInt(this.hash);
        }
        return true;
    }

    public final boolean equals(Object obj) {
        if (obj == null || !(obj instanceof ICertData)) {
            return false;
        }
        try {
            ICertData iCertData = (ICertData) obj;
            // Comparing hashes first avoids fetching bytes across the binder for most mismatches.
            if (iCertData.getHash() != this.hash) {
                return false;
            }
            WrappedObject certificateWrapper = iCertData.getCertificateWrapper();
            if (certificateWrapper == null) {
                return false;
            }
            return Arrays.equals(getCertificateBytes(), (byte[]) ObjectWrapperImpl.unwrap(certificateWrapper));
        } catch (RemoteException e) {
            // A remote peer that fails mid-call is logged and treated as unequal instead of
            // propagating the error.
            Log.e("GoogleCertificates", "Failed to get Google certificates from remote", e);
            return false;
        }
    }

    public final int hashCode() {
        // Consistent with equals, because equal objects always share this stored hash.
        return this.hash;
    }
}
