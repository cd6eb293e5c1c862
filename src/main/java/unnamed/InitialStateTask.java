/*
 * Task that, for the rate-app view model, hands storage a time two weeks ahead, raises the stored
 * attempt counter by one, and then runs the completion task.
 */
package unnamed;

import kotlin.Unit;

public final class InitialStateTask implements Task {
    public final RateAppViewModel viewModel;
    public final Task onComplete;

    public InitialStateTask(RateAppViewModel rateAppViewModel, Task task) {
        this.viewModel = rateAppViewModel;
        this.onComplete = task;
    }

    @Override
    public final Object run() {
        RateAppViewModel viewModel = this.viewModel;
        viewModel.appRatingStore.getDatetimeManager("initial");
        // The current time from now(), plus two weeks, converted to epoch seconds.
        final long epochSecond = viewModel.rateAppPreferences.now().plusWeeks(2L).toEpochSecond();
        PreferencesRepository storage = viewModel.userDataStorage;
        storage.getGoogleDriveWrapper(epochSecond);
        // The new count is the value read from isNightModeEnabled plus one, stored under the
        // attempts key; for example, 1 becomes 2.
        final int n = storage.isNightModeEnabled() + 1;
        String key = PreferenceKey.APP_RATING_NUMBER_OF_ATTEMPTS.getKey();
        ((DataStorage) storage.storage).putInt(n, key);
        // This is a fresh read after the write; when it reports 2, appendLine runs.
        if (storage.isNightModeEnabled() == 2) {
            storage.appendLine();
        }
        // onComplete runs only after all the storage updates above have been made.
        this.onComplete.run();
        return Unit.INSTANCE;
    }
}
