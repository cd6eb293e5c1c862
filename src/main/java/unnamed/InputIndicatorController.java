/*
 * Builds and animates a row of indicator text views below a TextInputLayout. addIndicatorView
 * creates a horizontal strip on first use, putting indices 0 and 1 into a weighted frame and other
 * indices after it; removeIndicatorView reverses this and hides the strip when its count reaches
 * zero. States 0, 1 and 2 mean no view, helperTextView and counterView, as getTextView maps them.
 * refreshIndicatorState picks pendingState and calls setIndicatorState, which swaps the shown view
 * at once or through an AnimatorSet built by addAnimators, then calls r, u and x on the layout.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.TimeInterpolator;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.google.android.material.textfield.TextInputLayout;
import com.garvavia.diga.R;

import java.util.ArrayList;
import java.util.WeakHashMap;

/**
 * Manages the indicator text views of a TextInputLayout.
 */
public final class InputIndicatorController {
    public final Context context;
    public final TextInputLayout textInputLayout;
    /**
     * Distance in pixels a view slides in from: addAnimators moves translationY from its negative
     * to 0.
     */
    public final float captionTranslationY;
    public final int showDuration;
    public final int fadeInDuration;
    /**
     * Also used as the start delay of a fade-in that follows another state, so the old view fades
     * out before the new one appears.
     */
    public final int fadeOutDuration;
    public final TimeInterpolator translationInterpolator;
    public final TimeInterpolator fadeInInterpolator;
    public final TimeInterpolator fadeOutInterpolator;
    /**
     * Null until the first addIndicatorView call, which creates it together with captionFrame;
     * indicatorCount counts its views and returns to 0 when all are removed.
     */
    public LinearLayout indicatorArea;
    public int indicatorCount;
    public FrameLayout captionFrame;
    /**
     * 0 none, 1 helper, 2 counter. On the animated path it changes only in onAnimationEnd, so it
     * still holds the old state while a transition runs.
     */
    public int currentState;
    /**
     * Non-null only between setIndicatorState starting a transition and onAnimationEnd resetting
     * it.
     */
    public AnimatorSet animatorSet;
    public CharSequence errorText;
    public int errorTextAppearance;
    public AppCompatTextView helperTextView;
    public CharSequence helperText;
    public int helperTextAppearance;
    public ColorStateList helperColors;
    public Typeface captionTypeface;
    public boolean captionEnabled;
    public AppCompatTextView counterView;
    public boolean counterEnabled;
    public CharSequence counterText;
    public int counterMaxLength;
    public ColorStateList errorColors;
    public int pendingState;

    /**
     * Each duration and interpolator is read once through Br1 with a theme attribute, its last
     * argument being a literal or a pe value.
     */
    public InputIndicatorController(TextInputLayout layout) {
        context = layout.getContext();
        textInputLayout = layout;
        captionTranslationY = context.getResources().getDimensionPixelSize(R.dimen.design_textinput_caption_translate_y);
        showDuration = Br1.c(context, R.attr.motionDurationShort4, 217);
        fadeInDuration = Br1.c(context, R.attr.motionDurationMedium4, 167);
        fadeOutDuration = Br1.c(context, R.attr.motionDurationShort4, 167);
        translationInterpolator = Br1.d(context, R.attr.motionEasingEmphasizedDecelerateInterpolator, pe.d);
        final LinearInterpolator linearInterpolator = pe.a;
        fadeInInterpolator = Br1.d(context, R.attr.motionEasingEmphasizedDecelerateInterpolator, linearInterpolator);
        fadeOutInterpolator = Br1.d(context, R.attr.motionEasingLinearInterpolator, linearInterpolator);
    }

    public final void addIndicatorView(final AppCompatTextView indicatorView, int index) {
        if (indicatorArea == null && captionFrame == null) {
            indicatorArea = new LinearLayout(context);
            indicatorArea.setOrientation(LinearLayout.HORIZONTAL);
            // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the strip spans the layout's width.
            textInputLayout.addView(indicatorArea, -1, -2);
            // Frame that holds the views added at index 0 and 1
            captionFrame = new FrameLayout(context);
            // Width 0 with weight 1 lets captionFrame take all width left after the wrap-content
            // views at other indices.
            final LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, -2, 1.0f);
            indicatorArea.addView(captionFrame, params);
            if (textInputLayout.getEditText() != null) {
                // Align the indicator area with the edit text's padding
                updateHelperTextPadding();
            }
        }
        // Indices 0 and 1 share captionFrame and so overlap each other; any other index is
        // appended after the frame.
        if (index == 0 || index == 1) {
            captionFrame.setVisibility(View.VISIBLE);
            captionFrame.addView(indicatorView);
        } else {
            final LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(-2, -2);
            indicatorArea.addView(indicatorView, params2);
        }
        indicatorArea.setVisibility(View.VISIBLE);
        ++indicatorCount;
    }

    /**
     * Does nothing until indicatorArea and the edit text both exist. Start and end padding copy
     * the edit text's own unless pg1.d returns true, when both take one fixed dimension; top
     * padding picks between two dimensions the same way and bottom is 0.
     */
    public final void updateHelperTextPadding() {
        if (this.indicatorArea != null) {
            TextInputLayout layout = this.textInputLayout;
            if (layout.getEditText() != null) {
                View editText = layout.getEditText();
                Context context = this.context;
                boolean largeFontScale = pg1.d(context);
                View indicatorArea = this.indicatorArea;
                WeakHashMap<View, WB2> weakHashMap = eB2.a;
                int paddingStart = editText.getPaddingStart();
                int dimensionPixelSize = paddingStart;
                if (largeFontScale) {
                    dimensionPixelSize = context.getResources().getDimensionPixelSize(R.dimen.material_helper_text_font_1_3_padding_horizontal);
                }
                int dimensionPixelSize3;
                int dimensionPixelSize2 = dimensionPixelSize3 = context.getResources().getDimensionPixelSize(R.dimen.material_helper_text_default_padding_top);
                if (largeFontScale) {
                    dimensionPixelSize3 = context.getResources().getDimensionPixelSize(R.dimen.material_helper_text_font_1_3_padding_top);
                }
                int paddingEnd = editText.getPaddingEnd();
                int dimensionPixelSize4 = paddingEnd;
                if (largeFontScale) {
                    dimensionPixelSize4 = context.getResources().getDimensionPixelSize(R.dimen.material_helper_text_font_1_3_padding_horizontal);
                }
                indicatorArea.setPaddingRelative(dimensionPixelSize, dimensionPixelSize3, dimensionPixelSize4, 0);
            }
        }
    }

    /**
     * Cancelling a started AnimatorSet also delivers onAnimationEnd, so the transition is
     * completed: currentState becomes its target and animatorSet is cleared.
     */
    public final void cancelAnimation() {
        final AnimatorSet animatorSet = this.animatorSet;
        if (animatorSet != null) animatorSet.cancel();
    }

    /**
     * An equal pair returns before anything, including the calls on the layout. Without animate
     * the result is applied at once; example: 1 to 2 shows counterView at alpha 1, hides
     * helperTextView, empties its text and sets currentState to 2.
     */
    public final void setIndicatorState(final int fromState, final int newState, final boolean animate) {
        if (fromState == newState) {
            return;
        }
        if (animate) {
            AnimatorSet animatorSet = this.animatorSet = new AnimatorSet();
            final ArrayList list = new ArrayList();
            // addAnimators skips any view whose state, 2 for the counter and 1 for the helper, is
            // neither the old nor the new one.
            this.addAnimators(list, this.counterEnabled, this.counterView, 2, fromState, newState);
            this.addAnimators(list, this.captionEnabled, this.helperTextView, 1, fromState, newState);
            x4.h(animatorSet, list);
            final TextView indicatorTextView = this.getTextView(fromState);
            final TextView indicatorTextView2 = this.getTextView(newState);
            animatorSet.addListener(new AnimatorListenerAdapter() {
                @Override // android.animation.AnimatorListenerAdapter
                public final void onAnimationEnd(final Animator animator) {
                    final int currentState = newState;
                    final InputIndicatorController controller = InputIndicatorController.this;
                    controller.currentState = currentState;
                    controller.animatorSet = null;
                    final TextView fromView = indicatorTextView;
                    if (fromView != null) {
                        fromView.setVisibility(4);
                        // Helper text is cleared only once its fade-out ends, so it stays readable
                        // while fading.
                        if (fromState == 1 && controller.helperTextView != null) {
                            controller.helperTextView.setText(null);
                        }
                    }
                    final TextView toView = indicatorTextView2;
                    if (toView != null) {
                        toView.setTranslationY(0.0f);
                        toView.setAlpha(1.0f);
                    }
                }

                @Override // android.animation.AnimatorListenerAdapter
                public final void onAnimationStart(final Animator animator) {
                    final TextView toView = indicatorTextView2;
                    if (toView != null) {
                        // Alpha is set to 0 here because the fade-in animator has only an end
                        // value and starts from the view's current alpha.
                        toView.setVisibility(0);
                        toView.setAlpha(0.0f);
                    }
                }
            });
            animatorSet.start();
        } else if (fromState != newState) {
            if (newState != 0) {
                View textView = this.getTextView(newState);
                if (textView != null) {
                    textView.setVisibility(View.VISIBLE);
                    textView.setAlpha(1.0f);
                }
            }
            if (fromState != 0) {
                TextView textView2 = this.getTextView(fromState);
                if (textView2 != null) {
                    textView2.setVisibility(4);
                    if (fromState == 1) {
                        textView2.setText(null);
                    }
                }
            }
            this.currentState = newState;
        }
        final TextInputLayout textInputLayout = this.textInputLayout;
        textInputLayout.r();
        textInputLayout.u(animate, false);
        textInputLayout.x();
    }

    /**
     * Adds nothing unless the view exists, is enabled and its state equals fromState or toState.
     * Fading in goes to alpha 1 over fadeInDuration, fading out to 0 over fadeOutDuration.
     * Example: 1 to 2 gives the helper a fade-out starting at once and the counter a fade-in plus
     * a slide over showDuration, both delayed by fadeOutDuration.
     */
    public final void addAnimators(final ArrayList list, final boolean enabled, final AppCompatTextView appCompatTextView, final int state, final int fromState, final int toState) {
        if (appCompatTextView != null && enabled) {
            if (toState != state) {
                if (fromState != state) {
                    return;
                }
            }
            final boolean fadingIn = toState == state;
            float endValue;
            if (fadingIn) {
                endValue = 1.0f;
            } else {
                endValue = 0.0f;
            }
            final ObjectAnimator ofFloat = ObjectAnimator.ofFloat(appCompatTextView, View.ALPHA, new float[] { endValue });
            long duration;
            if (fadingIn) {
                duration = this.fadeInDuration;
            }
            else {
                duration = this.fadeOutDuration;
            }
            ofFloat.setDuration(duration);
            TimeInterpolator interpolator;
            if (fadingIn) {
                interpolator = this.fadeInInterpolator;
            }
            else {
                interpolator = this.fadeOutInterpolator;
            }
            ofFloat.setInterpolator(interpolator);
            // From state 0 nothing fades out first, so the fade-in starts at once and no slide is
            // added.
            if (toState == state && fromState != 0) {
                ofFloat.setStartDelay(this.fadeOutDuration);
            }
            list.add(ofFloat);
            if (toState == state && fromState != 0) {
                ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(appCompatTextView, View.TRANSLATION_Y, new float[] { -this.captionTranslationY, 0.0f });
                objectAnimator.setDuration(this.showDuration);
                objectAnimator.setInterpolator(this.translationInterpolator);
                objectAnimator.setStartDelay(this.fadeOutDuration);
                list.add(objectAnimator);
            }
        }
    }

    /**
     * Any value other than 1 or 2, including 0, gives null; either view may itself be null.
     */
    public final TextView getTextView(final int state) {
        if (state != 1) {
            if (state != 2) {
                return null;
            }
            return this.counterView;
        }
        else {
            return this.helperTextView;
        }
    }

    /**
     * True only when the layout is laid out and enabled and something would change: a different
     * target state, no view, or text unlike charSequence.
     */
    public final boolean shouldAnimate(final AppCompatTextView appCompatTextView, final CharSequence charSequence) {
        final WeakHashMap<View, WB2> viewAnimators = eB2.a;
        return this.textInputLayout.isLaidOut() && this.textInputLayout.isEnabled() && (this.pendingState != this.currentState || appCompatTextView == null || !TextUtils.equals(appCompatTextView.getText(), charSequence));
    }

    /**
     * Cancelling first finishes any running transition so currentState is settled before it is
     * read. Only while the helper shows does pendingState change: to 2 if the counter is enabled
     * and counterText is non-empty, else to 0; the helper's text is compared with an empty string
     * for the animation decision.
     */
    public final void refreshIndicatorState() {
        this.errorText = null;
        this.cancelAnimation();
        if (this.currentState == 1) {
            if (this.counterEnabled && !TextUtils.isEmpty(this.counterText)) {
                this.pendingState = 2;
            } else {
                this.pendingState = 0;
            }
        }
        this.setIndicatorState(this.currentState, this.pendingState, this.shouldAnimate(this.helperTextView, ""));
    }

    /**
     * The count drops without checking that the view was a child, so each call needs a matching
     * earlier add with the same index.
     */
    public final void removeIndicatorView(final AppCompatTextView appCompatTextView, final int index) {
        final LinearLayout indicatorArea = this.indicatorArea;
        if (indicatorArea == null) {
            return;
        }
        if ((index == 0 || index == 1) && this.captionFrame != null) {
            final FrameLayout captionFrame = this.captionFrame;
            captionFrame.removeView(appCompatTextView);
        }
        else {
            indicatorArea.removeView(appCompatTextView);
        }
        --this.indicatorCount;
        if (this.indicatorCount == 0) {
            // 8 is View.GONE, so the empty strip takes no layout space.
            this.indicatorArea.setVisibility(8);
        }
    }
}
