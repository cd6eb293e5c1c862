/*
 * Compose lambda that renders ReportDialog with the captured message, flag and three Function0
 * callbacks. It passes o9.m(1) as the changed value whatever the incoming argument is, and returns
 * zx2.a.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class DelegateLambda implements Function2 {
    public final Function0 onAction;
    public final Function0 onFinish;
    public final Function0 state;
    public final boolean tag;
    public final String value;

    /**
     * The arguments map to fields as follows: message to value, sent to tag, replyText to state,
     * onDismiss to onAction and onCancel to onFinish.
     */
    public DelegateLambda(String message, boolean sent, Function0 replyText, Function0 onDismiss, Function0 onCancel, int updateFlags) {
        super();
        this.value = message;
        this.tag = sent;
        this.state = replyText;
        this.onAction = onDismiss;
        this.onFinish = onCancel;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        int changed = o9.m(1);
        ReportDialogKt.ReportDialog(this.value, this.tag, this.state, this.onAction, this.onFinish, composer, changed);
        return zx2.a;
    }
}
