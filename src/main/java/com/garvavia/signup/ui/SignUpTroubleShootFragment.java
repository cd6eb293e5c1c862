/*
 * Builds the sign-up troubleshooting screen. It resolves the activity-scoped step view model,
 * shows the email stored under the SIGN_UP_EMAIL preference, and composes the correct_email text
 * from two string resources: the first is partly restyled with the regular font, and the second is
 * made clickable as a whole through an EmailCorrectionSpan tied to this fragment and that text
 * view.
 */
package com.garvavia.signup.ui;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.lifecycle.ViewModelStore;

import unnamed.NavigationHelper;
import unnamed.CustomTypefaceSpan;
import unnamed.DataStorage;
import unnamed.EmailCorrectionSpan;
import unnamed.PreferenceKey;
import unnamed.PreferencesRepository;
import unnamed.SignUpStepViewModel;
import unnamed.SignUpTroubleShootFragmentBase;

public class SignUpTroubleShootFragment extends SignUpTroubleShootFragmentBase {
    public SignUpStepViewModel signUpStepViewModel;
    public PreferencesRepository syncStore;
    public DataStorage dataStorage;
    public NavigationHelper badgeController;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup group, Bundle bundle) {
        View view = inflater.inflate(com.garvavia.diga.R.layout.sign_up_troubleshoot_fragment, group, false);
        // Step view model, shared with the host activity
        FragmentActivity activity = requireActivity();
        ViewModelStore store = activity.getViewModelStore();
        ViewModelProvider.Factory factory = activity.getDefaultViewModelProviderFactory();
        CreationExtras extras = activity.getDefaultViewModelCreationExtras();
        ViewModelProvider resolver = new ViewModelProvider(store, factory, extras);
        Class<SignUpStepViewModel> stepClass = SignUpStepViewModel.class;
        String stepClassName = stepClass.getCanonicalName();
        if (stepClassName == null) {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        }
        // The same default key as the sign-up fragment, so within one activity both fragments
        // share a single step view model instance.
        signUpStepViewModel = resolver.get("androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(stepClassName), stepClass);
        ((TextView) view.findViewById(com.garvavia.diga.R.id.email)).setText(dataStorage.getString(PreferenceKey.SIGN_UP_EMAIL.getKey(), ""));
        TextView textView = (TextView) view.findViewById(com.garvavia.diga.R.id.correct_email);
        String string = getString(com.garvavia.diga.R.string.diga_sign_up_troubleshoot_paragraph_2_part_1);
        String string2 = getString(com.garvavia.diga.R.string.diga_sign_up_troubleshoot_paragraph_2_part_2);
        SpannableString spannableString = new SpannableString(string2);
        // The whole second part is clickable.
        spannableString.setSpan(new EmailCorrectionSpan(this, textView), 0, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The regular font applies to the text after the part before the first comma
        String str = string.split(",")[0];
        Typeface typeface = ResourcesCompat.getFont(requireActivity(), com.garvavia.diga.R.font.inter_regular);
        SpannableString spannableString2 = new SpannableString(string);
        spannableString2.setSpan(new CustomTypefaceSpan(requireContext(), typeface), str.length(), string.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The styled part 1 and the clickable part 2 are joined with a single space.
        textView.setText(TextUtils.concat(spannableString2, " ", spannableString));
        // Highlight color 0 is fully transparent, so tapping the clickable part shows no
        // highlight.
        textView.setHighlightColor(0);
        // LinkMovementMethod lets clickable spans in this text react to taps.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        return view;
    }
}
