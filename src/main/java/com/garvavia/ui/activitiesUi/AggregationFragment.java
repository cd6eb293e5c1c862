/*
 * Shows a three-tab period picker (daily, weekly, monthly) and feeds the chosen period into a
 * MeasurementGraphViewModel shared through the hosting activity. onCreateView must run first: it
 * binds the tab views, resolves the theme colours and fetches the view model, all of which onClick
 * and the three show methods read. A tap on any part of a tab reaches onClick, which recolours the
 * tabs, stores the period in selectedPeriod and passes it to the view model's setPeriod. Both
 * LiveData streams are observed with the view lifecycle owner, so their observers stop when the
 * view is destroyed.
 */
package com.garvavia.ui.activitiesUi;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.viewmodel.CreationExtras;

import com.garvavia.diga.R;

import unnamed.AggregationType;
import unnamed.ColorResolver;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;
import unnamed.MeasurementGraphViewModel;
import unnamed.ViewModelEventObserver;
import unnamed.ViewModelObserver;

public class AggregationFragment extends Fragment implements View.OnClickListener {

    public LinearLayout monthlyLayout;
    public TextView dailyTextView;
    public TextView weeklyTextView;
    public TextView monthlyTextView;
    public View dailyLine;
    public View weeklyLine;
    public View monthlyLine;
    /**
     * Set only in onClick, so it stays null until a tab is tapped; the default branch there
     * re-sends whatever value it holds.
     */
    public AggregationType selectedPeriod;
    public MeasurementGraphViewModel viewModel;
    /**
     * These colours come from theme attributes in onCreateView; unselected underlines use the
     * fixed grey color resource rather than a stored field.
     */
    public int selectedTextColor;
    public int unselectedTextColor;
    public int selectedLineColor;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.aggregation_fragment, container, false);

        // Each tab has three tappable views (layout, text, underline) and all nine use this
        // fragment as listener, so onClick dispatches on the tapped view's ID.
        view.findViewById(R.id.daily_layout).setOnClickListener(this);
        view.findViewById(R.id.weekly_layout).setOnClickListener(this);
        monthlyLayout = view.findViewById(R.id.monthly_layout);
        monthlyLayout.setOnClickListener(this);

        dailyTextView = view.findViewById(R.id.daily_text_view);
        dailyTextView.setOnClickListener(this);
        weeklyTextView = view.findViewById(R.id.weekly_text_view);
        weeklyTextView.setOnClickListener(this);
        monthlyTextView = view.findViewById(R.id.monthly_text_view);
        monthlyTextView.setOnClickListener(this);

        dailyLine = view.findViewById(R.id.daily_line);
        dailyLine.setOnClickListener(this);
        weeklyLine = view.findViewById(R.id.weekly_line);
        weeklyLine.setOnClickListener(this);
        monthlyLine = view.findViewById(R.id.monthly_line);
        monthlyLine.setOnClickListener(this);

        // Resolving through the activity makes the colours follow its current theme;
        // requireActivity throws IllegalStateException if the fragment is not attached.
        selectedTextColor = ColorResolver.resolve(requireActivity(), R.attr.text_1);
        unselectedTextColor = ColorResolver.resolve(requireActivity(), R.attr.neutral_4);
        selectedLineColor = ColorResolver.resolve(requireActivity(), R.attr.colorPrimary);

        // Activity-scoped view model
        FragmentActivity owner = getActivity();
        // The store belongs to the activity, so every fragment of that activity shares this
        // MeasurementGraphViewModel, and it outlives this fragment's view.
        ViewModelStore store = owner.getViewModelStore();
        ViewModelProvider.Factory factory = owner.getDefaultViewModelProviderFactory();
        CreationExtras extras = owner.getDefaultViewModelCreationExtras();
        ViewModelProvider provider = new ViewModelProvider(store, factory, extras);
        // The key matches the default one ViewModelProvider builds for a class, the DefaultKey
        // prefix plus the qualified name, so this returns the same instance as an unkeyed get for
        // MeasurementGraphViewModel on this activity.
        KClass modelClass = Reflection.getOrCreateKotlinClass(MeasurementGraphViewModel.class);
        String qualifiedName = modelClass.getQualifiedName();
        if (qualifiedName == null) {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        }
        viewModel = (MeasurementGraphViewModel) provider.get("androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(qualifiedName), modelClass);
        viewModel.periodLiveData.observe(getViewLifecycleOwner(), new ViewModelObserver(this));
        viewModel.dataLiveData.observe(getViewLifecycleOwner(), new ViewModelEventObserver(0, this));

        return view;
    }

    /**
     * Highlights one tab: selected text colour and primary underline on it, unselected text colour
     * and grey underline on the other two; the daily and weekly methods follow the same pattern.
     */
    public final void showMonthlySelected() {
        dailyTextView.setTextColor(unselectedTextColor);
        dailyLine.setBackgroundColor(getResources().getColor(R.color.oviva_grey_1));
        weeklyTextView.setTextColor(unselectedTextColor);
        weeklyLine.setBackgroundColor(getResources().getColor(R.color.oviva_grey_1));
        monthlyTextView.setTextColor(selectedTextColor);
        monthlyLine.setBackgroundColor(selectedLineColor);
    }

    public final void showDailySelected() {
        dailyTextView.setTextColor(selectedTextColor);
        dailyLine.setBackgroundColor(selectedLineColor);
        weeklyTextView.setTextColor(unselectedTextColor);
        weeklyLine.setBackgroundColor(getResources().getColor(R.color.oviva_grey_1));
        monthlyTextView.setTextColor(unselectedTextColor);
        monthlyLine.setBackgroundColor(getResources().getColor(R.color.oviva_grey_1));
    }

    public final void showWeeklySelected() {
        dailyTextView.setTextColor(unselectedTextColor);
        dailyLine.setBackgroundColor(getResources().getColor(R.color.oviva_grey_1));
        weeklyTextView.setTextColor(selectedTextColor);
        weeklyLine.setBackgroundColor(selectedLineColor);
        monthlyTextView.setTextColor(unselectedTextColor);
        monthlyLine.setBackgroundColor(getResources().getColor(R.color.oviva_grey_1));
    }

    @Override
    public final void onClick(View v) {
        // The three IDs of a tab map to one period; each case repaints the tabs, stores the
        // period, then hands it to the view model. For example a tap on weekly_text_view shows
        // weekly selected and calls setPeriod(WEEKLY).
        switch (v.getId()) {
            case R.id.weekly_line:
            case R.id.weekly_layout:
            case R.id.weekly_text_view:
                showWeeklySelected();
                selectedPeriod = AggregationType.WEEKLY;
                viewModel.setPeriod(selectedPeriod);
                break;
            case R.id.monthly_line:
            case R.id.monthly_layout:
            case R.id.monthly_text_view:
                showMonthlySelected();
                selectedPeriod = AggregationType.MONTHLY;
                viewModel.setPeriod(selectedPeriod);
                break;
            case R.id.daily_line:
            case R.id.daily_layout:
            case R.id.daily_text_view:
                showDailySelected();
                selectedPeriod = AggregationType.DAILY;
                viewModel.setPeriod(selectedPeriod);
                break;
            // Any other ID leaves the highlight unchanged and re-sends the stored period, which is
            // null if no tab has been tapped yet.
            default:
                viewModel.setPeriod(selectedPeriod);
        }
    }

}
