/*
 * Runs the paged onboarding questionnaire, where each page is a question key shown by a
 * TabPagerAdapter inside a pager that does not swipe. Pages change only through the Next button
 * (onClick) and the toolbar or system Back (goToPreviousPage). When Next is pressed on the first
 * initial question, loadQuestions rebuilds the page list from that page's answers. The
 * activity-scoped SelectionViewModel holds the selections map (page key to chosen answers) and the
 * canContinue flag. onPageScrolled sets that flag from the current question's type, and an
 * observer applies it to the Next button.
 */
package com.garvavia.onboarding.classic.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.activity.OnBackPressedCallback;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import com.garvavia.diga.R;
import com.garvavia.model.view.OnboardingQuestion;
import com.garvavia.ui.toolbarUI.ToolbarWithProgressView;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.Set;

import javax.inject.Inject;

import unnamed.AnswerOption;
import unnamed.InjectableOnboardingPagerFragment;
import unnamed.LocalQuestionSource;
import com.garvavia.onboarding.OnboardingNavigator;
import unnamed.OnboardingStep;
import unnamed.PagerInsetsListener;
import unnamed.ProgressBarMode;
import unnamed.QuestionType;
import unnamed.SelectionViewModel;
import unnamed.TabPagerAdapter;
import unnamed.ToolbarWithProgressBarLayoutBinding;
import unnamed.Updater;

public class OnboardingPagerViewFragment extends InjectableOnboardingPagerFragment implements ViewPager.OnPageChangeListener, View.OnClickListener {

	public TabPagerAdapter pagerAdapter;

	public NonSwipeableViewPager viewPager;

	public Button nextButton;

	public ToolbarWithProgressView toolbar;

	/**
	 * Created with the fragment but registered per view in onCreateView, so it is removed
	 * automatically when the view is destroyed.
	 */
	public final BackPressedCallback backPressedCallback = new BackPressedCallback();

	public SelectionViewModel viewModel;

	public OnboardingPagerViewFragment() {
	}

	@Inject
	public OnboardingNavigator onboardingNavigator;
	@Inject
	public LocalQuestionSource questionProvider;

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		final androidx.fragment.app.FragmentActivity owner = requireActivity();

		// Scoped to the activity's ViewModelStore, so the selections survive this fragment being
		// recreated.
		final ViewModelProvider provider = new ViewModelProvider(owner.getViewModelStore(), owner.getDefaultViewModelProviderFactory(), owner.getDefaultViewModelCreationExtras());
		final String qualifiedName = SelectionViewModel.class.getCanonicalName();
		// getCanonicalName returns null for local and anonymous classes, which would leave no key
		// to store the ViewModel under.
		if (qualifiedName == null) {
			throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
		}
		// Uses the same key that ViewModelProvider.get(Class) builds by default, so anything
		// fetching SelectionViewModel from this activity by class alone gets this same instance.
		viewModel = provider.get("androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(qualifiedName), SelectionViewModel.class);
		// On first creation, starts from empty selections and publishes the cleared map so observers
		// see it. Next stays disabled until a page allows it.
		if (savedInstanceState == null) {
			viewModel.selections.getValue().clear();
			viewModel.selections.setValue(viewModel.selections.getValue());
		}
		viewModel.setEnabled(false);
	}

	@Override
	public final View onCreateView(
		LayoutInflater inflater,
		ViewGroup container,
		Bundle savedInstanceState
	) {
		super.onCreateView(inflater, container, savedInstanceState);
		final View view = inflater.inflate(R.layout.onboarding_questions_pager_view_fragment, container, false);

		androidx.core.view.ViewCompat.setOnApplyWindowInsetsListener(view, new PagerInsetsListener());
		requireActivity().getOnBackPressedDispatcher().addCallback(getViewLifecycleOwner(), backPressedCallback);

		viewPager = view.findViewById(R.id.oboarding_questions_view_pager);

		// Pages are question keys, and the adapter resolves them through questionProvider; child
		// fragments are owned by this fragment's child FragmentManager.
		pagerAdapter = new TabPagerAdapter(getChildFragmentManager(), questionProvider);
		viewPager.setAdapter(pagerAdapter);
		pagerAdapter.fragments.addAll(LocalQuestionSource.initialQuestions);
		pagerAdapter.notifyDataSetChanged();

		toolbar = view.findViewById(R.id.progress_toolbar);
		toolbar.setTitle(R.string.onboarding_onboarding);
		final ProgressBarMode mode = ProgressBarMode.WITH_DETERMINATE_PROGRESS;
		final ToolbarWithProgressBarLayoutBinding binding = toolbar.binding;
		// The mode is fixed to WITH_DETERMINATE_PROGRESS, so the shadow and the indeterminate bar
		// are hidden and only the determinate bar shows.
		binding.toolbarShadowView.setVisibility(mode == ProgressBarMode.WITH_SHADOW ? View.VISIBLE : View.GONE);
		binding.determinateProgressBar.setVisibility(View.VISIBLE);
		binding.indeterminateProgressBar.setVisibility(mode == ProgressBarMode.WITH_INDETERMINATE_PROGRESS ? View.VISIBLE : View.GONE);
		final View.OnClickListener startListener = view1 -> goToPreviousPage();
		binding.startButton.setVisibility(View.VISIBLE);
		binding.startButton.setOnClickListener(startListener);
		toolbar.setStartButtonIcon(R.drawable.ic_back);
		// Starts at five times the number of initial pages; loadQuestions later resets the size to
		// the real page count.
		toolbar.setSize(pagerAdapter.fragments.size() * 5);

		nextButton = view.findViewById(R.id.next_button);
		nextButton.setOnClickListener(this);

		// The map holds more than one entry only after follow-up categories were added, e.g. on
		// recreation with a kept ViewModel. A size of 3 gives 2 and rebuilds the pages, while a
		// size of 1 gives 0 and keeps just the initial questions.
		if (Math.max(0, viewModel.selections.getValue().size() - 1) != 0) {
			loadQuestions();
		}

		viewPager.addOnPageChangeListener(this);
		// Next is enabled only while canContinue is true, and canContinue is set by onPageScrolled
		// and loadQuestions.
		viewModel.canContinue.observe(getViewLifecycleOwner(), enabled ->
			nextButton.setEnabled(enabled && nextButton.getId() != 0));

		return view;
	}

	//Back pressed OnBoarding Pages
	public final void goToPreviousPage() {
		Updater.hideKeyboard(requireActivity());

		int current = viewPager.getCurrentItem() - 1;
		if (current >= 0) {
			viewPager.setCurrentItem(current);
		} else {
			backPressedCallback.setEnabled(false);
			onboardingNavigator.goBack();
		}
	}

	private final class BackPressedCallback extends OnBackPressedCallback {
		BackPressedCallback() {
			// Starts enabled, so system Back goes to goToPreviousPage instead of popping the
			// screen.
			super(true);
		}

		@Override
		public final void handleOnBackPressed() {
			goToPreviousPage();
		}
	}

	@Override
	public final void onPageSelected(int position) {
	}

	@Override
	public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		// The bounds check skips positions outside the current page list, e.g. while the adapter
		// is being rebuilt in loadQuestions.
		if (position >= 0 && position <= pagerAdapter.fragments.size() - 1) {
			final String page = pagerAdapter.fragments.get(position);
			final OnboardingQuestion question = questionProvider.getQuestion(OnboardingStep.ONBOARDING, page);
			// Next is allowed on pages that need no answer (no question, input field, optional
			// answers) or once the page has a non-empty selection set.
			viewModel.setEnabled(
				question.type.equals(QuestionType.NO_QUESTION.name()) ||
					question.type.equals(QuestionType.WITH_INPUT_FIELD.name()) ||
					question.type.equals(QuestionType.OPTIONAL_WITH_ANSWERS.name()) ||
					(viewModel.getSelections(page) != null &&
						!viewModel.getSelections(page).isEmpty()));

			// Progress is one-based, so the first page (position 0) shows 1.
			toolbar.binding.determinateProgressBar.setProgress(position + 1);
		}
	}

	@Override
	public final void onPageScrollStateChanged(int state) {
	}

	@Override
	public final void onClick(final View view) {
		final int next = viewPager.getCurrentItem() + 1;
		viewModel.hasSelection.setValue(true);
		if (view.getId() == R.id.next_button) {
			Updater.hideKeyboard(requireActivity());
			// The first initial question decides which follow-up pages exist, so Next there
			// rebuilds the list. When no follow-ups result, the flow goes straight to the summary.
			if (pagerAdapter.fragments.get(viewPager.getCurrentItem()).equals(LocalQuestionSource.initialQuestions.get(0))) {
				if (loadQuestions() == 0) {
					onboardingNavigator.navigateToOnboardingSummary();
				}
				viewPager.setCurrentItem(next);
			} else {
				// On the last page Next finishes onboarding instead of moving forward.
				if (viewPager.getCurrentItem() == pagerAdapter.fragments.size() - 1) {
					onboardingNavigator.navigateToOnboardingSummary();
				} else {
					viewPager.setCurrentItem(next);
				}
			}
		}
	}

	/**
	 * Rebuilds the pages as the initial questions followed by the follow-ups chosen by the first
	 * page's answers, and returns how many follow-up pages were added. It returns 0 when the first
	 * page has no selection set or none of its answers maps to follow-ups.
	 */
	public final int loadQuestions() {
		final String firstPage = pagerAdapter.fragments.get(0);
		final Set<String> selections = viewModel.getSelections(firstPage);

        ArrayList<String> pages = new ArrayList<>();
        // Writes the first page's answers back under its key and republishes the map so observers
        // see the current state.
        viewModel.selections.getValue().put(firstPage, selections);
        viewModel.selections.setValue(viewModel.selections.getValue());
        viewModel.setEnabled(true);
        if (selections != null) {
            // The old adapter is emptied and notified before a fresh one with just the initial
            // questions is attached, so follow-up pages from an earlier pass do not linger.
            pagerAdapter.fragments.clear();
            pagerAdapter.notifyDataSetChanged();

            pagerAdapter = new TabPagerAdapter(getChildFragmentManager(), questionProvider);
            viewPager.setAdapter(pagerAdapter);
            pagerAdapter.fragments.addAll(LocalQuestionSource.initialQuestions);
            pagerAdapter.notifyDataSetChanged();

            // Collect the follow-up questions of every selected answer, in order and without duplicates
            final ArrayList<String> questions = new ArrayList<>();
            for (String selection : selections) {
                // Answers are grouped by AnswerOption ordinal: 0 to 4 add the common and extended
                // questions, 5 to 9 the common ones only, and 10 puts the leading questions at the
                // front plus the common ones.
                switch (AnswerOption.fromString(selection).ordinal()) {
                    case 0:
                    case 1:
                    case 2:
                    case 3:
                    case 4:
                        questions.addAll(LocalQuestionSource.commonQuestions);
                        questions.addAll(LocalQuestionSource.extendedQuestions);
                        break;
                    case 5:
                    case 6:
                    case 7:
                    case 8:
                    case 9:
                        questions.addAll(LocalQuestionSource.commonQuestions);
                        break;
                    case 10:
                        questions.addAll(0, LocalQuestionSource.leadingQuestions);
                        questions.addAll(LocalQuestionSource.commonQuestions);
                        break;
                    default:
                        break;
                }
            }
            // LinkedHashSet drops repeats while keeping first-seen order. Answers with ordinals 2
            // and 10 give leading, common, extended, common, which becomes leading, common,
            // extended.
            pages = new ArrayList<>(new LinkedHashSet<>(questions));
            for (String page : pages) {
                // Only pages without an entry get a new category, so answers already given to a
                // page are kept across rebuilds.
                if (!viewModel.selections.getValue().containsKey(page)) {
                    viewModel.ensureCategory(page);
                }
            }
            viewModel.selections.setValue(viewModel.selections.getValue());

            pagerAdapter.fragments.addAll(pages);
            pagerAdapter.notifyDataSetChanged();
        }

        // Sizes the progress bar to the full page list, including the initial questions.
        toolbar.setSize(pagerAdapter.fragments.size());

		return pages.size();
	}
}
