/*
 * Callback that receives the mobile number verification fragment to act on.
 */
package unnamed;

import com.garvavia.login.mobileNumberLogin.MobileNumberVerificationFragment;

public interface MobileNumberVerificationCallback {
    void handleVerification(MobileNumberVerificationFragment mobileNumberVerificationFragment);
}
