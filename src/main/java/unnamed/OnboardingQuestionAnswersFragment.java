/*
 * Shows the answers to one onboarding question as a vertical list. onCreate reads the question
 * namespace, normalized by Strings.normalize, and the questionnaire type from the arguments.
 * onCreateView then loads the question, from the local source or the repository depending on the
 * product setting, and fills an OnboardingAnswerAdapter with its answers. The listener, both
 * question sources and the settings are read directly in onCreateView, so they must be assigned
 * before it runs.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garvavia.model.view.OnboardingQuestion;

public class OnboardingQuestionAnswersFragment
extends OnboardingAnswersBaseFragment {
    public AnswerListener answerListener;
    public String questionNamespace;
    public OnboardingStep questionnaireType;
    public LocalQuestionSource localQuestionSource;
    public QuestionRepository questionRepository;
    public UserSettings settings;

    @Override
    public void onCreate(Bundle object) {
        super.onCreate(object);
        object = getArguments();
        // With no arguments bundle, onCreate returns early without setting either field and
        // without throwing.
        if (object == null) {
            return;
        }
        this.questionNamespace = Strings.normalize(object.getString("questionNamespace"));
        this.questionnaireType = (OnboardingStep)object.getSerializable("questionnaireType");
        if (this.questionNamespace != null && this.questionnaireType != null) {
            return;
        }
        // Reached when the namespace or the type is null after reading and normalizing.
        throw new RuntimeException();
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle object) {
        View object2 = layoutInflater.inflate(com.garvavia.diga.R.layout.onboarding_question_answers_fragment, viewGroup, false);
        RecyclerView recyclerView = (RecyclerView)object2.findViewById(com.garvavia.diga.R.id.onboarding_list_view);
        // The returned activity is not used; this call only checks that the fragment is attached.
        this.requireActivity();
        recyclerView.setLayoutManager(new LinearLayoutManager(requireActivity()));
        // The local source is used only in the classic product; the DTx product uses the
        // repository.
        int n = this.settings.getProduct() == Product.Classic ? 1 : 0;
        OnboardingQuestion question = n != 0 ? this.localQuestionSource.getQuestion(this.questionnaireType, this.questionNamespace) : this.questionRepository.getQuestion(this.questionnaireType, this.questionNamespace);
        OnboardingAnswerAdapter onboardingAnswerAdapter = new OnboardingAnswerAdapter(this.requireActivity(), this.answerListener);
        // With no answers, the adapter is attached as constructed, with no answers, question type
        // or namespace set.
        if (!question.answers.isEmpty()) {
            String string2 = this.questionNamespace;
            // Enum valueOf throws IllegalArgumentException if the question's type string names no
            // QuestionType constant.
            onboardingAnswerAdapter.questionType = QuestionType.valueOf(question.type);
            onboardingAnswerAdapter.answers.clear();
            onboardingAnswerAdapter.answers.addAll(question.answers);
            onboardingAnswerAdapter.refresh();
            // The namespace is stored on the adapter and published to namespaceState after the
            // answers are loaded, and the adapter is then refreshed a second time.
            onboardingAnswerAdapter.questionNamespace = string2;
            onboardingAnswerAdapter.namespaceState.set(string2);
            onboardingAnswerAdapter.refresh();
        }
        recyclerView.setAdapter(onboardingAnswerAdapter);
        return object2;
    }
}
