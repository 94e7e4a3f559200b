/*
 * Builds download URLs for chapter, sample and complementary audiobook files by placing the ISBN
 * and file name into fixed paths. Null arguments are not rejected; they appear in the string as
 * "null", and nothing is URL-encoded.
 */
package app.obtetor.audiobooks.library.base.shared.presentation.utils

object DownloadFileUtils {

    fun getDownloadUrl(isbn: String?, chapterFileName: String?): String {
        return "https://api.example/api/v1/audiobook/download-chapter/$isbn/$chapterFileName"
    }

    /**
     * Uses the same chapter path as above, with the user token appended as a query parameter.
     */
    fun getDownloadUrl(isbn: String?, chapterFileName: String?, userToken: String?): String {
        return "https://api.example/api/v1/audiobook/download-chapter/$isbn/$chapterFileName?token=$userToken"
    }

    fun getDownloadSampleUrl(isbn: String?, remoteFileName: String?): String {
        return "https://api.example/api/v1/audiobook/download-sample/$isbn/$remoteFileName"
    }

    fun getDownloadComplementaryUrl(isbn: String?, remoteFileName: String?): String {
        return "https://api.example/api/v1/audiobook/download-complementary/$isbn/$remoteFileName"
    }
}
