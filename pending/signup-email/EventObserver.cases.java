/*
 * The case of unnamed/EventObserver.java's switch that doesn't compile yet, moved here (text unchanged): the
 * branch of case 0 for the weight log's success screen (MeasurementFragment, kept out with WeightLogSuccessViewModel
 * and its screen) returns after case 0's NavigateBack branch when it compiles:
 */
                } else if (measurementLogNavigationEvent instanceof MeasurementLogNavigationEvent.NavigateToWeightLogSuccessScreen) {
                    measurementActivity.showFragment(new MeasurementFragment(), true);
                }
