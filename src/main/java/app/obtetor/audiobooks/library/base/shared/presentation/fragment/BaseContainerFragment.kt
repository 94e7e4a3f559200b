/*
 * Base fragment that keeps one inflated root view for reuse, shows and dismisses a progress
 * dialog, asks the Play review API for an in-app review unless a stored marker already matches,
 * and shows error or custom messages through an injected PopupWindowHandler. Subclasses supply the
 * popup anchor through getContainerViewForPopupWindow. Every show method first builds the popup
 * content and then calls showPopUpWindow, which dismisses any current popup before showing the new
 * one. Before a progress dialog is added, existing dialogs in both the parent and child fragment
 * managers are dismissed.
 */
package app.obtetor.audiobooks.library.base.shared.presentation.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

import app.obtetor.audiobooks.library.base.R
import app.obtetor.audiobooks.library.base.shared.data.local.PreferencesHelper
import app.obtetor.audiobooks.library.base.shared.presentation.popupWindow.PopupWindowHandler
import app.obtetor.audiobooks.library.base.shared.presentation.popupWindow.PopupWindowStatus
import app.obtetor.audiobooks.library.base.shared.presentation.view.CustomDialogProgressFragment

import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManagerFactory

import org.koin.android.ext.android.inject

import timber.log.Timber

abstract class BaseContainerFragment : Fragment() {
    var hasInitializedRootView = false
    /**
     * Cached across view recreations and never cleared here, so every later getPersistentView call
     * returns this same view.
     */
    private var rootView: View? = null

    private val preferencesHelper by inject<PreferencesHelper>()
    private val popupWindowHandler by inject<PopupWindowHandler>()

    /**
     * Starts as an empty placeholder and is replaced by each showProgressDialog call; dismissal
     * goes through the fragment managers, not this field.
     */
    private var progressDialog = DialogFragment()
    private var reviewInfo: ReviewInfo? = null

    fun getPersistentView(
        inflater: LayoutInflater?,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
        layout: Int
    ): View? {
        // Inflates only on the first call, and a null inflater leaves rootView null, so null is
        // returned. Later calls skip inflation and finish any pending removal transition in the
        // view's old parent before the cached view is returned.
        if (rootView == null) {
            rootView = inflater?.inflate(layout, container, false)
        } else {
            val parent = (rootView?.parent as? ViewGroup)
            parent?.endViewTransition(rootView)
        }

        return rootView
    }

    fun showProgressDialog() {
        // Dismisses existing dialogs first, so a previous progress dialog is removed before a new
        // one is added.
        hideCustomDialog()

        try {
            if (!isRemoving) {
                val ft = childFragmentManager.beginTransaction()
                progressDialog = CustomDialogProgressFragment().newInstance()
                ft.add(progressDialog, CustomDialogProgressFragment.TAG)
                // Commits even after state is saved, then executes pending transactions so the
                // dialog is added before this method returns.
                ft.commitAllowingStateLoss()
                childFragmentManager.executePendingTransactions()
            }
        } catch (e: Exception) {
            // On any failure while adding, falls back to dismissing all dialogs.
            hideCustomDialog()
        }
    }

    fun hideCustomDialog() {
        // Skipped while the fragment is being removed or has no host.
        if (!isRemoving && host != null) {
            parentFragmentManager.dismissAllDialogs()
            childFragmentManager.dismissAllDialogs()
        }
    }

    fun checkAppReview() {
        // No review is requested without a user token, or when the stored marker already equals
        // the literal below. Both completion paths write that marker, so once one attempt
        // finishes, later calls return here.
        if (preferencesHelper.userToken == null) return
        if (preferencesHelper.userToken != null && preferencesHelper.reviewAppVersion != null &&
            "1.6.2" == preferencesHelper.reviewAppVersion
        ) return

        val activity = this.activity
        if (activity != null) {
            val manager = ReviewManagerFactory.create(activity)

            val request = manager.requestReviewFlow()
            // The request completes asynchronously, and the activity captured above is used to
            // launch the flow.
            request.addOnCompleteListener { task ->
                if (task.isSuccessful) {
                    // We can get the ReviewInfo object
                    reviewInfo = task.result

                    reviewInfo?.also {
                        val flow = manager.launchReviewFlow(activity, it)
                        flow.addOnCompleteListener {
                            // Stored when the launched flow completes, whatever its outcome,
                            // because this listener ignores the task result.
                            preferencesHelper.reviewAppVersion = "1.6.2"
                        }
                    }

                } else {
                    reviewInfo = null
                    // A failed request also stores the marker, so later calls do not retry it.
                    preferencesHelper.reviewAppVersion = "1.6.2"
                }
            }
        }
    }

    /**
     * Dismisses every DialogFragment and CustomDialogProgressFragment in this manager. Nested
     * managers are walked only when both this manager and the child fragment's manager have back
     * stack entries. Any exception is logged and ends the walk.
     */
    private fun FragmentManager.dismissAllDialogs() {
        try {
            fragments.forEach { fragment ->
                if (fragment is DialogFragment)
                    fragment.dismissAllowingStateLoss()
                if (fragment is CustomDialogProgressFragment)
                    fragment.dismissAllowingStateLoss()
                if (backStackEntryCount > 0) {
                    fragment.childFragmentManager.also {
                        if (it.backStackEntryCount > 0)
                            it.dismissAllDialogs()
                    }
                }
            }
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    // Show/Hide Pop Up Window
    fun dismissPopUpWindow() {
        if (!isRemoving)
            popupWindowHandler.dismissPopup()
    }

    fun showFullStorageErrorMsg() {
        // This method and the network message are skipped while another popup is visible; the
        // timeout, generic and custom messages replace it instead.
        if (popupWindowHandler.isShowing()) return
        val title = getString(R.string.popup_full_storage_error_title)
        val msg = getString(R.string.popup_full_storage_error_msg)
        popupWindowHandler.createCustomPopupWindow(title, msg, PopupWindowStatus.ERROR)

        showPopUpWindow()
    }

    fun showNetworkErrorMsg() {
        if (popupWindowHandler.isShowing()) return

        val title = getString(R.string.popup_internet_connection_error_title)
        val msg = getString(R.string.popup_internet_connection_error_msg)
        popupWindowHandler.createCustomPopupWindow(title, msg, PopupWindowStatus.WARNING)

        showPopUpWindow()
    }

    fun showTimeoutErrorMsg() {
        val title = getString(R.string.popup_timeout_error_title)
        val msg = getString(R.string.popup_timeout_error_msg)
        popupWindowHandler.createCustomPopupWindow(title, msg, PopupWindowStatus.WARNING)

        showPopUpWindow()
    }

    fun showGenericErrorMsg() {
        val title = getString(R.string.generic_error_title)
        val msg = getString(R.string.generic_error_msg)
        popupWindowHandler.createCustomPopupWindow(title, msg, PopupWindowStatus.ERROR)

        showPopUpWindow()
    }

    fun showCustomMsg(title: String, msg: String, popupWindowStatus: PopupWindowStatus) {
        popupWindowHandler.createCustomPopupWindow(title, msg, popupWindowStatus)

        showPopUpWindow()
    }

    fun showCustomMsgWithActionButton(
        title: String, msg: String, popupWindowStatus: PopupWindowStatus,
        clickableText: String, onClick: () -> Unit
    ) {
        // The action button runs the caller's callback and then closes the popup.
        popupWindowHandler.createCustomPopupWindow(title, msg, popupWindowStatus, clickableText,
            object : PopupWindowHandler.PopupWindowClickListener {
                override fun onActionBtnClick() {
                    onClick.invoke()
                    dismissPopUpWindow()
                }
            })

        showPopUpWindow()
    }

    private fun showPopUpWindow() {
        // Needs a non-null anchor from the subclass, or the prepared content is not shown. Any
        // visible popup is dismissed first.
        if (!isRemoving && getContainerViewForPopupWindow() != null) {
            dismissPopUpWindow()
            popupWindowHandler.showPopup(getContainerViewForPopupWindow())
        }
    }

    /**
     * Anchor for every popup shown through this class; returning null suppresses them all.
     */
    abstract fun getContainerViewForPopupWindow(): View?

    // Shared Logic
    fun getListenedOrProgress(listenedPosition: Long, progress: Long): Long =
        if (listenedPosition <= 0) when {
            // A positive listened position wins, then a positive progress, else 0. For example,
            // (0, 30) gives 30, (12, 30) gives 12 and (-1, -5) gives 0.
            progress > 0 -> progress.toLong()
            else -> 0L
        } else listenedPosition
}
