/*
 * Opens the app's store listing and fixed social media pages from an Activity. Each method first
 * tries a native target (an installed app or a market URI) and falls back to an equivalent web URL
 * when that attempt fails. handleAndOpenSocialMedia chooses the platform by name. For Facebook,
 * the code checks that the app is installed and reads its version code to choose which deep link
 * to use.
 */
package app.obtetor.audiobooks.library.base.social

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri

object SocialMediaHandler {

    private const val MARKET_URI = "market://details?id="
    private const val GOOGLE_PLAY_URI = "http://play.google.com/store/apps/details?id="

    private const val FACEBOOK_PAGE_ID = "000000000000000"
    private const val FACEBOOK_URL = "https://www.facebook.com/sample.page/"
    private const val FACEBOOK_PACKAGE_ID = "com.facebook.katana"
    private const val SOCIAL_MEDIA_NAME_FACEBOOK = "facebook"
    private const val FACEBOOK_PAGE = "fb://page/$FACEBOOK_PAGE_ID"
    private const val FACEBOOK_WEB_MODAL = "fb://facewebmodal/f?href=$FACEBOOK_URL"

    private const val INSTAGRAM_PACKAGE_ID = "com.instagram.android"
    private const val INSTAGRAM_BROWSER_URL = "http://instagram.com/_u/sample.page"

    private const val SOCIAL_MEDIA_NAME_TWITTER = "twitter"
    private const val TWITTER_USER_ID = "twitter://user?user_id=0000000000000000000"
    private const val TWITTER_PACKAGE_ID = "com.twitter.android"
    private const val TWITTER_BROWSER_URL = "https://twitter.com/sample_page"

    fun handleAndOpenSocialMedia(activity: Activity, socialMediaName: String) {
        // Matching is exact, so any other name, including an empty or differently cased one, opens
        // Instagram.
        when (socialMediaName) {
            SOCIAL_MEDIA_NAME_FACEBOOK -> openFacebookPage(activity)
            SOCIAL_MEDIA_NAME_TWITTER -> openTwitterPage(activity)
            else -> openInstagramPage(activity)
        }
    }

    fun openEvaluateApp(activity: Activity) {
        val uri = String.format("$MARKET_URI${activity.packageName}")
        val goToMarket = Intent(Intent.ACTION_VIEW, Uri.parse(uri))
        // Launches the store in a separate task that is not kept in the back stack.
        val flags =
            Intent.FLAG_ACTIVITY_NO_HISTORY or Intent.FLAG_ACTIVITY_NEW_DOCUMENT or Intent.FLAG_ACTIVITY_MULTIPLE_TASK
        goToMarket.addFlags(flags)
        try {
            activity.startActivity(goToMarket)
        } catch (e: Exception) {
            // Any exception, for example when no app handles market URIs, falls back to the web
            // store page. This fallback intent has none of the flags above.
            val action = String.format("$GOOGLE_PLAY_URI${activity.packageName}")
            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(action)))
        }
    }

    fun openFacebookPage(activity: Activity) {
        if (isFacebookAppInstalled(activity)) {
            try {
                // The application context is only used to read the package manager when choosing
                // the URL. The intent is started from the activity itself.
                activity.applicationContext?.let {
                    Intent(Intent.ACTION_VIEW).apply {
                        data = Uri.parse(getFacebookPageURL(it))
                    }
                }?.let(activity::startActivity)
            } catch (e: Exception) {
                // Used when the chosen deep link cannot be started.
                activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(FACEBOOK_URL)))
            }
        } else {
            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(FACEBOOK_URL)))
        }
    }

    fun openTwitterPage(activity: Activity) {
        try {
            // When Twitter is absent, this throws NameNotFoundException, which sends control to
            // the browser fallback. The returned info is unused.
            activity.packageManager?.getPackageInfo(TWITTER_PACKAGE_ID, 0)
            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(TWITTER_USER_ID)))
        } catch (e: Exception) {
            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(TWITTER_BROWSER_URL)))
        }
    }

    fun openInstagramPage(activity: Activity) {
        val uri = Uri.parse(INSTAGRAM_BROWSER_URL)
        val igIntent = Intent(Intent.ACTION_VIEW, uri)
        // Restricts the intent to the Instagram app. If it is not installed, the start throws and
        // the same URL is opened without the restriction.
        igIntent.setPackage(INSTAGRAM_PACKAGE_ID)
        try {
            activity.startActivity(igIntent)
        } catch (e: ActivityNotFoundException) {
            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(INSTAGRAM_BROWSER_URL)))
        }
    }

    private fun isFacebookAppInstalled(activity: Activity): Boolean {
        return try {
            // Only the lookup's success or failure matters; the returned info is ignored.
            activity.packageManager.getApplicationInfo(
                FACEBOOK_PACKAGE_ID,
                0
            )
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
    }

    private fun getFacebookPageURL(context: Context): String {
        val packageManager = context.packageManager
        return try {
            val versionCode = packageManager.getPackageInfo(FACEBOOK_PACKAGE_ID, 0).versionCode
            // Installed builds at or above this threshold get the web modal link, and older ones
            // get the page link.
            if (versionCode >= 3002850) {
                FACEBOOK_WEB_MODAL
            } else {
                FACEBOOK_PAGE
            }
        } catch (e: PackageManager.NameNotFoundException) {
            // Reached only if the package disappears between the installation check and this
            // lookup.
            FACEBOOK_URL
        }
    }
}
