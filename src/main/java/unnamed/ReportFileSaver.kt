package unnamed

import android.os.Environment
import unnamed.ResponseBody
import java.io.File

class ReportFileSaver(
	private val repository: DoctorReportRepositoryImplementation,
	private val reportId: String,
	private val responseBody: ResponseBody
) {
	
	/**
	 * Writes the downloaded report as a PDF into the app's documents directory,
	 * stores its id and creation date and returns the file's path.
	 */
	fun save(): String {
		val privateReportDirectory = repository.fileHelper.owner.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS)
		// For example, id "42" gives "doctors-report-42.pdf", so each id maps to one file.
		val filename = "doctors-report-" + reportId + ".pdf"
		val file = File(privateReportDirectory, filename)
		if (!file.exists()) {
			file.createNewFile()
		}
		
		repository.fileHelper.run {
			// The whole response body is read into memory before writing.
			writeBytes(file, responseBody.bytes())
		}
		repository.preferences.run {
			(storage as DataStorage).run {
				putString(PreferenceKey.DOCTOR_REPORT_ID.key, reportId)
				// This is read after the write, so the stored date reflects this download.
				putLong(key = PreferenceKey.DOCTOR_REPORT_CREATION_DATE.key, value = file.lastModified())
			}
		}
		return file.absolutePath
	}
}
