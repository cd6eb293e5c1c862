package unnamed

import android.content.Context
import android.os.Environment
import com.garvavia.doctorReport.model.request.CreateDoctorReportRequest
import com.garvavia.doctorReport.model.response.DoctorReportResponse
import java.io.File
import retrofit2.HttpException
import retrofit2.Response

/**
 * Doctor reports: a new one is asked for in the user's language, its status followed, and the
 * finished PDF saved by [ReportFileSaver], which keeps the report's id and date.
 */
class DoctorReportRepositoryImplementation(
    val api: DoctorReportApi,
    val fileHelper: ReportFileHelper,
    val preferences: PreferencesRepository,
) {
    suspend fun createDoctorReport(language: String): DoctorReportResponse =
        api.createDoctorReport(CreateDoctorReportRequest(language)).bodyOrThrow()

    suspend fun fetchReportType(reportId: String): ReportStatus = api.getDoctorReport(reportId).bodyOrThrow().status

    /** Downloads the report and returns the path of the saved PDF. */
    suspend fun fetchReport(reportId: String): String =
        ReportFileSaver(this, reportId, api.downloadDoctorReport(reportId).bodyOrThrow()).save()

    /** The report downloaded last, as ReportFileSaver kept it; null when there is none. */
    fun keptReport(): File? {
        val reportId = preferences.doctorReportId.takeIf { it.isNotEmpty() } ?: return null
        val directory = fileHelper.owner.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS)
        return File(directory, "doctors-report-$reportId.pdf").takeIf { it.exists() }
    }

    private fun <T> Response<T>.bodyOrThrow(): T = body().takeIf { isSuccessful } ?: throw HttpException(this)
}

/** Files of the doctor report: the context whose documents directory holds them, and the write. */
class ReportFileHelper(val owner: Context) {
    fun writeBytes(file: File, bytes: ByteArray) = file.writeBytes(bytes)
}
