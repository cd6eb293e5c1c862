package unnamed;

import androidx.compose.runtime.Composer;

/**
 * Each call of p renders ReportDialog again with the arguments captured at construction.
 */
public final class DelegateLambda implements Gz0 {
    public final qz0 onAction;
    public final qz0 onFinish;
    public final qz0 state;
    public final boolean tag;
    public final String value;

    public DelegateLambda(String message, boolean sent, qz0 replyText, qz0 onDismiss, qz0 onCancel, int updateFlags) {
        super();
        this.value = message;
        this.tag = sent;
        this.state = replyText;
        this.onAction = onDismiss;
        this.onFinish = onCancel;
    }

    @Override
    public final Object p(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        // The changed flags are always o9.m(1), whatever value arrives in changedArg.
        int changed = o9.m(1);
        ReportDialogKt.ReportDialog(this.value, this.tag, this.state, this.onAction, this.onFinish, composer, changed);
        return zx2.a;
    }
}
