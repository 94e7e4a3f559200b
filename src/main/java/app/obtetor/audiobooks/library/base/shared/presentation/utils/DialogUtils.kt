/*
 * Builds two pieces of UI: a tooltip-style popup window carrying a given text, and an image-source
 * dialog that forwards the chosen option to a listener. The popup is returned unshown, so the
 * caller decides where to anchor and display it. The dialog is shown at once. Each option button
 * calls the matching listener method and then dismisses the dialog, while cancel only dismisses
 * it. The delete option is hidden unless the caller asks for it.
 */
package app.obtetor.audiobooks.library.base.shared.presentation.utils

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat

import app.obtetor.audiobooks.library.base.R
import app.obtetor.audiobooks.library.base.databinding.DialogImageChooseBinding
import app.obtetor.audiobooks.library.base.shared.presentation.extension.setOnDebouncedClickListener

object DialogUtils {

    /**
     * Receives the option picked in the image dialog; each button calls one of these methods
     * before the dialog is dismissed.
     */
    interface ImageChooseResultListener {

        fun onCameraClick()
        fun onGalleryClick()
        fun onDeleteClick()
    }

    fun getPopUpWindow(
        activity: AppCompatActivity,
        showText: String
    ): PopupWindow {

        val popUpWindow: View = LayoutInflater.from(activity)
            .inflate(R.layout.popup_window_subscriber_tooltip, null)
        // The true flag asks for a focusable window, but focus is turned off again a few lines
        // below.
        val window = PopupWindow(
            popUpWindow,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            true
        )

        window.isOutsideTouchable = true
        window.isFocusable = false
        // On API 21 and above, the white background is replaced by a framed drawable with
        // elevation; older devices keep the plain white.
        window.setBackgroundDrawable(ColorDrawable(Color.WHITE))
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.elevation = 8f
            window.setBackgroundDrawable(ContextCompat.getDrawable(activity,android.R.drawable.dialog_holo_light_frame))
        }

        popUpWindow.findViewById<TextView>(R.id.popupWindowMyAccountTooltipTextView).apply {
            text = showText
        }

        return window
    }

    fun showImageChooseDialog(
        context: Context,
        showDeleteBtn: Boolean = false,
        listener: ImageChooseResultListener
    ) {
        val binding = DialogImageChooseBinding.inflate(LayoutInflater.from(context))
        val dialog = AlertDialog.Builder(context)
            .setTitle(R.string.dialog_image_choose_title)
            .setView(binding.root)
            .setNegativeButton(R.string.dialog_image_choose_cancel) { dialog, _ ->
                dialog.dismiss()
            }
            .create()

        // Visibility is set before show(), so the dialog opens with the delete row already in its
        // final state.
        when (showDeleteBtn) {
            true -> ViewExtensions.setVisible(binding.dialogChooseDelete)
            false -> ViewExtensions.gone(binding.dialogChooseDelete)
        }

        dialog.show()

        // Each handler notifies the listener first and dismisses second, so the listener runs
        // while the dialog is still open.
        binding.dialogChooseCamera.setOnDebouncedClickListener {

            listener.onCameraClick()
            dialog.dismiss()
        }

        binding.dialogChooseGallery.setOnDebouncedClickListener {

            listener.onGalleryClick()
            dialog.dismiss()
        }

        binding.dialogChooseDelete.setOnDebouncedClickListener {

            listener.onDeleteClick()
            dialog.dismiss()
        }
    }
}
