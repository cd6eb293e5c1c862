/*
 * Interface for a binder service with one remote call that returns an Account; its abstract Stub
 * passes null to its BinderStub2 superclass.
 */
package unnamed;

import android.accounts.Account;
import android.os.IInterface;
import android.os.RemoteException;

public interface AccountService extends IInterface {
    Account getAccount() throws RemoteException;

    public abstract class Stub extends BinderStub2 implements AccountService {
        public static final int target = 0;

        protected Stub() {
            super(null);
        }
    }
}
