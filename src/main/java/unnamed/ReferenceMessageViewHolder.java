/*
 * Holds the views of a chat message that shows one of four reference containers: message,
 * measurement, meal log or deleted. The constructor passes shared chat dependencies to
 * MessageViewHolder, keeps a MediaLoader, a UnitRepository and a SuspendingCallbackWrapper, hides
 * all four containers and looks up each child view inside its own container. The static
 * MEASUREMENT_ICONS map gives an icon and a text resource for each measurement series id.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.garvavia.chat.ChatFragment;
import com.garvavia.diga.R;

import java.util.Map;
import java.util.stream.Collectors;
import java.util.stream.Stream;

public final class ReferenceMessageViewHolder extends MessageViewHolder {
        /**
         * Built once at class initialisation from pairs of series id and
         * SeriesMeasurementReference holding a drawable and a string resource. Collectors.toMap
         * throws IllegalStateException on a repeated key, so every getSeriesId value here must be
         * distinct or loading the class fails; the cast to Integer also needs getSeriesId to yield
         * an int or Integer. Several series share equal references: three use the blood sugar icon
         * and text, four the activity pair, and two a medication icon with different texts. A
         * series not listed has no entry, so a lookup returns null.
         */
        public static final Map<Integer, SeriesMeasurementReference> MEASUREMENT_ICONS = Stream.of(
                new Object[][] {
                        { MeasurementSeries.BLOOD_PRESSURE.getSeriesId(),
                                new SeriesMeasurementReference(
                                        R.drawable.measurements_blood_pressure, R.string.blood_pressure
                                )
                        },
                        { MeasurementSeries.BLOOD_SUGAR_MASS_CONCENTRATION.getSeriesId(),
                                new SeriesMeasurementReference(
                                        R.drawable.measurements_blood_sugar, R.string.blood_sugar
                                )
                        },
                        { MeasurementSeries.BLOOD_SUGAR_SUBSTANCE_AMOUNT_CONCENTRATION
                                .getSeriesId(), new SeriesMeasurementReference(
                                        R.drawable.measurements_blood_sugar, R.string.blood_sugar
                ) },
                        { MeasurementSeries.WEIGHT.getSeriesId(),
                                new SeriesMeasurementReference(
                                        R.drawable.measurements_weight, R.string.weight
                                )
                        },
                        { MeasurementSeries.WAIST_CIRCUMFERENCE.getSeriesId(),
                                new SeriesMeasurementReference(
                                        R.drawable.measurements_waist_circumference,
                                        R.string.waist_circumference
                                )
                        },
                        { MeasurementSeries.SYMPTOMS.getSeriesId(),
                                new SeriesMeasurementReference(
                                        R.drawable.measurements_symptoms, R.string.symptoms
                                )
                        },
                        { MeasurementSeries.INSULIN.getSeriesId(),
                                new SeriesMeasurementReference(
                                        R.drawable.measurements_blood_sugar, R.string.blood_sugar
                                )
                        },
                        { MeasurementSeries.DISTANCE.getSeriesId(),
                                new SeriesMeasurementReference(
                                        R.drawable.measurements_activity, R.string.activity
                                )
                        },
                        { MeasurementSeries.DURATION.getSeriesId(),
                                new SeriesMeasurementReference(
                                        R.drawable.measurements_activity, R.string.activity
                                )
                        },
                        { MeasurementSeries.ENERGY.getSeriesId(),
                                new SeriesMeasurementReference(
                                        R.drawable.measurements_activity, R.string.activity
                                )
                        },
                        { MeasurementSeries.STEPS.getSeriesId(),
                                new SeriesMeasurementReference(
                                        R.drawable.measurements_activity, R.string.activity
                                )
                        },
                        { MeasurementSeries.MOOD.getSeriesId(),
                                new SeriesMeasurementReference(
                                        R.drawable.measurements_mood, R.string.mood
                                )
                        },
                        { MeasurementSeries.FLUIDS.getSeriesId(),
                                new SeriesMeasurementReference(
                                        R.drawable.measurements_fluid, R.string.fluids
                                )
                        },
                        { MeasurementSeries.BOWEL_MOVEMENT.getSeriesId(),
                                new SeriesMeasurementReference(
                                        R.drawable.measurements_bowel_movement, R.string.bowel_movement
                                )
                        },
                        { MeasurementSeries.SAXENDA.getSeriesId(),
                                new SeriesMeasurementReference(
                                        R.drawable.ic_measurement_medication_oviva, R.string.saxenda
                                )
                        },
                        { MeasurementSeries.WEGOVY.getSeriesId(),
                                new SeriesMeasurementReference(
                                        R.drawable.ic_measurement_medication_oviva,
                                        R.string.logging_wegovy_title
                                )
                        }
                }
        )
                .collect(
                        Collectors
                                .toMap(objectArray -> (Integer)objectArray[0], objectArray -> (SeriesMeasurementReference)objectArray[1])
                );

        /**
         * Four alternative containers, one per kind of referenced item; each starts GONE in the
         * constructor.
         */
        public final ConstraintLayout messageReference;
        public final ConstraintLayout measurementReference;
        public final ConstraintLayout mealLogReference;
        public final ConstraintLayout deletedReference;

        /**
         * Views found inside messageReference, scoped to that container.
         */
        public final ImageView coachImageView2;
        public final TextView coachNameView;
        public final TextView messageDescriptionView;
        public final TextView messageValueView;
        public final TextView messageTimestampView;
        public final ImageView messageImageView;

        /**
         * Views found inside mealLogReference, so they belong to that container's subtree.
         */
        public final TextView mealDescriptionView;
        public final ImageView mealIconView;
        public final ImageView mealImageView;
        public final TextView mealTimestampView;

        /**
         * Views found inside measurementReference, including separate value and unit text views.
         */
        public final ImageView measurementIconView;
        public final TextView measurementValueView;
        public final TextView measurementUnitView;
        public final TextView measurementDescriptionView;
        public final TextView measurementTimestampView;

        /**
         * Stored only; this constructor does not call any of them.
         */
        public final MediaLoader imageLoader2;
        public final UnitRepository measurementFormatter;
        /**
         * Receives the constructor argument named permissionsProvider.
         */
        public final SuspendingCallbackWrapper timeFormatter;

        /**
         * @param view the root layout of the view holder instance.
         */
        public ReferenceMessageViewHolder(final View view, final ChatFragment chatFragment, final ChatParticipants chatParticipants,
                                   final ApiEnvironmentResolver apiEnvironmentResolver, final SettingsState settingsManager,
                                   final MediaLoader imageLoader2, final UnitRepository measurementFormatter,
                                   final SuspendingCallbackWrapper permissionsProvider) {
            // The false and null arguments are fixed for every reference message; the view,
            // fragment, participants, environment resolver and settings pass straight through.
            super(view, chatFragment, false, chatParticipants, apiEnvironmentResolver,
                    settingsManager, null);
            this.imageLoader2 = imageLoader2;
            this.measurementFormatter = measurementFormatter;
            this.timeFormatter = permissionsProvider;
            // Each container is found on the root view and hidden at once; findViewById returns
            // null for a missing id, so a layout lacking any of the four ids makes the next
            // setVisibility call throw a NullPointerException.
            mealLogReference = view.findViewById(R.id.meal_log_reference_chat_message);
            // GONE, unlike INVISIBLE, frees the container's layout space, so a hidden container
            // reserves no room in the message.
            mealLogReference.setVisibility(View.GONE);
            measurementReference = view.findViewById(R.id.measurement_reference_chat_message);
            measurementReference.setVisibility(View.GONE);
            messageReference = view.findViewById(R.id.message_reference_chat_message);
            messageReference.setVisibility(View.GONE);
            deletedReference = view.findViewById(R.id.deleted_reference_chat_message);
            deletedReference.setVisibility(View.GONE);
            // Child lookups are scoped to their container, so an id resolves only within that
            // container's subtree, and a child missing from it leaves the field null without an
            // exception here.
            mealDescriptionView = mealLogReference
                    .findViewById(R.id.message_reference_meal_log_description);
            mealTimestampView = mealLogReference
                    .findViewById(R.id.message_reference_meal_log_timestamp);
            // The meal container holds both an icon view and an image view, looked up separately.
            mealIconView = mealLogReference.findViewById(R.id.message_reference_meal_log_icon);
            mealImageView = mealLogReference.findViewById(R.id.message_reference_meal_log_image);
            measurementTimestampView = measurementReference
                    .findViewById(R.id.message_reference_measurement_timestamp);
            measurementValueView = measurementReference
                    .findViewById(R.id.message_reference_measurement_value);
            measurementUnitView = measurementReference
                    .findViewById(R.id.message_reference_measurement_unit);
            measurementDescriptionView = measurementReference
                    .findViewById(R.id.message_reference_measurement_description);
            measurementIconView = measurementReference.findViewById(R.id.message_reference_measurement_icon);
            messageDescriptionView = messageReference
                    .findViewById(R.id.message_reference_message_description);
            // The coach name and profile image are looked up in messageReference, not on the root
            // view.
            coachNameView = messageReference
                    .findViewById(R.id.coach_identification_text_view);
            coachImageView2 = messageReference
                    .findViewById(R.id.coach_profile_image_view);
            // Message value, timestamp and image come from messageReference too; none of them is
            // given content here.
            messageValueView = messageReference
                    .findViewById(R.id.message_reference_message_value);
            messageTimestampView = messageReference
                    .findViewById(R.id.message_reference_message_timestamp);
            messageImageView = messageReference
                    .findViewById(R.id.message_reference_message_image_view);
        }
    }
