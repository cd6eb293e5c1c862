/*
 * The cases of unnamed/EventObserver.java's switch that don't compile yet, moved here (text unchanged): the
 * default is ToolbarWithProgressBarFragment's (in no file of the tree); it returns into the switch (with
 * `import com.garvavia.ui.toolbarUI.ToolbarWithProgressBarFragment;`) once that class exists. The
 * branch of case 0 for the weight log's success screen (MeasurementFragment, kept out with WeightLogSuccessViewModel
 * and its screen) returns after case 0's NavigateBack branch when it compiles:
 */
                } else if (measurementLogNavigationEvent instanceof MeasurementLogNavigationEvent.NavigateToWeightLogSuccessScreen) {
                    measurementActivity.showFragment(new MeasurementFragment(), true);
                }
            default:
                // The string is set as the toolbar title unchanged.
                String str = (String) obj;
                ((ToolbarWithProgressBarFragment) obj2).titleView.setText(str);
                break;
