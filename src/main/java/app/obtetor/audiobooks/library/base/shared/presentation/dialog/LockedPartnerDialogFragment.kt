/*
 * Shows a centered, dimmed dialog that asks for a code to unlock a partner, then hands the typed
 * code back to the fragment that opened it. newInstance packs the partner and a prefix text into
 * the arguments. Once the view is inflated, onViewCreated reads them back, fills the texts from
 * the partner's popup and wires the input and buttons. The caller must set a target fragment that
 * implements LockedPartnerDialogListener, because onAttach takes the listener from there. The
 * binding is shared by all the helpers and only exists between onCreateView and onDestroyView.
 */
package app.obtetor.audiobooks.library.base.shared.presentation.dialog

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Editable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextWatcher
import android.text.style.StyleSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import app.obtetor.audiobooks.library.base.databinding.DialogLockedPartnerBinding
import app.obtetor.audiobooks.library.base.partner.domain.model.PartnerPopupResponseDomainModel
import app.obtetor.audiobooks.library.base.partner.domain.model.PartnerResponseDomainModel
import app.obtetor.audiobooks.library.base.shared.presentation.extension.setOnDebouncedClickListener
import app.obtetor.audiobooks.library.base.shared.presentation.utils.HtmlUtils

class LockedPartnerDialogFragment : DialogFragment(){

    // arguments
    private var argPartner: PartnerResponseDomainModel? = null
    private var argPopupPrefixText: String? = null

    // dialog listener
    private var lockedPartnerDialogListener: LockedPartnerDialogListener? = null

    // view binding
    private var binding: DialogLockedPartnerBinding? = null


    // ----------------------------------------------------
    //  <LockedPartnerDialogFragment> Lifecycle
    // ----------------------------------------------------

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The listener comes from targetFragment, so a target of the wrong type fails here at
        // attach time rather than on the first click.
        lockedPartnerDialogListener = try {
            targetFragment as LockedPartnerDialogListener
        } catch (e: ClassCastException) {
            throw ClassCastException("$activity must implement LockedPartnerDialogListener")
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs after onCreateView has set binding, so the text and listener setup below can reach
        // the views.
        verifyArguments()
        setOnClickListeners()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        binding = DialogLockedPartnerBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.apply {
            // Window settings go in onStart because the dialog window exists by then. The dim flag
            // and amount darken what lies behind, and the transparent background lets the layout's
            // own background show at full width.
            attributes.flags = attributes.flags or WindowManager.LayoutParams.FLAG_DIM_BEHIND
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            setDimAmount(0.7f)
            setBackgroundDrawable(ColorDrawable(android.graphics.Color.TRANSPARENT))
            setGravity(Gravity.CENTER)
        }
    }

    override fun onDestroyView() {
        // Dropping the binding stops the fragment from holding the destroyed view hierarchy; later
        // accesses go through binding?. and do nothing.
        binding = null
        super.onDestroyView()
    }


    // ----------------------------------------------------
    //  <LockedPartnerDialogFragment> Interface
    // ----------------------------------------------------

    interface LockedPartnerDialogListener {
        /**
         * externalCode is the raw text of the input field, passed as typed.
         */
        fun onUnlockBtnClick(externalCode: String, partner: PartnerResponseDomainModel)
    }


    // ----------------------------------------------------
    //  <LockedPartnerDialogFragment> Private Methods
    // ----------------------------------------------------

    private fun verifyArguments(){
        arguments?.let{ bundle ->
            argPartner = bundle.getParcelable(ARG_PARTNER_PLAN)
            argPopupPrefixText = bundle.getString(ARG_POPUP_PREFIX_TEXT)

            // Without a popup on the partner, no texts are set and no text watcher is added, so
            // the unlock button keeps the enabled state the layout gives it.
            argPartner?.popup?.let { popup ->
                setTexts(popup)
                setTextWatcher()
            }
        }
    }

    private fun setTexts(popupDetails: PartnerPopupResponseDomainModel){
        // prefix
        val spannableStringBuilder = SpannableStringBuilder()
        spannableStringBuilder.append(argPopupPrefixText).append(" ")

        // header
        val start = spannableStringBuilder.length
        spannableStringBuilder.append(popupDetails.header).append(".")
        // The bold span covers the header and its trailing period but not the prefix: prefix
        // "Enter your" and header "code" give "Enter your code." with only "code." bold.
        // INCLUSIVE_EXCLUSIVE makes text inserted at the span's start bold and text inserted at
        // its end plain.
        spannableStringBuilder.setSpan(StyleSpan(android.graphics.Typeface.BOLD), start, spannableStringBuilder.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)

        binding?.dialogLockedPartnerHeaderTitleTextView?.text = spannableStringBuilder

        // input hint
        binding?.dialogLockedPartnerInputEditText?.hint = popupDetails.placeholder

        // question title
        binding?.dialogLockedPartnerBottomTitleTextView?.text = popupDetails.question

        // answer
        popupDetails.answer?.let { answer ->
            binding?.dialogLockedPartnerBottomMsgTextView?.text = HtmlUtils.fromHtml(answer)
        }
    }

    private fun setTextWatcher(){
        binding?.dialogLockedPartnerInputEditText?.addTextChangedListener(object : TextWatcher {

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                // Unlock is enabled only while the input holds at least one character, and
                // clearing the input disables it again.
                s?.let { editable ->
                    binding?.dialogLockedPartnerUnlockBtnTextView?.isEnabled = editable.isNotEmpty()
                }
            }
        })
    }

    private fun setOnClickListeners() {
        binding?.dialogLockedPartnerCloseImageView?.setOnDebouncedClickListener {
            this@LockedPartnerDialogFragment.dismiss()
        }

        binding?.dialogLockedPartnerUnlockBtnTextView?.setOnDebouncedClickListener{
            argPartner?.let {partner ->
                lockedPartnerDialogListener?.onUnlockBtnClick(binding?.dialogLockedPartnerInputEditText?.text.toString(), partner)

            }
            // The dialog closes even when argPartner is null; in that case the listener is never
            // called.
            this@LockedPartnerDialogFragment.dismiss()
        }
    }


    // ----------------------------------------------------
    //  <LockedPartnerDialogFragment> Companion Object
    // ----------------------------------------------------

    companion object {
        // arguments
        private const val ARG_PARTNER_PLAN = "ARG_PARTNER_PLAN"
        private const val ARG_POPUP_PREFIX_TEXT = "ARG_POPUP_PREFIX_TEXT"

        var TAG = "LockedPartnerDialogFragment"

        fun newInstance(partner: PartnerResponseDomainModel, popupPrefixText: String) =
            LockedPartnerDialogFragment().apply {
                val bundle = Bundle().apply {
                    putParcelable(ARG_PARTNER_PLAN, partner)
                    putString(ARG_POPUP_PREFIX_TEXT, popupPrefixText)
                }
                // The values go into arguments rather than fields so the system can restore them
                // when it recreates the fragment.
                arguments = bundle
            }
    }
}
