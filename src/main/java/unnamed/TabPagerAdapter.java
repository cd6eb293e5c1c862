/*
 * Pager adapter whose pages are onboarding questions named by the namespaces in fragments; the
 * page count follows that list, and the base adapter calls getItem to build each page when it is
 * needed.
 */
package unnamed;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.garvavia.model.view.OnboardingQuestion;

import java.util.ArrayList;

public final class TabPagerAdapter extends androidx.fragment.app.FragmentStatePagerAdapter {
	public final LocalQuestionSource pageTitles;
	public final ArrayList<String> fragments = new ArrayList<>();

	public TabPagerAdapter(androidx.fragment.app.FragmentManager fragmentManager, LocalQuestionSource pageTitles) {
		super(fragmentManager);
		this.pageTitles = pageTitles;
	}

	@Override
	public final int getCount() {
		return this.fragments.size();
	}

	/**
	 * The page of the question named at position: its input fields for a question answered by
	 * typing, otherwise its list of answers.
	 */
	@Override
	public final Fragment getItem(int position) {
		// Position must be within fragments, and the question must exist, since its type is read
		// without a null check.
		final String namespace = this.fragments.get(position);
		final OnboardingQuestion question = this.pageTitles.getQuestion(OnboardingStep.ONBOARDING, namespace);
		final Bundle arguments = new Bundle();
		arguments.putString("questionNamespace", namespace);
		final Fragment page;
		if (QuestionType.WITH_INPUT_FIELD.name().equals(question.type)) {
			page = new WeightLogFragment();
		} else {
			page = new OnboardingQuestionFragment();
			// Only answer-list pages receive the questionnaire type; both kinds of page get the
			// namespace.
			arguments.putSerializable("questionnaireType", OnboardingStep.ONBOARDING);
		}
		page.setArguments(arguments);
		return page;
	}
}
