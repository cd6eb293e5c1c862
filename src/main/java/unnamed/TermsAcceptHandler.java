/*
 * A Compose function of a Composer and an Integer that draws the fragment's terms content with the
 * stored LoginViewModel3. The changed bits come from ChangedBits.interleaveBits(1), not from the
 * incoming Integer. The constructor's flags argument is not kept.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import com.garvavia.tac_odiga.TermsAndConditionsFragment;

public final class TermsAcceptHandler implements Function2 {

	public final TermsAndConditionsFragment fragment;
    public final LoginViewModel3 state;

    public TermsAcceptHandler(TermsAndConditionsFragment termsAndConditionsFragment, LoginViewModel3 loginViewModel3, int flags) {
        this.fragment = termsAndConditionsFragment;
        this.state = loginViewModel3;
    }

    @Override
    public final Object invoke(Object object, Object n) {
        Composer composer = (Composer)object;
        ((Integer)n).getClass();
        int n2 = ChangedBits.interleaveBits(1);
        this.fragment.TermsContent(this.state, composer, n2);
        return Unit.INSTANCE;
    }
}
