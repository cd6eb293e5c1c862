package unnamed

import android.content.Context
import android.graphics.Bitmap
import android.graphics.pdf.PdfRenderer
import android.os.ParcelFileDescriptor
import android.util.Log
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream

fun renderPdfPages(
    setRenderState: (Boolean, Int?, Int?) -> Unit,
    context: Context,
    inputStream: FileInputStream
): List<String>? {
    // Any exception resets the render state and returns null, never a partial list.
    try {
        // Initiate PDF processing
        setRenderState(true, null, null)

        // Create a temp PDF file in the cache dir to store the InputStream into it
        val cacheDirectory = context.cacheDir
        // The suffix has no dot, so the name ends in "pdf" rather than ".pdf".
        val tempDocument = File.createTempFile("temp", "pdf", cacheDirectory)
        tempDocument.mkdirs()
        tempDocument.deleteOnExit()

        // Copy the bytes from the InputStream to a temp file in the cache directory
        FileOutputStream(tempDocument).use { tempFileOutputStream ->
            // The stream is copied in 8 KB chunks.
            val buffer = ByteArray(8192)
            var length: Int
            // The loop stops at -1 (end of stream) and also on a zero-byte read.
            while (inputStream.read(buffer).also { length = it } > 0) {
                tempFileOutputStream.write(buffer, 0, length)
            }
        }

        // Open the temp file with PdfRenderer
        val pdfRenderer = PdfRenderer(ParcelFileDescriptor.open(tempDocument, ParcelFileDescriptor.MODE_READ_ONLY))
        try {
            // Create the array list to store the page file paths
            val pagesUriList = arrayListOf<String>()

            // Loop through every page of the PDF
            for (i in 0 until pdfRenderer.pageCount) {
                // Update the counter to let user know that the renderer is working properly
                setRenderState(true, i, pdfRenderer.pageCount)
                // Create a temp file for the PNG page
                val tempPageFile = File.createTempFile("PDFpage$i", "png", cacheDirectory)
                tempPageFile.mkdirs()
                tempPageFile.deleteOnExit()
                val currentPage = pdfRenderer.openPage(i)
                val bitmap: Bitmap
                try {
                    bitmap =
                        Bitmap.createBitmap(1240, 1754, Bitmap.Config.ARGB_8888)
                    // With a null clip and transform, the page is scaled to fill the whole bitmap.
                    currentPage.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY)
                } finally {
                    // PdfRenderer allows only one open page, so this must close before the next openPage.
                    currentPage.close()
                }
                // Write the page as PNG and get its temp path
                FileOutputStream(tempPageFile).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
                val tempFilePath = tempPageFile.absolutePath
                Log.d("TESTE", tempFilePath)
                // Add to the array
                pagesUriList.add(tempFilePath)
            }

            // Stop the rendering state
            setRenderState(false, null, pdfRenderer.pageCount)
            // Return pagesUriList; PdfRenderer is closed in the finally block
            // The paths are absolute and follow page order.
            return pagesUriList
        } finally {
            pdfRenderer.close()
        }
    } catch (e: Exception) {
        // Stop the rendering state
        setRenderState(false, null, null)
        return null
    }
}
