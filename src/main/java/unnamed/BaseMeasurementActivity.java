package unnamed;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.garvavia.diga.R;
import com.garvavia.ui.seriesMeasurementUI.LogExplanationFragment;

public abstract class BaseMeasurementActivity extends SecureActivity {
    public ImageButton toolbarButton;
    public TextView toolbarTitle;
    public Toolbar toolbar;
    public View shadowView;
    public ProgressBar progressBar;
    public static final int FLAG_NONE = 0;
    public boolean isShadowHidden = false;

    public FeatureToggleSync helper;
    public ObservableToggle navigator;

    public boolean isSeriesOpen;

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
        supportFragmentManager.getClass();
        androidx.fragment.app.BackStackRecord transaction = new androidx.fragment.app.BackStackRecord(supportFragmentManager);
        transaction.replace(R.id.activity_mainFrame, fragment, null);
        if (addToBackStack) {
            transaction.addToBackStack(getClass().getSimpleName());
        }
        transaction.commit();
    }

    public final void openLogExplanation(int i, boolean z) {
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
        AppCompatDelegateImpl delegate = (AppCompatDelegateImpl) getDelegate();
        Object activity = delegate.mHost;
        if (activity instanceof Activity) {
            delegate.initWindowDecorActionBar();
            SupportActionBar actionBar2 = delegate.mActionBar;
            if (actionBar2 instanceof WindowDecorActionBar) {
                throw new IllegalStateException("This Activity already has an action bar supplied by the window decor. Do not request Window.FEATURE_SUPPORT_ACTION_BAR and set windowActionBar to false in your theme to use a Toolbar instead.");
            }
            delegate.mMenuInflater = null;
            if (actionBar2 != null) {
                actionBar2.onDestroy();
            }
            delegate.mActionBar = null;
            if (toolbar != null) {
                ToolbarActionBar toolbarActionBar = new ToolbarActionBar(toolbar, activity instanceof Activity ? ((Activity) activity).getTitle() : delegate.mTitle, delegate.mAppCompatWindowCallback);
                delegate.mActionBar = toolbarActionBar;
                delegate.mAppCompatWindowCallback.mActionBarCallback = toolbarActionBar.mMenuCallback;
                toolbar.setBackInvokedCallbackEnabled(true);
            } else {
                delegate.mAppCompatWindowCallback.mActionBarCallback = null;
            }
            delegate.invalidateOptionsMenu();
        }
        toolbarTitle = toolbar.findViewById(R.id.toolbar_title);
        toolbarButton = toolbar.findViewById(R.id.toolbar_button);
        toolbarButton.setImageResource(R.drawable.check_state_button);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().disableTitle();
        getSupportActionBar().enableCustomView();
        toolbar.setNavigationOnClickListener(new BackPressClickListener(this));
        shadowView = findViewById(R.id.when_shadow_view);

        progressBar = findViewById(R.id.log_progress_bar);

        getOnBackPressedDispatcher().addCallback(this, backCallback);
    }
}
