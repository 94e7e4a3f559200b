/*
 * Manages files in app-specific external storage. There is one dot-prefixed root folder for the
 * profile image, and one dot-prefixed folder per audiobook. Each audiobook folder holds chapter
 * MP3s named "<audiobookId>-<chapterId>.mp3" and a complementary PDF whose chapter part is
 * COMPLEMENTARY_CHAPTER_VALUE. Audiobook paths are rebuilt from the folder_chapter_name string on
 * every call, so callers pass only ids. Most helpers create the audiobook folder as a side effect,
 * while the check methods test for it first so a lookup leaves no empty folder behind.
 */
package app.obtetor.audiobooks.library.base.file

import android.content.Context
import android.content.ContextWrapper
import app.obtetor.audiobooks.library.base.R
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException

class FileUtils {

	companion object {

		const val SAMPLE_CHAPTER_TITLE = "Prévia"
		const val SAMPLE_CHAPTER_VALUE = 0
		/**
		 * Used as the chapter part of the PDF name, so audiobook 7 maps to "7--2147483648.pdf".
		 */
		const val COMPLEMENTARY_CHAPTER_VALUE = Int.MIN_VALUE

		private const val PROFILE_FILE_NAME = "profile"

		@Throws(IOException::class)
		fun copy(src: File, dst: File) {
			FileInputStream(src).use { `in` ->
				FileOutputStream(dst).use { out ->
					// Transfer bytes from in to out
					val buf = ByteArray(1024)
					var len: Int
					// read returns -1 at end of stream, which ends the loop; use closes both
					// streams even when a read or write throws.
					while (`in`.read(buf).also { len = it } > 0) {
						out.write(buf, 0, len)
					}
				}
			}
		}

		@Throws(IOException::class)
		fun createProfileFile(context: Context, file: File): String {
			var profileFolder = createAppHiddenFolder(context)
			if (!profileFolder.exists()) {
				profileFolder.mkdir()
			}
			// The variable now names the target file, and an existing profile.jpg is overwritten
			// because FileOutputStream truncates it.
			profileFolder = File(profileFolder.absoluteFile, "$PROFILE_FILE_NAME.jpg")
			copy(file, profileFolder)
			return profileFolder.path
		}

		fun createAppHiddenFolder(context: Context): File {
			val cw = ContextWrapper(context)
			val hiddenFolderName = "." + context.getString(R.string.folder_name)
			val hiddenFolder = getHiddenFolder(cw, hiddenFolderName)

			// Create App hidden folder if not exists
			if (!hiddenFolder.exists()) {
				hiddenFolder.mkdir()
			}
			return hiddenFolder
		}

		private fun getHiddenFolder(
			contextWrapper: ContextWrapper,
			fileFolder: String
		): File {
			// When getExternalFilesDir returns null, the parent is null and File resolves the name
			// as a relative path.
			return File(contextWrapper.getExternalFilesDir(null)?.path, fileFolder)
		}


		fun createAudiobookFile(context: Context, audiobookId: Int, chapterId: Int): File {
			val hiddenFolder = getOrCreateHiddenFolder(context, audiobookId)
			return File(hiddenFolder, "$audiobookId-$chapterId.mp3")
		}

		fun getComplementaryFile(context: Context, audiobookId: Int): File? {
			// Resolving the path creates the audiobook folder even when the PDF turns out to be
			// absent.
			val hiddenFolder = getOrCreateHiddenFolder(context, audiobookId)
			val file = File(hiddenFolder, "$audiobookId-$COMPLEMENTARY_CHAPTER_VALUE.pdf")

			return if (file.exists()) file else null
		}

		fun getOrCreateHiddenFolder(context: Context, audiobookId: Int): File {
			val cw = ContextWrapper(context)
			val hiddenFolderName = "." + context.getString(R.string.folder_chapter_name, audiobookId.toString())
			val hiddenFolder = getHiddenFolder(cw, hiddenFolderName)

			// Create Audiobook hidden folder if not exists
			if (!hiddenFolder.exists()) {
				hiddenFolder.mkdir()
			}
			return hiddenFolder
		}

		private fun checkIfAudiobookFolderExists(context: Context, audiobookId: Int): Boolean {
			val cw = ContextWrapper(context)
			val hiddenFolderName = "." + context.getString(R.string.folder_chapter_name, audiobookId.toString())
			val hiddenFolder = getHiddenFolder(cw, hiddenFolderName)
			return hiddenFolder.exists()
		}

		fun checkIfChapterFileExists(context: Context, audiobookId: Int, chapterId: Int): Boolean {
			// Checking first keeps getOrCreateHiddenFolder from creating an empty folder just to
			// answer false.
			if (!checkIfAudiobookFolderExists(context, audiobookId)) {
				return false
			}
			val hiddenFolder = getOrCreateHiddenFolder(context, audiobookId)
			val chapterFile = File(hiddenFolder, "$audiobookId-$chapterId.mp3")
			return chapterFile.exists()
		}

		fun checkIfComplementaryFileExists(context: Context, audiobookId: Int): Boolean {
			if (!checkIfAudiobookFolderExists(context, audiobookId)) {
				return false
			}
			val hiddenFolder = getOrCreateHiddenFolder(context, audiobookId)
			val complementaryFile = File(hiddenFolder, "$audiobookId-${COMPLEMENTARY_CHAPTER_VALUE}.pdf")
			return complementaryFile.exists()
		}

		fun deleteAudiobookFile(context: Context, audiobookId: Int, chapterId: Int) {
			// A missing folder is created here before the delete, and the boolean returned by
			// delete is not passed back to the caller.
			val hiddenFolder = getOrCreateHiddenFolder(context, audiobookId)
			val file = File(hiddenFolder, "$audiobookId-$chapterId.mp3")
			if (file.exists()) {
				file.delete()
			}
		}

		fun deleteAudiobookComplementaryFile(context: Context, audiobookId: Int) {
			val hiddenFolder = getOrCreateHiddenFolder(context, audiobookId)
			val file = File(hiddenFolder, "$audiobookId-$COMPLEMENTARY_CHAPTER_VALUE.pdf")
			if (file.exists()) {
				file.delete()
			}
		}

		fun verifyIfFolderHasFiles(context: Context, audiobookId: Int): Boolean {
			val hiddenFolder = getOrCreateHiddenFolder(context, audiobookId)
			val file = File(hiddenFolder.path)
			if (file.isDirectory) {
				val fileList = file.listFiles()
				// listFiles returns null on an I/O error, which counts as empty; any file, MP3 or
				// PDF, makes this true.
				return fileList != null && fileList.isNotEmpty()
			}
			return false
		}

	}

}
