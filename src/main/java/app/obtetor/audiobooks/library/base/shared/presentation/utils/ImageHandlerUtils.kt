/*
 * Builds image-resize URLs by joining a base URL, width, height, a quality number and the source
 * path with slashes, and creates local image files. Default sizes come from the display height and
 * quality from screen density, so callers usually pass only DisplayMetrics.
 */
package app.obtetor.audiobooks.library.base.shared.presentation.utils

import android.content.Context
import android.net.Uri
import android.os.Environment
import android.util.DisplayMetrics
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date

object ImageHandlerUtils {

    /**
     * Defaults are derived from the passed displayMetrics: heightPixels 2000 gives height 1240 and
     * width 837 (1240 × 0.675).
     */
    fun concatImageHandlerURL(imageHandlerUrl : String, originalImageUrl: String, displayMetrics: DisplayMetrics,
                              viewWidth : Int = getDefaultImageItemWidth(displayMetrics), viewHeight : Int = getDefaultImageItemHeight(displayMetrics)): String {
        val density = displayMetrics.density.toDouble()
        // Quality rises by 5 per density band; density 2.75 falls in [2.0, 3.0) and gives 55.
        val qualityImage = when {
            density < 1.0 -> 40
            density >= 1.0 && density < 1.5 -> 45
            density >= 1.5 && density < 2.0 -> 50
            density >= 2.0 && density < 3.0 -> 55
            density >= 3.0 && density < 4.0 -> 60
            density >= 4.0 -> 65
            else -> 70
        }
        return "$imageHandlerUrl${viewWidth}/${viewHeight}/${qualityImage}/${originalImageUrl}"
    }

    fun profileCustomImageUrl(imageHandlerUrl : String, width : Int, height : Int, profileImageUrl: String): String {
        // A zero size falls back to 400; quality is fixed at 70 and the is_photo flag follows the
        // image path.
        val newWidth = if(width == 0) 400 else width
        val newHeight = if(height == 0) 400 else height

        return "$imageHandlerUrl$newWidth/$newHeight/70/${profileImageUrl}?is_photo=true"
    }

    fun planCustomImageUrl(imageHandlerUrl : String, planImageUrl: String): String {
        return "${imageHandlerUrl}480/270/100/${planImageUrl}_mini.png"
    }

    /**
     * createTempFile inserts a unique part between prefix and suffix, so calls in the same second
     * still get distinct files; a null storageDir makes Java use its default temp directory.
     */
    @Throws(IOException::class)
    fun createImageFile(context: Context): File {
        // Create an image file name
        val timeStamp: String = SimpleDateFormat("yyyyMMdd_HHmmss").format(Date())
        val storageDir: File? = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES)
        return File.createTempFile(
            "JPEG_${timeStamp}_", /* prefix */
            ".jpg", /* suffix */
            storageDir /* directory */
        )
    }

    fun createCopyAndReturnUpdatedFile(context: Context, uri: Uri): File? {
        context.contentResolver ?: return null
        // The copy lands in the app's private data directory, named by the current millisecond
        // time.
        val filePath = context.applicationInfo.dataDir + File.separator + System.currentTimeMillis()
        val file = File(filePath)
        try {
            // Returns null if no stream opens or copying throws IOException; use closes both
            // streams either way.
            val inputStream = context.contentResolver?.openInputStream(uri) ?: return null
            inputStream.use {
                FileOutputStream(file).use { outputStream ->
                    val buf = ByteArray(1024)
                    var len: Int
                    while (inputStream.read(buf).also { len = it } > 0) outputStream.write(buf, 0, len)
                }
            }
        } catch (ignore: IOException) {
            return null
        }
        return file
    }

    fun getDefaultImageItemHeight(displayMetrics: DisplayMetrics): Int = (displayMetrics.heightPixels * 0.62).toInt()
    fun getDefaultImageItemWidth(displayMetrics: DisplayMetrics): Int = (getDefaultImageItemHeight(displayMetrics) * 0.675).toInt()

}
