/*
 * Client-side binder proxy whose four methods each write their arguments into a Parcel in a fixed
 * order and send it through transactAndRead under their own transaction code. Each then turns the
 * strong binder in the reply into an ObjectWrapper through Stub.asInterface and recycles the
 * reply. The write order in each method is the wire format the remote side reads.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class BinderProxy3 extends BaseBinderProxy {
	public final ObjectWrapper getServiceWithExtra(ObjectWrapperImpl impl, String string, int i, ObjectWrapperImpl impl2) throws RemoteException {
		Parcel u = obtainParcel();
		ParcelHelper.write(u, impl);
		u.writeString(string);
		u.writeInt(i);
		ParcelHelper.write(u, impl2);
		// Sent under code 8. The remote side decodes wrapper, string, int, wrapper in that order,
		// so reordering the writes above breaks decoding.
		u = transactAndRead(u, 8);
		ObjectWrapper wrapper = ObjectWrapper.Stub.asInterface(u.readStrongBinder());
		// The reply is recycled only after the binder has been read out of it.
		u.recycle();
		return wrapper;
	}

	public final ObjectWrapper getService(ObjectWrapperImpl impl, String string, int i) throws RemoteException {
		Parcel u = obtainParcel();
		ParcelHelper.write(u, impl);
		u.writeString(string);
		u.writeInt(i);
		u = transactAndRead(u, 4);
		ObjectWrapper wrapper = ObjectWrapper.Stub.asInterface(u.readStrongBinder());
		u.recycle();
		return wrapper;
	}

	public final ObjectWrapper getServiceWithTimestamp(ObjectWrapperImpl impl, String string, boolean z, long j) throws RemoteException {
		Parcel u = obtainParcel();
		ParcelHelper.write(u, impl);
		u.writeString(string);
		// The boolean goes on the wire as an int, 1 for true and 0 for false, before the long.
		u.writeInt(z ? 1 : 0);
		u.writeLong(j);
		u = transactAndRead(u, 7);
		ObjectWrapper wrapper = ObjectWrapper.Stub.asInterface(u.readStrongBinder());
		u.recycle();
		return wrapper;
	}

	/**
	 * Same payload as getService, but sent under code 2 instead of 4, so the remote side tells the
	 * two apart by code alone.
	 */
	public final ObjectWrapper getServiceByIndex(ObjectWrapperImpl impl, String string, int i) throws RemoteException {
		Parcel u = obtainParcel();
		ParcelHelper.write(u, impl);
		u.writeString(string);
		u.writeInt(i);
		u = transactAndRead(u, 2);
		ObjectWrapper wrapper = ObjectWrapper.Stub.asInterface(u.readStrongBinder());
		u.recycle();
		return wrapper;
	}
	public BinderProxy3(IBinder iBinder, String string) {
		super(iBinder, string);
	}
}
