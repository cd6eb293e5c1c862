/*
 * Shows one onboarding question page. The title and subtitle come from a question looked up by
 * step and namespace, while a child fragment shows the answers for the same question. Both keys
 * arrive in the fragment arguments, are read in onCreate, and are passed unchanged to the child in
 * onCreateView. onViewCreated then uses them together with the injected sources.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.garvavia.model.view.OnboardingQuestion;

public class OnboardingQuestionFragment extends InjectableSupportFragment {
    public OnboardingStep questionnaireType;
    public UserSettings questionnaireRepository;
    public QuestionRepository questionBank;
    public LocalQuestionSource questionLookup;
    /**
     * Turns a question's title and subtitle values into display strings; a null result is treated
     * as nothing to show.
     */
    public AnswerListener textResolver;
    public String questionNamespace;
    public TextView titleTextView;
    public TextView subtitleTextView;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // Without arguments, both fields stay null and no check is made.
        if (bundle == null) {
            return;
        }
        this.questionNamespace = Strings.normalize(bundle.getString("questionNamespace"));
        this.questionnaireType = (OnboardingStep) bundle.getSerializable("questionnaireType");
        // Arguments missing either key, or a namespace that normalize turns into null, fail at
        // once with a RuntimeException.
        if (this.questionNamespace == null || this.questionnaireType == null) {
            throw new RuntimeException();
        }
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        super.onCreateView(layoutInflater, viewGroup, bundle);
        View inflate = layoutInflater.inflate(com.garvavia.diga.R.layout.onboarding_question_page_fragment, viewGroup, false);
        this.titleTextView = (TextView) inflate.findViewById(com.garvavia.diga.R.id.title_text_view);
        this.subtitleTextView = (TextView) inflate.findViewById(com.garvavia.diga.R.id.subtitle_text_view);
        androidx.fragment.app.FragmentManager fragmentManager = getChildFragmentManager();
        androidx.fragment.app.FragmentTransaction transaction = fragmentManager.beginTransaction();
        OnboardingStep onboardingStep = this.questionnaireType;
        String namespace = this.questionNamespace;
        Fragment answersFragment = new OnboardingQuestionAnswersFragment();
        Bundle arguments = new Bundle();
        arguments.putString("questionNamespace", namespace);
        arguments.putSerializable("questionnaireType", onboardingStep);
        answersFragment.setArguments(arguments);
        // replace is used instead of add, so a recreated view leaves a single answers fragment in
        // the container.
        transaction.replace(com.garvavia.diga.R.id.answer_picker_with_list, answersFragment, null);
        transaction.commit();
        return inflate;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        String subtitle;
        OnboardingQuestion question;
        // The product decides where the question comes from: questionLookup for the classic
        // product's local questions, questionBank for the DTx questionnaire.
        if (this.questionnaireRepository.getProduct() == Product.Classic) {
            question = this.questionLookup.findQuestion(this.questionnaireType, this.questionNamespace);
        } else {
            question = this.questionBank.getQuestion(this.questionnaireType, this.questionNamespace);
        }
        // A title that does not resolve is shown as a single space so the text view is never
        // empty.
        String title = this.textResolver.resolve(question.title);
        if (title == null) {
            title = " ";
        }
        String resolvedSubtitle = this.textResolver.resolve(question.subtitle);
        // The subtitle is made visible only when it resolves,
        // and otherwise its visibility is left as it was.
        if (resolvedSubtitle != null) {
            this.subtitleTextView.setVisibility(View.VISIBLE);
            subtitle = resolvedSubtitle;
        } else {
            // An unresolved subtitle still gets a single space as its text.
            subtitle = " ";
        }
        this.titleTextView.setText(title);
        this.subtitleTextView.setText(subtitle);
    }
}
