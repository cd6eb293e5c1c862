package com.garvavia.signup.ui;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import unnamed.AbstractFragment;
import unnamed.ClassRefs;
import unnamed.CustomTypefaceSpan;
import unnamed.DataStorage;
import unnamed.EmailCorrectionSpan;
import unnamed.FontResolver;
import unnamed.HostActivity;
import unnamed.ModelClassRef;
import unnamed.ModelExtras;
import unnamed.ModelExtrasHelper;
import unnamed.ModelStore;
import unnamed.NavigationHelper;
import unnamed.PreferenceKey;
import unnamed.PreferencesRepository;
import unnamed.SignUpStepViewModel;
import unnamed.ViewModelResolver;

/**
 * Shows the stored sign-up email and a paragraph whose second part opens the email correction.
 */
public class SignUpTroubleShootFragment extends AbstractFragment {
    public SignUpStepViewModel signUpStepViewModel;
    public PreferencesRepository sessionStore;
    public DataStorage preferences;
    public NavigationHelper navigationHelper;

    @Override
    public final View M(LayoutInflater inflater, ViewGroup group, Bundle bundle) {
        View view = inflater.inflate(com.garvavia.diga.R.layout.sign_up_troubleshoot_fragment, group, false);
        // Step view model, shared with the host activity
        HostActivity activity = b0();
        ModelStore store = activity.getModelStore();
        ViewModelProvider.Factory factory = activity.getModelFactory();
        ModelExtras extras = ModelExtrasHelper.defaultExtras(activity, factory, "factory", "defaultCreationExtras");
        ViewModelResolver resolver = new ViewModelResolver(store, factory, extras);
        ModelClassRef stepClass = ClassRefs.of(SignUpStepViewModel.class);
        String stepClassName = stepClass.getQualifiedName();
        if (stepClassName == null) {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        }
        // Resolved with the same key as in SignUpFragment, so both share one step view model.
        signUpStepViewModel = (SignUpStepViewModel) resolver.resolve(stepClass, "androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(stepClassName));
        ((TextView) view.findViewById(com.garvavia.diga.R.id.email)).setText(preferences.getString(PreferenceKey.SIGN_UP_EMAIL.getKey(), ""));
        TextView textView = (TextView) view.findViewById(com.garvavia.diga.R.id.correct_email);
        String string = y(com.garvavia.diga.R.string.diga_sign_up_troubleshoot_paragraph_2_part_1);
        String string2 = y(com.garvavia.diga.R.string.diga_sign_up_troubleshoot_paragraph_2_part_2);
        SpannableString spannableString = new SpannableString(string2);
        // 33 is SPAN_EXCLUSIVE_EXCLUSIVE. The whole second part is clickable.
        spannableString.setSpan(new EmailCorrectionSpan(this, textView), 0, spannableString.length(), 33);
        // The regular font applies to the text after the part before the first comma
        String str = string.split(",")[0];
        Typeface typeface = FontResolver.getFont(b0(), com.garvavia.diga.R.font.inter_regular);
        SpannableString spannableString2 = new SpannableString(string);
        // For "Hi, fix it" the regular font starts at index 2. Without a comma, the prefix is the
        // whole string and no text gets the font.
        spannableString2.setSpan(new CustomTypefaceSpan(r(), typeface), str.length(), string.length(), 33);
        textView.setText(TextUtils.concat(spannableString2, " ", spannableString));
        // A transparent highlight colour hides the tap highlight on the clickable span.
        textView.setHighlightColor(0);
        // The clickable span only receives taps with this movement method.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        return view;
    }
}
