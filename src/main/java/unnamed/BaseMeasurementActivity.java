/*
 * Supplies the shared shell for measurement screens. onCreate inflates a layout that holds a
 * toolbar, a shadow view and a progress bar. It makes the toolbar the action bar with an up button
 * and a custom title area, and it registers a back callback. Subclasses swap content in the main
 * frame through showFragment, and openLogExplanation uses it to show an explanation fragment for a
 * series id. hideChrome and showChrome use the view fields that onCreate assigns, so they must not
 * be called before onCreate has run.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.garvavia.diga.R;
import com.garvavia.ui.seriesMeasurementUI.LogExplanationFragment;

public abstract class BaseMeasurementActivity extends SecureActivity {
    public ImageButton toolbarButton;
    public TextView toolbarTitle;
    public Toolbar toolbar;
    public View shadowView;
    public ProgressBar progressBar;
    public static final int FLAG_NONE = 0;
    /**
     * Tracks the shadow's visibility only as set by hideChrome and showChrome; it starts false,
     * matching the visible shadow after onCreate.
     */
    public boolean isShadowHidden = false;

    public FeatureToggleSync helper;
    public ObservableToggle navigator;

    public boolean isSeriesOpen;

    /**
     * The callback disables itself and then re-dispatches back, so the next handler (the fragment
     * back stack or the default finish) runs. It then re-enables itself. If it stayed enabled,
     * onBackPressed would call this same callback again without end.
     */
    public final OnBackPressedCallback backCallback = new OnBackPressedCallback(true) {
        @Override
        public final void handleOnBackPressed() {
            BaseMeasurementActivity activity = BaseMeasurementActivity.this;
            OnBackPressedCallback callback = activity.backCallback;
            callback.setEnabled(false);
            activity.getOnBackPressedDispatcher().onBackPressed();
            callback.setEnabled(true);
        }
    };

    public abstract void onContentReady();

    public final void showFragment(Fragment fragment, boolean addToBackStack) {
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = supportFragmentManager.beginTransaction();
        // replace removes whichever fragment currently sits in activity_mainFrame before adding
        // the new one.
        transaction.replace(R.id.activity_mainFrame, fragment, null);
        if (addToBackStack) {
            // The back stack entry is named after the runtime subclass. When addToBackStack is
            // false, pressing back cannot restore the replaced fragment.
            transaction.addToBackStack(getClass().getSimpleName());
        }
        transaction.commit();
    }

    public final void openLogExplanation(int i, boolean z) {
        // The flag is set before the fragment is shown, and nothing in this class resets it.
        isSeriesOpen = true;
        Bundle bundle = new Bundle();
        bundle.putInt("seriesId", i);
        Fragment explFrag = new LogExplanationFragment();
        explFrag.setArguments(bundle);
        showFragment(explFrag, z);
    }

    public final void hideChrome() {
        toolbar.setVisibility(View.GONE);
        shadowView.setVisibility(View.GONE);
        isShadowHidden = true;
        // The progress bar is hidden here, but showChrome does not make it visible again.
        progressBar.setVisibility(View.GONE);
    }

    public final void showChrome() {
        toolbar.setVisibility(View.VISIBLE);
        shadowView.setVisibility(View.VISIBLE);
        isShadowHidden = false;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        setContentView(R.layout.activity_measurement_layout);

        toolbar = findViewById(R.id.generic_toolbar);
        // Installs the toolbar as the support action bar.
        getDelegate().setSupportActionBar(toolbar);
        toolbarTitle = toolbar.findViewById(R.id.toolbar_title);
        toolbarButton = toolbar.findViewById(R.id.toolbar_button);
        toolbarButton.setImageResource(R.drawable.check_state_button);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayShowCustomEnabled(true);
        toolbar.setNavigationOnClickListener(new BackPressClickListener(this));
        shadowView = findViewById(R.id.when_shadow_view);

        progressBar = findViewById(R.id.log_progress_bar);

        // Binding the callback to this activity's lifecycle ties its registration to the activity,
        // so it is dropped when the activity is destroyed.
        getOnBackPressedDispatcher().addCallback(this, backCallback);
    }
}
