/*
 * A RecyclerView adapter that shows onboarding answers as text rows. getItemViewType turns each
 * answer's type string into an AnswerType ordinal, onCreateViewHolder inflates a row for it, and
 * onBindViewHolder fills the row. Binding gets translated text from AnswerListener, subscribes the
 * holder to the shared SelectionViewModel selections and sets a click listener. Callers fill
 * answers and then call refresh.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garvavia.diga.R;
import com.garvavia.model.view.OnboardingAnswer;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicReference;

import androidx.lifecycle.ViewModelProvider;

public final class OnboardingAnswerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public QuestionType questionType;
    public String selectedKey;
    public String questionNamespace;
    public final AtomicReference<String> namespaceState = new AtomicReference<>();
    public final ArrayList answers = new ArrayList();
    public final androidx.fragment.app.FragmentActivity owner;
    public final SelectionViewModel viewModel;
    public final AnswerListener answerListener;
    /**
     * Tracks the one observer currently attached for each holder. When a recycled holder is bound
     * again, its old observer is removed first, so selection updates do not pile up several
     * observers per row.
     */
    private final java.util.Map<RecyclerView.ViewHolder, AnswerSelectionObserver> holderObservers = new java.util.HashMap<>();

    public OnboardingAnswerAdapter(androidx.fragment.app.FragmentActivity viewModelOwner, AnswerListener answerListener) {
        this.owner = viewModelOwner;
        // The ViewModel is scoped to the activity's store, so every adapter created with the same
        // activity shares one SelectionViewModel and its selections.
        ViewModelProvider provider = new ViewModelProvider(viewModelOwner.getViewModelStore(), viewModelOwner.getDefaultViewModelProviderFactory(), viewModelOwner.getDefaultViewModelCreationExtras());
        String qualifiedName = SelectionViewModel.class.getCanonicalName();
        // getCanonicalName returns null for local and anonymous classes, which could not form a
        // key.
        if (qualifiedName == null) {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        }
        // This key matches the default key that ViewModelProvider uses for get(Class), so other
        // code that asks for SelectionViewModel the usual way gets this same instance.
        this.viewModel = provider.get("androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(qualifiedName), SelectionViewModel.class);
        this.answerListener = answerListener;
    }

    @Override
    public final int getItemCount() {
        return this.answers.size();
    }

    @Override
    public final int getItemViewType(int position) {
        // valueOf is case-sensitive and throws IllegalArgumentException for an unknown type
        // string. The ordinal becomes the view type that onCreateViewHolder reads back.
        return AnswerType.valueOf(((OnboardingAnswer) this.answers.get(position)).type).ordinal();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder e, int i2) {
        ArrayList arrayList = this.answers;
        AnswerType answerTypeValueOf = AnswerType.valueOf(((OnboardingAnswer) arrayList.get(i2)).type);
        // Only TEXT and TEXT_WITH_INFO rows are filled. For any other type, binding does nothing.
        switch (answerTypeValueOf) {
            case TEXT_WITH_INFO:
            case TEXT:
                AnswerViewHolder answerViewHolder = (AnswerViewHolder) e;
                OnboardingAnswer onboardingAnswer = (OnboardingAnswer) arrayList.get(i2);
                String str = onboardingAnswer.text;
                AnswerListener answerListener = this.answerListener;
                String strTranslate = answerListener.resolve(str);
                // A null translation is shown as a single space rather than null.
                if (strTranslate == null) {
                    strTranslate = " ";
                }
                TextView textView = answerViewHolder.infoView;
                String str2 = onboardingAnswer.infoText;
                if (str2 != null) {
                    String strTranslate2 = answerListener.resolve(str2);
                    if (strTranslate2 == null) {
                        strTranslate2 = " ";
                    }
                    textView.setVisibility(View.VISIBLE);
                    textView.setText(strTranslate2);
                } else {
                    // INVISIBLE keeps the info view's space in the layout, whereas GONE would
                    // remove it.
                    textView.setVisibility(View.INVISIBLE);
                }
                // Only TEXT_WITH_INFO hides the icon. A TEXT row leaves it as the layout set it,
                // since holders are only reused within the same view type.
                if (answerTypeValueOf.equals(AnswerType.TEXT_WITH_INFO)) {
                    answerViewHolder.infoIcon.setVisibility(View.GONE);
                }
                answerViewHolder.textView.setText(strTranslate);
                // The namespace is stored on the holder before the observer and the click listener
                // are created with it.
                answerViewHolder.namespace = onboardingAnswer.namespace;
                androidx.lifecycle.LiveData<java.util.Map<String, java.util.Set<String>>> selections = this.viewModel.selections;
                AnswerSelectionObserver previousObserver = this.holderObservers.remove(answerViewHolder);
                if (previousObserver != null) {
                    selections.removeObserver(previousObserver);
                }
                AnswerSelectionObserver selectionObserver = new AnswerSelectionObserver(this, answerViewHolder);
                this.holderObservers.put(answerViewHolder, selectionObserver);
                // The observer follows the activity's lifecycle, so it stays attached until the
                // activity is destroyed or this holder is bound again.
                selections.observe(this.owner, selectionObserver);
                // Each bind sets a new listener, replacing the one from the previous bind.
                answerViewHolder.itemView.setOnClickListener(new AnswerClickListener(this, answerViewHolder));
                return;
            default:
                return;
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i2) {
        // i2 is the view type from getItemViewType, the ordinal of the answer's AnswerType.
        AnswerType answerTypeValueOf = AnswerType.values()[i2];
        switch (answerTypeValueOf) {
            case TEXT_WITH_INFO:
            case TEXT:
                View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.onboarding_answer_regular_cell, viewGroup, false);
                return new AnswerViewHolder(view);
            default:
                return null;
        }
    }

    /** Draws the rows again after the answers or the page changed. */
    public final void refresh() {
        notifyDataSetChanged();
    }
}
