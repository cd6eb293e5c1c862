package unnamed;

import com.garvavia.login.prelogin.PreLoginFragment;

public interface PreLoginInjector {

    /**
     * Declares injection of dependencies into a PreLoginFragment.
     */
    void inject(PreLoginFragment fragment);
}
