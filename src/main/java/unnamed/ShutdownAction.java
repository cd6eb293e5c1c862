/*
 * Zero-argument callback that reads the host's session view model value and calls onSaveClicked on
 * it.
 */
package unnamed;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

public final class ShutdownAction implements Function0 {
    public final ComposeHostFragment3 host;

    public ShutdownAction(ComposeHostFragment3 fragment) {
        this.host = fragment;
    }

    @Override
    public final Object invoke() {
        ((SummaryViewModel) this.host.sessionViewModel.getValue()).onSaveClicked();
        return Unit.INSTANCE;
    }
}
