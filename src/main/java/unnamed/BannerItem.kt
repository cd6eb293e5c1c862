/*
 * Describes each kind of banner as a closed set of subtypes, each fixing its text, button label,
 * icon, tracking name and primary flag through what it passes to the base constructor. Title and
 * subtitle come from either a string resource or a literal string, and some subtypes pick them
 * from their own properties. Formatted marks banners whose subtitle needs an argument and whose
 * button can be disabled.
 */
package unnamed

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.garvavia.diga.R

/**
 * Title and subtitle can each come from the resource field or the literal field; all four default
 * to null, so a subtype can carry no text at all.
 */
sealed class BannerItem(
    @StringRes val titleRes: Int? = null,
    val titleLiteral: String? = null,
    @StringRes val subtitleRes: Int? = null,
    val subtitleLiteral: String? = null,
    @StringRes val ctaRes: Int,
    @DrawableRes val iconRes: Int,
    val analyticsDelay: Long = BannerDefaults.DEFAULT_DELAY,
    val trackingName: String?,
    val isPrimary: Boolean,
    val isDismissible: Boolean = false
) {
    /**
     * Has zero button and icon resources, no tracking name and no delay, and it is the only
     * subtype here that is dismissible.
     */
    class EmptyBanner protected constructor() : BannerItem(
        trackingName = null,
        ctaRes = 0,
        iconRes = 0,
        analyticsDelay = 0L,
        isPrimary = false,
        isDismissible = true
    )

    /**
     * There is one shared instance, since it carries no data of its own.
     */
    data object RemindUserToSendMessage : BannerItem(
        titleRes = R.string.banner_message_reminder_title,
        subtitleRes = R.string.banner_message_reminder_body,
        ctaRes = R.string.banner_message_reminder_action,
        iconRes = R.drawable.ic_send_message_reminder,
        trackingName = "chatMessageReminder",
        isPrimary = false
    )

    /**
     * surveyUrl stays on this subtype and is not passed to the base; schedulerUrl on
     * BookAppointment is handled the same way.
     */
    data class Survey(val surveyUrl: String) : BannerItem(
        titleRes = R.string.banner_questionnaire_title,
        subtitleRes = R.string.banner_questionnaire_subtitle,
        ctaRes = R.string.banner_questionnaire_cta,
        iconRes = R.drawable.icon_banner_survey_active,
        trackingName = "survey",
        isPrimary = false
    )


    /**
     * isHalfTime picks title, subtitle and tracking name together: true, the default, gives
     * "doctorReport6", and false gives "doctorReport12".
     */
    data class DoctorReport(
        val isHalfTime: Boolean = true
    ) : BannerItem(
        titleRes = if (isHalfTime) R.string.banner_diga_dr_report_title else R.string.banner_diga_dr_report_end_program_title,
        subtitleRes = if (isHalfTime) R.string.banner_diga_dr_report_halfway_subtitle else R.string.banner_diga_dr_report_subtitle,
        ctaRes = R.string.banner_diga_dr_report_cta,
        iconRes = R.drawable.icon_banner_drreport_active,
        trackingName = if (isHalfTime) "doctorReport6" else "doctorReport12",
        isPrimary = true
    )

    data class BookAppointment(val schedulerUrl: String) : BannerItem(
        titleRes = R.string.banner_book_appointment_title,
        subtitleRes = R.string.banner_book_appointment_subtitle,
        ctaRes = R.string.banner_book_appointment_cta,
        iconRes = R.drawable.ic_banner_book_appointment,
        trackingName = "bookAppointment",
        isPrimary = false
    )

    /**
     * The title comes from a resource but the subtitle comes from subTitle, and
     * remainingProgrammeEndDays is not passed to the base. It shares the tracking name
     * "endOfProgram" with EndOfProgram, but this one is primary.
     */
    data class RePrescribed(
        val remainingProgrammeEndDays: Int,
        val subTitle: String
    ) : BannerItem(
        titleRes = R.string.banner_end_of_program_title_pending,
        ctaRes = R.string.banner_end_of_program_action_pending,
        subtitleRes = null,
        subtitleLiteral = subTitle,
        iconRes = R.drawable.ic_loading,
        trackingName = "endOfProgram",
        isPrimary = true
    )

    /**
     * Both title and subtitle are literals, so titleRes and subtitleRes stay null.
     */
    data class EndOfProgram(
        val remainingProgrammeEndDays: Int,
        val titleliteral: String,
        val subTitle: String
    ) : BannerItem(
        ctaRes = R.string.banner_diga_end_of_program_cta,
        subtitleRes = null,
        subtitleLiteral = subTitle,
        iconRes = R.drawable.icon_banner_endofprogramme_active,
        titleLiteral = titleliteral,
        trackingName = "endOfProgram",
        isPrimary = false
    )

    /**
     * This is the only subtype here that is Formatted; formatArgument is recomputed from startDate
     * and endDate on each read.
     */
    data class VideoCall(
        val startDate: String,
        val endDate: String,
        val meetingGuestRoomUrl: String,
        override val isButtonEnabled: Boolean,
        val duration: String
    ) : Formatted, BannerItem(
        titleRes = R.string.banner_video_call_title,
        subtitleRes = R.string.banner_video_call_subtitle,
        ctaRes = R.string.banner_video_call_cta,
        iconRes = R.drawable.icon_banner_videocall_active,
        trackingName = "videoCall",
        isPrimary = false
    ) {
        /** The call's time, which its subtitle ("Ihr Videotermin: %s") shows. */
        override val formatArgument: String get() = videoCallTime(startDate, endDate)
    }

    /** A banner whose subtitle takes [formatArgument], its button enabled while [isButtonEnabled]. */
    interface Formatted {
        val formatArgument: String
        val isButtonEnabled: Boolean
    }


    /**
     * This one is primary, and its button label comes from the google_fit_cta_enable resource.
     */
    data object ConnectHealthTracker : BannerItem(
        titleRes = R.string.health_tracker_banner_title,
        subtitleRes = R.string.health_tracker_banner_subtitle,
        ctaRes = R.string.google_fit_cta_enable,
        iconRes = R.drawable.ic_banner_google_fit,
        trackingName = "fitnessTracker",
        isPrimary = true
    )

}
