/*
 * Shows a dialog pinned to the bottom of the screen with an audiobook's cover, title and authors,
 * a close button and two actions: confirm a trade or start listening. newInstance packs the
 * audiobook, an adapter position and a click type into the arguments. onViewCreated reads them
 * back, fills the views and wires the buttons, and onStart then sizes and places the window. Both
 * actions pass their result to the target fragment, which onAttach casts to the listener
 * interface, and then dismiss the dialog. The binding exists only between onCreateView and
 * onDestroyView.
 */
package app.obtetor.audiobooks.feature.chapters.presentation.fragment

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Parcelable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import app.obtetor.audiobooks.feature.chapters.R
import app.obtetor.audiobooks.feature.chapters.databinding.DialogInstantTradeBinding
import app.obtetor.audiobooks.library.base.audiobook.domain.model.AudiobookDomainModel
import app.obtetor.audiobooks.library.base.image.GlideApp
import app.obtetor.audiobooks.library.base.shared.presentation.extension.setOnDebouncedClickListener
import app.obtetor.audiobooks.library.base.shared.presentation.utils.FormatTextUtils
import app.obtetor.audiobooks.library.base.shared.presentation.utils.ImageHandlerUtils
import app.obtetor.audiobooks.library.base.shared.presentation.utils.ViewExtensions.gone
import app.obtetor.audiobooks.library.base.shared.presentation.utils.ViewExtensions.setVisible
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.bitmap.BitmapTransitionOptions
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import java.io.Serializable

class InstantTradeBottomDialogFragment : DialogFragment() {

    /**
     * Set only in verifyArguments, so the fragment must be built through newInstance; without
     * arguments, the first read in setInitialStateData throws.
     */
    private lateinit var audiobookDomainModel: AudiobookDomainModel
    /**
     * Cleared in onDestroyView so the dialog does not keep the destroyed view. Every use goes
     * through safe calls, so a Glide callback that arrives after that point changes nothing.
     */
    private var binding: DialogInstantTradeBinding? = null
    private var mInstantTradeBottomDialogClickListeners: InstantTradeBottomDialogClickListeners? =
        null
    /**
     * The adapter position passed in by the caller. It is returned unchanged through
     * onStartListenedClick and is 0 when the key is missing.
     */
    private var position = 0
    /**
     * Sent back with position so the caller can tell which download action opened the dialog.
     */
    private var instantTradeDownloadClickType: InstantTradeDownloadClickType =
        InstantTradeDownloadClickType.SingleChapterClick

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Clicks go to targetFragment, not the activity, so the caller must set a target fragment
        // that implements the interface. A failed cast is rethrown as a ClassCastException with a
        // clearer message.
        mInstantTradeBottomDialogClickListeners = try {
            targetFragment as InstantTradeBottomDialogClickListeners
        } catch (e: ClassCastException) {
            throw ClassCastException("$activity must implement InstantTradeBottomDialogClickListeners")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without a parent, because the window layout set in onStart decides the size.
        val localBinding = DialogInstantTradeBinding.inflate(inflater)
        binding = localBinding
        return localBinding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Drop saved child fragment state so it is not restored
        savedInstanceState?.putParcelable("android:support:fragments", null)
        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dialog?.window?.attributes?.windowAnimations =
            R.style.dialogAudiobookOptionsAnimation
        // Must run first, because setInitialStateData and setOnClickListeners both read
        // audiobookDomainModel, position and the click type.
        verifyArguments()
        setInitialStateData()
        setOnClickListeners()
    }

    override fun onStart() {
        super.onStart()
        dialog?.apply {
            setCanceledOnTouchOutside(true)
            setCancelable(true)
            window?.apply {
                // Copying the attributes back onto the window applies the new animation. ORing the
                // flags adds dimming and keeps any flags already set.
                attributes = attributes.apply {
                    windowAnimations = app.obtetor.audiobooks.library.base.R.style.dialogAnimation_Window
                    flags = flags or WindowManager.LayoutParams.FLAG_DIM_BEHIND
                }
                setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
                setDimAmount(.5f)
                // A transparent background hides the default dialog frame, so only the layout's
                // own background shows.
                setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                // Full width with height wrapped to the content. Together with the bottom gravity
                // in setDialogPosition, this makes the dialog sit like a bottom sheet.
                setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
                setDialogPosition()
            }
        }
    }

    private fun verifyArguments() {
        arguments?.apply {
            // The model is read as a Parcelable and then cast, matching the putParcelable call in
            // newInstance.
            audiobookDomainModel =
                getParcelable<Parcelable>(ARG_AudiobookDomainModel) as AudiobookDomainModel

            position = getInt(ARG_ADAPTER_POSITION, 0)
            instantTradeDownloadClickType =
                getSerializable(ARG_DOWNLOAD_CLICK_TYPE) as InstantTradeDownloadClickType
        }
    }

    private fun setDialogPosition() {
        dialog!!.window!!.apply {
            // Reassigning attributes to itself pushes the updated window parameters so the new
            // gravity takes effect.
            setGravity(Gravity.BOTTOM or Gravity.START)
            attributes = attributes
        }
    }

    private fun setInitialStateData() {
        binding?.instantTradeCoverImageView?.let { imageView ->
            GlideApp.with(requireContext())
                .asBitmap()
                .centerInside()
                .load(
                    audiobookDomainModel.image?.let {
                        // The URL is built only when the audiobook has an image. It combines the
                        // static host, the image path and the screen's display metrics.
                        ImageHandlerUtils.concatImageHandlerURL(
                            "https://static-content.example/",
                            it,
                            requireContext().resources.displayMetrics
                        )
                    })
                .listener(object : RequestListener<Bitmap> {
                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<Bitmap>?,
                        isFirstResource: Boolean
                    ): Boolean {
                        // On failure the broken-image icon replaces the cover, and the spinner is
                        // hidden so the dialog does not stay in its loading state.
                        binding?.instantTradeCoverImageView?.setImageDrawable(
                            ContextCompat.getDrawable(
                                requireContext(),
                                app.obtetor.audiobooks.library.base.R.drawable.ic_broken_image
                            )
                        )
                        binding?.instantTradeCoverImageView?.setVisible()
                        binding?.instantTradeCoverProgressBar?.gone()
                        // Returning true keeps Glide from replacing the broken-image icon on the target.
                        return true
                    }

                    override fun onResourceReady(
                        resource: Bitmap?,
                        model: Any?,
                        target: Target<Bitmap>?,
                        dataSource: DataSource?,
                        isFirstResource: Boolean
                    ): Boolean {
                        // The image view is shown and the spinner hidden. Returning false lets
                        // Glide put the bitmap into the view with the cross-fade.
                        binding?.instantTradeCoverImageView?.setVisible()
                        binding?.instantTradeCoverProgressBar?.gone()
                        return false
                    }
                })
                .transition(BitmapTransitionOptions.withCrossFade())
                .transform(MultiTransformation(RoundedCorners(8)))
                .into(imageView)
        }

        // The title and author views are made visible only when their values are non-null.
        // Otherwise they keep the visibility set in the layout.
        audiobookDomainModel.title?.let {
            binding?.instantTradeTitleTextView?.text = it
            binding?.instantTradeTitleTextView?.setVisible()
        }
        audiobookDomainModel.authors?.let {
            binding?.instantTradeAuthorInfoTextView?.text = FormatTextUtils.formatIdTitle(it)
            binding?.instantTradeAuthorInfoTextView?.setVisible()
        }
    }

    private fun setOnClickListeners() {
        // Close uses a plain listener, while the two action buttons are debounced so a quick
        // double tap does not fire the callback twice.
        binding?.dialogInstantTradeCloseImageView?.setOnClickListener {
            dismiss()
        }

        binding?.dialogInstantTradeConfirmTradeBtnTextView?.setOnDebouncedClickListener {
            // The listener runs before dismiss, while the dialog is still attached. A null
            // listener turns the tap into a plain dismiss.
            mInstantTradeBottomDialogClickListeners?.onTradeClick(audiobookDomainModel)
            dismiss()
        }

        binding?.dialogInstantTradeStartListenBtnTextView?.setOnDebouncedClickListener {
            // Returns the position and click type exactly as newInstance received them.
            mInstantTradeBottomDialogClickListeners?.onStartListenedClick(
                position,
                instantTradeDownloadClickType
            )
            dismiss()
        }
    }

    /**
     * Serializable so a value can be stored in the arguments Bundle through putSerializable. The
     * object cases act as singletons, so a check against a case still matches after the value is
     * restored.
     */
    sealed class InstantTradeDownloadClickType : Serializable {
        object SingleChapterClick : InstantTradeDownloadClickType()
        object AllChaptersClick : InstantTradeDownloadClickType()
        object ComplementaryClick : InstantTradeDownloadClickType()
    }

    /**
     * Implemented by the target fragment; onAttach fails fast when it is not.
     */
    interface InstantTradeBottomDialogClickListeners {
        fun onTradeClick(audiobookDomainModel: AudiobookDomainModel)
        fun onStartListenedClick(
            position: Int,
            instantTradeDownloadClickType: InstantTradeDownloadClickType
        )
    }

    companion object {

        /**
         * These keys are shared by newInstance, which writes the arguments, and verifyArguments,
         * which reads them.
         */
        private const val ARG_AudiobookDomainModel = "ARG_AudiobookDomainModel"
        private const val ARG_ADAPTER_POSITION = "ARG_ADAPTER_POSITION"
        private const val ARG_DOWNLOAD_CLICK_TYPE = "ARG_DOWNLOAD_CLICK_TYPE"

        /**
         * When the caller gives no click type, it defaults to SingleChapterClick, the same as the
         * field's initial value.
         */
        fun newInstance(
            AudiobookDomainModel: AudiobookDomainModel,
            position: Int,
            instantTradeDownloadClickType: InstantTradeDownloadClickType = InstantTradeDownloadClickType.SingleChapterClick
        ): InstantTradeBottomDialogFragment {
            val args = Bundle()
            args.putParcelable(ARG_AudiobookDomainModel, AudiobookDomainModel)
            args.putInt(ARG_ADAPTER_POSITION, position)
            args.putSerializable(ARG_DOWNLOAD_CLICK_TYPE, instantTradeDownloadClickType)
            val fragment = InstantTradeBottomDialogFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
