/*
 * Callback that receives a LoginFragment through onLoginFragment.
 */
package unnamed;

import com.garvavia.login.LoginFragment;

public interface LoginFragmentListener {
    void onLoginFragment(LoginFragment loginFragment);

}
