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
    public ViewModelOwner owner;

    public OnboardingQuestionFragment2() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A questionNamespace argument is required. Without it, creation fails with
        // RuntimeException.
        String namespaceArg = Strings.normalize(t.getString("questionNamespace"));
        this.questionNamespace = namespaceArg;
        if (namespaceArg == null) {
            throw new RuntimeException();
        } else {
            ViewModelOwner activityOwner = r();
            this.owner = activityOwner;
            this.namespace = namespaceArg;
            // Title and subtitle start empty; the shown texts come from the question in
            // onCreateView.
            this.title = "";
            this.subtitle = "";
            // The view model is shared with the hosting activity.
            Intrinsics.checkNotNull("owner", activityOwner);
            ModelStore store = activityOwner.getViewModelStore();
            ViewModelProvider.Factory factory = activityOwner.getDefaultViewModelProviderFactory();
            ViewModelExtras extras = ExtrasHelper.defaultExtras(activityOwner, factory, "factory", "defaultCreationExtras");
            ModelProvider provider = new ModelProvider(store, factory, extras);
            ClassReference modelClass = ClassReflection.classOf(SelectionViewModel.class);
            String qualifiedName = modelClass.getQualifiedName();
            // Only classes with a qualified name can form the store key below, so local and
            // anonymous classes are rejected.
            if (qualifiedName == null) {
                throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
            }
            // The key is the fixed prefix plus the class name. Every caller using the same owner's
            // store and this class therefore gets the same SelectionViewModel instance.
            this.viewModel = (SelectionViewModel) provider.get(modelClass, "androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(qualifiedName));
            // environment, localRepository and remoteRepository are not assigned in this class.
            // They must be set before onCreate, or these lines throw NullPointerException.
            if (this.environment.questionSource == SourceConfig.Mode.LOCAL) {
                this.question = this.localRepository.findQuestion(OnboardingStep.ONBOARDING, namespaceArg);
            } else {
                this.question = this.remoteRepository.findQuestion(OnboardingStep.ONBOARDING, namespaceArg);
            }

        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.onboarding_optional_question_fragment, container, false);
        this.firstMeasurementInput = view.findViewById(R.id.first_measurement_input);
        this.secondMeasurementInput = view.findViewById(R.id.second_measurement_input);
        TextView titleView = view.findViewById(R.id.title_text_view);
        TextView subtitleView = view.findViewById(R.id.subtitle_text_view);
        // question is set in onCreate, so this must run after it. A title that resolves to null is
        // shown as empty text.
        String titleText = this.textResolver.resolveText(this.question.title);
        String subtitleText = "";
        if (titleText == null) {
            titleText = "";
        }

        // The subtitle is made visible only when it resolves. Otherwise the layout's own
        // visibility is kept and the text is set empty.
        String resolvedSubtitle = this.textResolver.resolveText(this.question.subtitle);
        if (resolvedSubtitle != null) {
            subtitleView.setVisibility(View.VISIBLE);
            subtitleText = resolvedSubtitle;
        }

        titleView.setText(titleText);
        subtitleView.setText(subtitleText);
        return view;
    }
}
