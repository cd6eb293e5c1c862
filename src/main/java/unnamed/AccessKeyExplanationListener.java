/*
 * Single-method callback that receives a VerifyAccessKeyExplanationFragment instance.
 */
package unnamed;

import com.garvavia.ui.verifyaccesscode.VerifyAccessKeyExplanationFragment;

public interface AccessKeyExplanationListener {
    void onVerifyAccessKeyExplanation(VerifyAccessKeyExplanationFragment fragment);
}
