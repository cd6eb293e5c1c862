/*
 * Callback contract that receives an EmailLoginFragment instance.
 */
package unnamed;

import com.garvavia.login.emailLogin.EmailLoginFragment;

public interface EmailLoginListener {
    void onEmailLoginFragment(EmailLoginFragment emailLoginFragment);
}
