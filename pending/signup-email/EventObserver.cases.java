/*
 * The cases of unnamed/EventObserver.java's switch that are not MeasurementActivity's, moved here (text unchanged)
 * so that EventObserver compiles with MeasurementActivity: case 1 is SignUpEmailFragment's (kept out; the sign-up
 * part brings it in), the default ToolbarWithProgressBarFragment's (in no file of the tree). They return into the
 * switch (with `import com.garvavia.ui.toolbarUI.ToolbarWithProgressBarFragment;` for the default) once
 * SignUpEmailFragment compiles. The branch of case 0 for the weight log's success screen (MeasurementFragment, kept
 * out with WeightLogSuccessViewModel and its screen) returns after case 0's NavigateBack branch when it compiles:
 */
                } else if (measurementLogNavigationEvent instanceof MeasurementLogNavigationEvent.NavigateToWeightLogSuccessScreen) {
                    measurementActivity.showFragment(new MeasurementFragment(), true);
                }
            case 1:
                int position = ((Integer) obj).intValue();
                SignUpEmailFragment signUpEmailFragment = (SignUpEmailFragment) obj2;
                // This path only shows the error view and never hides it. 0 is View.VISIBLE.
                if (position == SignUpStep.EMAIL.getPositionInSignUpFlow() && !SignUpFragmentViewModel.EMAIL_PATTERN.matcher(signUpEmailFragment.viewModel.email).matches()) {
                    signUpEmailFragment.emailErrorView.setVisibility(0);
                }
                break;
            default:
                // The string is set as the toolbar title unchanged.
                String str = (String) obj;
                ((ToolbarWithProgressBarFragment) obj2).titleView.setText(str);
                break;
