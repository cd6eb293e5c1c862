/*
 * Turns onboarding answers into PutMeasurement objects. mapOnboardingAnswersToPutMeasurements
 * filters the map entries and passes each one to mapAnswerToMeasurement. That method finds the
 * question and answer and calls buildMeasurement, which stamps the question id, the current time
 * and the ids resolved by timestampProvider. Answer values are parsed where possible and otherwise
 * kept as raw text.
 */
package unnamed

import com.garvavia.model.view.OnboardingAnswer
import com.garvavia.model.view.OnboardingQuestion
import java.util.Calendar
import java.util.Date

class PutMeasurementsMapper(
    val questionRepository: QuestionRepository,
    val timestampProvider: MeasurementFormatter,
    environment: MapperEnvironment,
) {
    suspend fun buildMeasurement(questionId: Int): PutMeasurement {
        val measurement = PutMeasurement()
        measurement.questionId = questionId.toLong()
        // Current time in the backend's date-time format with milliseconds
        val printer = BackendDateFormats.shared.dateTimePrinter
        // Applies each printer rule in order to a calendar set to now in the printer's time zone
        // and locale, appending the pieces to one string.
        val calendar = Calendar.getInstance(printer.timeZone, printer.locale)
        calendar.time = Date()
        val builder = StringBuilder(printer.maxLengthEstimate)
        for (rule in printer.rules) {
            rule.appendTo(builder, calendar)
        }
        measurement.dateTime = builder.toString()
        measurement.resolvedId = timestampProvider.resolveId(questionId.toLong())
        measurement.resolvedLabel = timestampProvider.resolveLabel(questionId)
        return measurement
    }

    suspend fun mapAnswerToMeasurement(
        step: OnboardingStep,
        questionId: String,
        answerIds: Set<String>,
    ): PutMeasurement? {
        // A missing question or a null id returns null; a non-numeric id makes toInt throw
        // instead.
        val question: OnboardingQuestion = questionRepository.getQuestion(step, questionId) ?: return null
        val questionIdInt = question.id?.toInt() ?: return null

        val measurement = buildMeasurement(questionIdInt)

        // Only the first answer id is used, and first() throws on an empty set; the caller's
        // filter keeps only entries with answers.
        val answer: OnboardingAnswer? = questionRepository.getAnswer(questionId, answerIds.first())
        val answerValue = answer?.value
        // Takes the answer's value when it has non-blank text, otherwise the first answer id for
        // input-field questions; any other case leaves value unset.
        val rawValue = if (answerValue != null && answerValue.trim().isNotEmpty()) {
            answerValue
        } else if (question.type == QuestionType.WITH_INPUT_FIELD.toString()) {
            answerIds.first()
        } else {
            null
        }

        if (rawValue != null) {
            // Falls back to the raw text when the value cannot be parsed
            val value = try {
                // Any exception from parsing is reported to ErrorLog rather than rethrown, so one
                // bad answer still produces a measurement.
                parseAnswerValue(rawValue).toString()
            } catch (e: Throwable) {
                ErrorLog.report(e)
                rawValue
            }
            measurement.value = value
        }

        return measurement
    }

    /**
     * Maps the onboarding answers of [step] to [PutMeasurement]s.
     * Entries without a matching question, without a question id or without answers are skipped.
     */
    suspend fun mapOnboardingAnswersToPutMeasurements(
        step: OnboardingStep,
        answers: Map<String, Set<String>>?,
    ): List<PutMeasurement> {
        // A null map yields an empty list, and entries for which mapAnswerToMeasurement returns
        // null are dropped by mapNotNull.
        return answers
            ?.filter { (questionId, answerIds) ->
                questionRepository.getQuestion(step, questionId) != null &&
                    this@PutMeasurementsMapper.questionRepository.getQuestion(step, questionId)?.id?.isNotEmpty() == true &&
                    answers[questionId]?.isNotEmpty() == true
            }
            ?.mapNotNull { (questionId, answerIds) ->
                mapAnswerToMeasurement(step, questionId, answerIds)
            }
            ?: emptyList()
    }
}
