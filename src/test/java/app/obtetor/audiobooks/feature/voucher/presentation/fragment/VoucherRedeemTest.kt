/*
 * Drives a voucher redemption end to end on the stub. The test logs in, switches to the account
 * tab and opens the voucher check. It tries a too-short code and two rejected codes, accepts a
 * good one, then picks one book more than the voucher allows. It confirms the choice and reads the
 * stub subscriber's bookshelf. Shared helpers from the check feature's tests do the log-in, taps,
 * typing and popup title reads, and AppDriver advances the app between steps. Each step waits for
 * a destination or view state before the next one, because navigation and network answers arrive
 * asynchronously.
 */
package app.obtetor.audiobooks.feature.voucher.presentation.fragment

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.obtetor.audiobooks.feature.check.presentation.fragment.click
import app.obtetor.audiobooks.feature.check.presentation.fragment.logInAsAna
import app.obtetor.audiobooks.feature.check.presentation.fragment.popupTitle
import app.obtetor.audiobooks.feature.check.presentation.fragment.stubSubscriber
import app.obtetor.audiobooks.feature.check.presentation.fragment.type
import app.obtetor.audiobooks.feature.voucher.R
import app.obtetor.audiobooks.testing.AppDriver
import app.obtetor.audiobooks.testing.StubBackend
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import app.obtetor.audiobooks.R as AppR
import app.obtetor.audiobooks.feature.account.R as AccountR

/** A subscriber redeems a voucher from the account tab (stub vouchers BEMVINDO: 2 of books 5-8, USADO: used up). */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class VoucherRedeemTest {
    @Before
    fun startStub() = StubBackend.start()

    @Test
    fun codesAreCheckedAndTheChosenBooksWithinTheVoucherCountReachTheBackend() {
        logInAsAna()
        val activity = AppDriver.launch()
        AppDriver.runUntilDestination(activity, "homeFragment")
        // Setting selectedItemId switches tabs the way a tap on the account item would.
        activity.findViewById<BottomNavigationView>(AppR.id.navHostBottomNavigation).selectedItemId = AppR.id.featureAccountNavGraph
        AppDriver.runUntilDestination(activity, "accountFragment")
        activity.click(AccountR.id.loggedAccountFragmentInsertVoucherLayout)
        AppDriver.runUntilDestination(activity, "checkVoucherFragment")

        val check = R.id.fragmentCheckVoucherBtnTextView
        // A two-letter code must leave the check button disabled.
        activity.type(R.id.fragmentCheckVoucherEditText, "ab")
        assertFalse(activity.findViewById<View>(check).isEnabled)
        // Codes are typed in lower case while the stub's codes are upper case, and the test
        // expects them to match.
        for ((code, title) in listOf("nada" to R.string.check_voucher_invalid_header_msg, "usado" to R.string.check_voucher_already_used_header_msg)) {
            activity.type(R.id.fragmentCheckVoucherEditText, code)
            activity.click(check)
            // Each rejected code must show its own popup title before the popup is dismissed and
            // the next code typed.
            AppDriver.runUntil { activity.popupTitle() == activity.getString(title) }
            shadowOf(activity.application).latestPopupWindow.dismiss() // a tap outside it
        }
        activity.type(R.id.fragmentCheckVoucherEditText, "bemvindo")
        activity.click(check)
        AppDriver.runUntilDestination(activity, "chooseVoucherAudiobooksFragment")

        val books = activity.findViewById<RecyclerView>(R.id.fragmentChooseVoucherAudiobooksToSelectRecyclerView)
        AppDriver.runUntil { books.childCount == 3 } // 6, 7, 8: Ana has 5 already
        fun choose(position: Int) = books.getChildAt(position).findViewById<View>(R.id.itemChooseVoucherAudiobooksContentLayout)
            .performClick().also { AppDriver.runFor(650) }
        // Three picks against a voucher count of 2: the third must be refused with the limit
        // popup, leaving two in the selected list.
        choose(0); choose(1); choose(2)
        AppDriver.runUntil { activity.popupTitle() == activity.getString(R.string.choose_voucher_audiobooks_selected_ebooks_limit_reached_title) }
        assertEquals(2, activity.findViewById<RecyclerView>(R.id.fragmentChooseVoucherAudiobooksSelectedRecyclerView).adapter!!.itemCount)
        AppDriver.screenshot(activity, "voucher-choose")

        activity.click(R.id.fragmentChooseVoucherAudiobooksConfirmBtnTextView)
        // Confirming opens a dialog, and only its positive button sends the chosen books.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.dialogChooseVoucherAudiobooksConfirmationPositiveBtnTextView).performClick()
        AppDriver.runUntilDestination(activity, "homeFragment")

        val shelf = stubSubscriber("user@example.com")!!.getJSONArray("bookshelf")
        // The stub user starts with books 1 to 5, so the redemption must add exactly 6 and 7; 8
        // was the refused third pick.
        assertEquals(listOf(1, 2, 3, 4, 5, 6, 7), (0 until shelf.length()).map { shelf.getJSONObject(it).getInt("audiobook_id") })
    }
}
