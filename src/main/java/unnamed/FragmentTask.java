/*
 * Task whose run picks one of four actions by kind and casts target to the type that action
 * expects. The actions are: launch a report request in a view model's scope, navigate from the
 * motto editor, choose a default country code, or fetch a downscaled image file. A target of the
 * wrong type for its kind fails with a ClassCastException.
 */
package unnamed;

import kotlin.Unit;

import com.garvavia.feature.doctor_report.DoctorReportFragment;
import com.garvavia.feature.doctor_report.DoctorReportViewModel;
import com.garvavia.personalMotto.edit.EditPersonalMottoFragment;

import java.util.List;

public final class FragmentTask implements Task {
    public final int kind;
    public final Object target;

    public FragmentTask(int n, Object object) {
        this.kind = n;
        this.target = object;
    }

    @Override
    public final Object run() {
        switch (this.kind) {
            case 0: {
                DoctorReportViewModel viewModel = ((DoctorReportFragment) this.target).getViewModel();
                JobScope scope = ViewModelScopes.of(viewModel);
                ReportRequestBlock block = new ReportRequestBlock(viewModel, null);
                // The request block runs as a coroutine in the view model's scope on that view
                // model's own dispatcher.
                Coroutines.launch(scope, viewModel.dispatcher, null, block, 2);
                return Unit.INSTANCE;
            }
            case 1: {
                // Returns whatever the navigation helper yields for this fragment.
                return androidx.navigation.fragment.a.a((EditPersonalMottoFragment) this.target);
            }
            case 2: {
                PhoneInputViewModel viewModel = (PhoneInputViewModel) this.target;
                List list = (List) viewModel.countryCodes.getValue();
                LanguageProvider analytics = viewModel.analytics;
                // The language is used only if it appears among the country codes. For example,
                // with codes [de, fr] and language it, the result is ch.
                if (list.contains(analytics.getLanguage())) {
                    return analytics.getLanguage();
                }
                return "ch";
            }
        }
        // Any kind other than 0, 1 or 2 falls through to here and treats target as an ImageSource.
        return ((ImageSource) this.target).cache.getFile("_downscaled.jpg");
    }
}
