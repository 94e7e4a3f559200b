/*
 * Holds a FirebaseAnalytics instance obtained from the given Context, plus string and integer
 * constants grouped by area: login, onboarding, reader, subscriptions, reactions and ebooks. The
 * class only supplies these names. It logs nothing itself, so callers decide how each constant is
 * used as an event name, parameter key or value.
 */
package app.obtetor.audiobooks.library.base.shared.presentation.analytics

import android.content.Context
import com.google.firebase.analytics.FirebaseAnalytics

class FirebaseAnalyticsHelper constructor(
    context: Context
) {

    companion object {
        // Login
        const val LOGIN_METHOD = "login_method"
        /**
         * These upper-case values differ in style from the lower-case snake_case names around
         * them.
         */
        const val LOGIN_MSISDN = "MSISDN"
        const val LOGIN_CPF = "CPF"
        const val LOGIN_GOOGLE_ACCOUNT = "GOOGLE_ACCOUNT"

        /**
         * These are plain Int codes with no logic attached in this class.
         */
        const val REGISTER_FAIL_NOT_FOUND = 1
        const val REGISTER_FAIL_API = 2
        const val REGISTER_FAIL_NETWORK = 3
        const val REGISTER_FAIL_PIN = 4

        // Onboarding
        const val ONBOARDING_START = "onboarding_start"
        const val ONBOARDING_COMPLETE = "onboarding_complete"

        // Reader
        const val READER_MARK = "reader_mark"
        const val READER_CHANGE_BACKGROUND = "reader_change_background"
        const val READER_CHANGE_FONT = "reader_change_font"
        const val READER_CHANGE_FONT_INCREASE = "reader_change_font_increase"
        const val READER_CHANGE_FONT_DECREASE = "reader_change_font_decrease"
        const val READER_CHANGE_ORIENTATION = "reader_change_orientation"

        // Subscriptions
        const val SUBSCRIPTION_START = "subscription_start"
        const val SUBSCRIPTION_SUCCESS = "subscription_success"
        const val USER_PLAN = "user_plan"

        // Login Keys
        const val LOGIN = "login"
        const val REGISTER_OK = "register_ok"
        const val REGISTER_FAIL = "register_fail"
        const val REGISTER_FAIL_ID = "register_fail_id"
        const val REGISTER_UPDATE = "register_update"

        // User Interaction Keys
        const val ANDROID_VERSION = "android_version"
        const val CONTACT_MESSAGE_SENT = "contact_message_sent"

        // Reaction Keys
        const val REACTION_LIKE = "reaction_like"
        const val REACTION_DISLIKE = "reaction_dislike"
        const val REACTION_NOTE = "reaction_note"

        // EBook Keys
        const val EBOOK_NAME = "ebook_name"
        const val EBOOK_REPLACEMENT_IN = "ebook_replacement_in"
        const val EBOOK_REPLACEMENT_OUT = "ebook_replacement_out"

        // Book Keys
        const val EBOOK_START = "ebook_start"
        const val EBOOK_DOWNLOAD = "ebook_download"
        const val EBOOK_FINISH = "ebook_finish"
    }

    /**
     * It is assigned once in init, but as a public var any holder of the helper can replace it.
     */
    var firebaseAnalytics: FirebaseAnalytics

    init {
        // getInstance returns Firebase's shared app-wide instance, so every helper created with
        // any Context refers to the same analytics object.
        firebaseAnalytics = FirebaseAnalytics.getInstance(context)
    }
}
