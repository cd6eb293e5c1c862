/*
 * Onboarding screen for one optional question, chosen by the questionNamespace argument. onCreate
 * checks that argument, gets a SelectionViewModel scoped to the host activity, and loads the
 * question from the local or remote repository according to the product. onCreateView then
 * inflates the layout, keeps the two measurement inputs, and fills the title and subtitle through
 * textResolver. onCreateView therefore needs onCreate to have set question and needs textResolver
 * to be set before it runs.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.garvavia.custom.MeasurementInputLayout;
import com.garvavia.diga.R;
import com.garvavia.model.view.OnboardingQuestion;

public class OnboardingQuestionFragment2 extends OnboardingBaseFragment {
    public String questionNamespace;
    public MeasurementInputLayout firstMeasurementInput;
    public MeasurementInputLayout secondMeasurementInput;
    public OnboardingQuestion question;
    public QuestionRepository remoteRepository;
    public UserSettings environment;
    public LocalQuestionSource localRepository;
    public SelectionViewModel viewModel;
    public String namespace;
    public String title;
    public String subtitle;
    public AnswerListener textResolver;
    public androidx.fragment.app.FragmentActivity owner;

    public OnboardingQuestionFragment2() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() must be non-null, and a null result from Strings.normalize aborts with a
        // bare RuntimeException.
        String namespaceArg = Strings.normalize(getArguments().getString("questionNamespace"));
        this.questionNamespace = namespaceArg;
        if (namespaceArg == null) {
            throw new RuntimeException();
        } else {
            androidx.fragment.app.FragmentActivity activityOwner = requireActivity();
            this.owner = activityOwner;
            this.namespace = namespaceArg;
            this.title = "";
            this.subtitle = "";
            // The view model is shared with the hosting activity.
            ViewModelProvider provider = new ViewModelProvider(activityOwner.getViewModelStore(), activityOwner.getDefaultViewModelProviderFactory(), activityOwner.getDefaultViewModelCreationExtras());
            String qualifiedName = SelectionViewModel.class.getCanonicalName();
            if (qualifiedName == null) {
                throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
            }
            // The key matches ViewModelProvider's default key format, so this returns the same
            // instance as any default activity-scoped lookup of SelectionViewModel.
            this.viewModel = provider.get("androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(qualifiedName), SelectionViewModel.class);
            // environment, localRepository and remoteRepository are injected by the base on attach,
            // before onCreate. The classic product's questions are the local ones.
            if (this.environment.getProduct() == Product.Classic) {
                // Both lookups use the ONBOARDING step and the same namespace; only the source
                // differs.
                this.question = this.localRepository.findQuestion(OnboardingStep.ONBOARDING, namespaceArg);
            } else {
                this.question = this.remoteRepository.findQuestion(OnboardingStep.ONBOARDING, namespaceArg);
            }

        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching, since the fragment manager attaches the returned view
        // itself.
        View view = inflater.inflate(R.layout.onboarding_optional_question_fragment, container, false);
        // The inputs are only stored here; nothing is written into them in this method.
        this.firstMeasurementInput = view.findViewById(R.id.first_measurement_input);
        this.secondMeasurementInput = view.findViewById(R.id.second_measurement_input);
        TextView titleView = view.findViewById(R.id.title_text_view);
        TextView subtitleView = view.findViewById(R.id.subtitle_text_view);
        String titleText = this.textResolver.resolve(this.question.title);
        String subtitleText = "";
        // A title that fails to resolve shows as an empty string.
        if (titleText == null) {
            titleText = "";
        }

        String resolvedSubtitle = this.textResolver.resolve(this.question.subtitle);
        // The subtitle view is made visible only when the subtitle resolves; otherwise it keeps
        // the layout's visibility and gets empty text.
        if (resolvedSubtitle != null) {
            subtitleView.setVisibility(View.VISIBLE);
            subtitleText = resolvedSubtitle;
        }

        titleView.setText(titleText);
        subtitleView.setText(subtitleText);
        return view;
    }
}
