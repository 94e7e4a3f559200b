/*
 * Keeps the user's account details, session token, sync and download flags, tutorial switches and
 * a UTM id as typed properties over one private SharedPreferences file. No value is cached: each
 * getter reads the file with a fallback default, and each setter runs one single-key edit through
 * the androidx edit extension, which applies asynchronously by default. Tutorial getters OR their
 * stored flag with forceTutorial, and the download-id helpers rebuild the stored string set
 * through its property. clear() writes defaults back for the account and download keys and leaves
 * the rest as they were.
 */
package app.obtetor.audiobooks.library.base.shared.data.local

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit

class PreferencesHelper(context: Context) {

    companion object {
        /**
         * Each string value is the key persisted on the device, so changing a value loses what was
         * stored under the old one, while renaming the constant is harmless; every key must stay
         * distinct or two properties would overwrite each other.
         */
        private const val PREF_KEY_USER_MSISDN = "user_msisdn"
        private const val PREF_KEY_USER_CPF = "user_cpf"
        private const val PREF_KEY_USER_TOKEN = "user_token"
        private const val PREF_KEY_USER_NAME = "user_name"
        private const val PREF_KEY_USER_EMAIL = "user_email"
        private const val PREF_KEY_USER_PROFILE_IMAGE_URI = "user_profile_image"
        private const val PREF_KEY_USER_PLAN_NAMES = "user_plan_names"
        private const val PREF_PURCHASE_HIST = "purchase_hist"
        private const val PREF_KEY_HAS_PASSWORD = "user_has_password"
        private const val PREF_FIREBASE_TOKEN = "pref_firebase_token"
        private const val PREF_KEY_CHAPTER_DOWNLOAD_IN_PROGRESS = "download_in_progress"
        private const val PREF_KEY_CHAPTER_DOWNLOAD_ALL_IN_PROGRESS = "download_all_in_progress"
        private const val PREF_KEY_AUDIOBOOK_DOWNLOAD_IN_PROGRESS_ID_LIST =
            "audiobook_download_in_progress_id_list"
        private const val PREF_VOUCHER_NUMBER = "pref_voucher_number"
        private const val PREF_PROFILE_PHOTO_URL = "pref_profile_photo_url"
        private const val PREF_SHOULD_SYNC_DATA = "pref_should_sync_data"
        private const val PREF_SYNC_DATA_STATED = "pref_sync_data_started"
        private const val PREF_REVIEW_APP_VERSION = "pref_review_app_version"
        private const val PREF_KEY_SHOW_HOME_TUTORIAL = "show_home_tutorial"
        private const val PREF_KEY_SHOW_CHAPTER_TUTORIAL = "show_chapter_tutorial"
        private const val PREF_KEY_SHOW_BOOKSHELF_TUTORIAL = "show_bookshelf_tutorial"
        private const val PREF_KEY_SHOW_DOWNLOADS_TUTORIAL = "show_downloads_tutorial"
        private const val PREF_KEY_SHOW_PLAYER_TUTORIAL = "show_player_tutorial"
        private const val PREF_KEY_SHOW_ACCOUNT_TUTORIAL = "show_account_tutorial"
        private const val PREF_KEY_FORCE_TUTORIAL = "show_force_tutorial"
        private const val PREF_UTM_UUID = "PREF_UTM_UUID"
    }

    /**
     * The file is named after context.packageName and opened in MODE_PRIVATE; the platform returns
     * one shared instance per name within a process, so separate helpers built from the same
     * Context read the same values.
     */
    private val customSharedPreferences: SharedPreferences =
        context.getSharedPreferences(context.packageName, Context.MODE_PRIVATE)

    /**
     * Zero is both the read default and the value clear() writes, so a stored 0 cannot be told
     * apart from no number at all.
     */
    var userMsisdn: Long
        get() = customSharedPreferences.getLong(PREF_KEY_USER_MSISDN, 0L)
        set(value) = customSharedPreferences.edit {
            putLong(PREF_KEY_USER_MSISDN, value)
        }

    /**
     * Nullable strings read null when the key is absent, and setting null makes putString remove
     * the key, so null in and null out line up for this and the other string properties.
     */
    var userCpf: String?
        get() = customSharedPreferences.getString(PREF_KEY_USER_CPF, null)
        set(value) = customSharedPreferences.edit {
            putString(PREF_KEY_USER_CPF, value)
        }

    var userToken: String?
        get() = customSharedPreferences.getString(PREF_KEY_USER_TOKEN, null)
        set(value) = customSharedPreferences.edit {
            putString(PREF_KEY_USER_TOKEN, value)
        }

    var userName: String?
        get() = customSharedPreferences.getString(PREF_KEY_USER_NAME, null)
        set(value) = customSharedPreferences.edit {
            putString(PREF_KEY_USER_NAME, value)
        }

    var userEmail: String?
        get() = customSharedPreferences.getString(PREF_KEY_USER_EMAIL, null)
        set(value) = customSharedPreferences.edit {
            putString(PREF_KEY_USER_EMAIL, value)
        }

    var userProfileImageUri: String?
        get() = customSharedPreferences.getString(PREF_KEY_USER_PROFILE_IMAGE_URI, null)
        set(value) = customSharedPreferences.edit {
            putString(PREF_KEY_USER_PROFILE_IMAGE_URI, value)
        }

    var planNames: String?
        get() = customSharedPreferences.getString(PREF_KEY_USER_PLAN_NAMES, null)
        set(value) = customSharedPreferences.edit {
            putString(PREF_KEY_USER_PLAN_NAMES, value)
        }

    var purchaseHistory: String?
        get() = customSharedPreferences.getString(PREF_PURCHASE_HIST, null)
        set(value) = customSharedPreferences.edit {
            putString(PREF_PURCHASE_HIST, value)
        }

    var hasPassword: Boolean
        get() = customSharedPreferences.getBoolean(PREF_KEY_HAS_PASSWORD, false)
        set(value) = customSharedPreferences.edit {
            putBoolean(PREF_KEY_HAS_PASSWORD, value)
        }

    var firebaseToken: String?
        get() = customSharedPreferences.getString(PREF_FIREBASE_TOKEN, null)
        set(value) = customSharedPreferences.edit {
            putString(PREF_FIREBASE_TOKEN, value)
        }

    var voucherNumber: String?
        get() = customSharedPreferences.getString(PREF_VOUCHER_NUMBER, null)
        set(value) = customSharedPreferences.edit {
            putString(PREF_VOUCHER_NUMBER, value)
        }

    var profilePhotoUrl: String?
        get() = customSharedPreferences.getString(PREF_PROFILE_PHOTO_URL, null)
        set(value) = customSharedPreferences.edit {
            putString(PREF_PROFILE_PHOTO_URL, value)
        }

    /**
     * A fresh install reads false, but clear() stores true, so after a reset this reads true until
     * something sets it back to false.
     */
    var shouldSyncData: Boolean
        get() = customSharedPreferences.getBoolean(PREF_SHOULD_SYNC_DATA, false)
        set(value) = customSharedPreferences.edit {
            putBoolean(PREF_SHOULD_SYNC_DATA, value)
        }

    var syncDataStarted: Boolean
        get() = customSharedPreferences.getBoolean(PREF_SYNC_DATA_STATED, false)
        set(value) = customSharedPreferences.edit {
            putBoolean(PREF_SYNC_DATA_STATED, value)
        }

    var reviewAppVersion: String?
        get() = customSharedPreferences.getString(PREF_REVIEW_APP_VERSION, null)
        set(value) = customSharedPreferences.edit {
            putString(PREF_REVIEW_APP_VERSION, value)
        }

    //region tutorial
    var showHomeTutorial: Boolean
        get() = customSharedPreferences.getBoolean(PREF_KEY_SHOW_HOME_TUTORIAL, true) || forceTutorial
        set(value) = customSharedPreferences.edit {
            putBoolean(PREF_KEY_SHOW_HOME_TUTORIAL, value)
        }

    /**
     * Tutorial flags default to true, so each one shows until it is set to false; while
     * forceTutorial is on, each reads true. clear() does not reset them.
     */
    var showChapterTutorial: Boolean
        get() = customSharedPreferences.getBoolean(PREF_KEY_SHOW_CHAPTER_TUTORIAL, true) || forceTutorial
        set(value) = customSharedPreferences.edit {
            putBoolean(PREF_KEY_SHOW_CHAPTER_TUTORIAL, value)
        }

    var showBookshelfTutorial: Boolean
        get() = customSharedPreferences.getBoolean(PREF_KEY_SHOW_BOOKSHELF_TUTORIAL, true) || forceTutorial
        set(value) = customSharedPreferences.edit {
            putBoolean(PREF_KEY_SHOW_BOOKSHELF_TUTORIAL, value)
        }

    var showDownloadsTutorial: Boolean
        get() = customSharedPreferences.getBoolean(PREF_KEY_SHOW_DOWNLOADS_TUTORIAL, true) || forceTutorial
        set(value) = customSharedPreferences.edit {
            putBoolean(PREF_KEY_SHOW_DOWNLOADS_TUTORIAL, value)
        }

    var showPlayerTutorial: Boolean
        get() = customSharedPreferences.getBoolean(PREF_KEY_SHOW_PLAYER_TUTORIAL, true) || forceTutorial
        set(value) = customSharedPreferences.edit {
            putBoolean(PREF_KEY_SHOW_PLAYER_TUTORIAL, value)
        }

    var showAccountTutorial: Boolean
        get() = customSharedPreferences.getBoolean(PREF_KEY_SHOW_ACCOUNT_TUTORIAL, true) || forceTutorial
        set(value) = customSharedPreferences.edit {
            putBoolean(PREF_KEY_SHOW_ACCOUNT_TUTORIAL, value)
        }

    /**
     * Every tutorial getter ORs its stored flag with this, so setting it true makes all six read
     * true without touching their stored values, and setting it false brings the stored values
     * back.
     */
    var forceTutorial: Boolean
        get() = customSharedPreferences.getBoolean(PREF_KEY_FORCE_TUTORIAL, false)
        set(value) = customSharedPreferences.edit {
            putBoolean(PREF_KEY_FORCE_TUTORIAL, value)
        }
    //endregion

    var chapterDownloadInProgress: Boolean
        get() = customSharedPreferences.getBoolean(PREF_KEY_CHAPTER_DOWNLOAD_IN_PROGRESS, false)
        set(value) = customSharedPreferences.edit {
            putBoolean(PREF_KEY_CHAPTER_DOWNLOAD_IN_PROGRESS, value)
        }

    var chapterDownloadAllInProgress: Boolean
        get() = customSharedPreferences.getBoolean(
            PREF_KEY_CHAPTER_DOWNLOAD_ALL_IN_PROGRESS,
            false
        )
        set(value) = customSharedPreferences.edit {
            putBoolean(PREF_KEY_CHAPTER_DOWNLOAD_ALL_IN_PROGRESS, value)
        }

    /**
     * A missing key reads as an empty set rather than null, and setting null removes the key. The
     * set getStringSet returns must not be modified in place, so the helpers below build a new set
     * with plus or minus and assign it back.
     */
    var audiobookDownloadInProgressList: Set<String>?
        get() = customSharedPreferences.getStringSet(
            PREF_KEY_AUDIOBOOK_DOWNLOAD_IN_PROGRESS_ID_LIST,
            setOf()
        )
        set(value) = customSharedPreferences.edit {
            putStringSet(PREF_KEY_AUDIOBOOK_DOWNLOAD_IN_PROGRESS_ID_LIST, value)
        }

    /**
     * Ids are stored as decimal strings; adding 5 to {"3"} stores {"3", "5"}, and adding 3 again
     * stores the same set because duplicates collapse.
     */
    fun addAudiobookDownloadInProgressList(id: Int) {
        audiobookDownloadInProgressList = audiobookDownloadInProgressList?.plus(id.toString())
    }

    /**
     * Removing 3 from {"3", "5"} stores {"5"}; removing an absent id writes the set back
     * unchanged, and removing the last id leaves an empty set stored under the key.
     */
    fun removeAudiobookDownloadInProgressList(id: Int) {
        audiobookDownloadInProgressList = audiobookDownloadInProgressList?.minus(id.toString())
    }

    var utmUuid: String?
        get() = customSharedPreferences.getString(PREF_UTM_UUID, null)
        set(value) = customSharedPreferences.edit {
            putString(PREF_UTM_UUID, value)
        }

    /**
     * Each assignment is a separate edit, so the reset is not one atomic write. hasPassword,
     * voucherNumber, reviewAppVersion, syncDataStarted, forceTutorial, the tutorial flags and the
     * install's utmUuid (onboarding clears on every logged-out start) keep their values.
     */
    fun clear() {
        // Writes the same zero the getter falls back to, so a cleared helper reports no number
        // exactly as a fresh install does.
        userMsisdn = 0L
        userCpf = null
        userToken = null
        userName = null
        userEmail = null
        planNames = null
        purchaseHistory = null
        firebaseToken = null
        profilePhotoUrl = null
        userProfileImageUri = null
        // Both download flags return to false, the value they read on a fresh install.
        chapterDownloadInProgress = false
        chapterDownloadAllInProgress = false
        shouldSyncData = true
        // An empty set is stored instead of removing the key; the getter's default is also an
        // empty set, so both read the same and later adds start from nothing.
        audiobookDownloadInProgressList = setOf()
    }
}
