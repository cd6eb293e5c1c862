/*
 * Injection contract that lets an implementation supply the dependencies of an
 * AccessKeyInputFragment.
 */
package unnamed;

import com.garvavia.ui.verifyaccesscode.AccessKeyInputFragment;

public interface AccessKeyFragmentInjector {
    void inject(AccessKeyInputFragment accessKeyInputFragment);
}
