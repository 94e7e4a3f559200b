/*
 * Formats and masks user-facing text for Android views. It covers EditText masks, built either on
 * the inputmask library or on a hand-written TextWatcher, and a collapse/expand toggle for long
 * TextView text. It also blocks characters, capitalizes words, joins titles, and converts file
 * sizes between bytes and pt-BR strings using decimal units. The object holds only constants, and
 * each mask watcher keeps its own state. makeTextViewResizable truncates the text after layout and
 * asks addClickablePartTextViewResizable for a clickable label. That label's click restores the
 * text kept in the view's tag and may call makeTextViewResizable again.
 */
package app.obtetor.audiobooks.library.base.shared.presentation.utils

import android.text.Editable
import android.text.InputFilter
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.UnderlineSpan
import android.view.View
import android.view.ViewTreeObserver
import android.widget.EditText
import android.widget.TextView

import app.obtetor.audiobooks.library.base.audiobook.domain.model.IdTitleDomainModel

import com.redmadrobot.inputmask.MaskedTextChangedListener
import com.redmadrobot.inputmask.helper.AffinityCalculationStrategy

import timber.log.Timber

import java.text.DecimalFormat
import java.text.NumberFormat
import java.util.Locale

object FormatTextUtils {

    const val LOCALE_BR = "BR"
    const val LOCALE_PT = "pt"

    private const val MAX_LENGTH_ELLIPSIZE_TEXT: Int = 51

    const val MASK_CPF = "[000].[000].[000]-[00]"
    const val FORMAT_CPF = "###.###.###-##"

    private const val MASK_CNPJ = "[00].[000].[000]/[0000]-[00]"
    const val FORMAT_CNPJ = "##.###.###/####-##"

    const val MASK_PHONE = "([00]) [00000]-[0000]"
    const val FORMAT_PHONE = "(##) #####-####"
    const val FORMAT_PHONE_10 = "(##) ####-####"

    /**
     * Units step by 1000, not 1024, so 1 MB here is 1_000_000 bytes; both size conversions below
     * use these.
     */
    private const val K = 1_000L
    private const val M = K * K
    private const val G = K * M
    private const val KB = "KB"
    private const val MB = "MB"
    private const val GB = "GB"

    const val MIME_TYPE = "text/html"
    const val ASSET_FOLDER_PATH = "file:///android_asset/"

    /**
     * The CPF mask is primary and the CNPJ mask is its only affine alternative. With the CAPACITY
     * strategy the library switches to whichever mask better fits the number of characters typed,
     * so one field accepts either document.
     */
    fun addCpfCnpjMaskTextWatcher(editText: EditText) {
        val formatList = ArrayList<String>()
        formatList.add(MASK_CNPJ)

        editText.addTextChangedListener(
            MaskedTextChangedListener(
                MASK_CPF,
                formatList,
                AffinityCalculationStrategy.CAPACITY,
                true,
                editText,
                null,
                null
            )
        )
    }

    fun getMaskedTextChangeListener(
        mask: String, editText: EditText
    ): MaskedTextChangedListener {
        return MaskedTextChangedListener(mask, editText)
    }

    /**
     * Returns a watcher that rebuilds the whole text from its digits on every change and writes it
     * back to editText; the caller must still attach it. Only '#' in the mask takes a character,
     * and any other char is copied as a literal. When isPhone is set, the given mask is ignored.
     */
    fun mask(editText: EditText?, mask: String, isPhone: Boolean): TextWatcher {
        return object : TextWatcher {
            /**
             * True between this watcher's own setText and the onTextChanged call it triggers, so
             * that nested call is skipped instead of reformatting again.
             */
            var isUpdating: Boolean = false
            /**
             * Digits seen after the last write-back; comparing against it tells growth from
             * deletion. It is only updated in the skipped nested call.
             */
            var old = ""
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                val str = unmask(s.toString())
                var mask: String = mask

                // Exactly ten digits use the (##) ####-#### layout; any other count, partial input
                // included, uses the eleven-digit layout.
                if (isPhone) {
                    if (str.length != 10)
                        mask = FORMAT_PHONE
                    else
                        mask = FORMAT_PHONE_10
                }

                var mascara = ""
                // The nested call records the new digits as old and returns without touching the
                // text.
                if (isUpdating) {
                    old = str
                    isUpdating = false
                    return
                }
                // Mask literals are only inserted while the text grows, so deleting works
                var i = 0
                // With the phone layout, old "" and a typed 1 give str "1": '(' is copied, '#'
                // takes '1', and the next '#' finds no digit, giving "(1". Deleting from "(12"
                // gives str "1", shorter than old, so '(' takes '1' and the result is "1".
                for (m in mask.toCharArray()) {
                    if (m != '#' && str.length > old.length) {
                        mascara += m
                        continue
                    }
                    // Running out of digits stops the loop at the next '#', but literals before it
                    // are already added while growing, so typing a second digit yields "(12) ".
                    try {
                        mascara += str.get(i)
                    } catch (e: Exception) {
                        break
                    }
                    i++
                }
                // Set before setText so the onTextChanged that setText fires takes the
                // early-return branch.
                isUpdating = true
                try {
                    editText?.setText(mascara)
                    // The cursor goes to the trimmed length, so after "(12) " it sits at 4, before
                    // the trailing space.
                    editText?.setSelection(mascara.trim().length)
                } catch (e: java.lang.Exception) {
                    Timber.e(e)
                }
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun afterTextChanged(s: Editable) {}
        }
    }

    /**
     * Strips the separators the masks use (. - / ( ) space and colon), so "(11) 98765-4321"
     * becomes "11987654321"; other characters, letters included, are kept.
     */
    fun unmask(s: String): String {
        return s.replace("[.]".toRegex(), "")
            .replace("[-]".toRegex(), "")
            .replace("[/]".toRegex(), "")
            .replace("[(]".toRegex(), "")
            .replace("[ ]".toRegex(), "")
            .replace("[:]".toRegex(), "")
            .replace("[)]".toRegex(), "")
    }

    /**
     * Stores originalText in the view's tag for later restoring. It then waits for the next layout
     * pass to replace the text with a truncated version ending in expandText, made clickable by
     * addClickablePartTextViewResizable.
     */
    fun makeTextViewResizable(
        tv: TextView,
        originalText: String,
        expandText: String,
        viewMore: Boolean
    ) {
        tv.tag = originalText
        val vto = tv.viewTreeObserver
        vto.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {

                val obs = tv.viewTreeObserver
                // Removing the listener first makes it run once; otherwise every later layout,
                // including those set off by the setText calls below, would truncate again.
                obs.removeOnGlobalLayoutListener(this)
                val text: String

                // Truncates the text and appends the expand label
                text = originalText.subSequence(0, (125 - expandText.length + 1).coerceAtMost(originalText.length)).toString() + expandText
                tv.text = text
                // Needed for the ClickableSpan to receive taps.
                tv.movementMethod = LinkMovementMethod.getInstance()
                tv.text = tv.text.toString()
                tv.setText(
                    addClickablePartTextViewResizable(tv.text.toString(), tv, tv.text.toString(), expandText,
                        viewMore), TextView.BufferType.SPANNABLE
                )
            }
        })
    }

    /**
     * Parses text as HTML into a builder and marks the first occurrence of spannableText as a
     * clickable label. The offsets come from the plain form of strSpanned, so they match only when
     * strSpanned and text parse to the same string, as in the call above. Without a match the text
     * is returned with no span.
     */
    private fun addClickablePartTextViewResizable(
        strSpanned: String, tv: TextView,
        text: String, spannableText: String, viewMore: Boolean
    ): SpannableStringBuilder {

        val str = HtmlUtils.fromHtml(text)
        val strSpannable = HtmlUtils.fromHtml(strSpanned).toString()
        val strSpannableText = HtmlUtils.fromHtml(spannableText).toString()
        val ssb = SpannableStringBuilder(str)

        if (strSpannable.contains(strSpannableText)) {
            ssb.setSpan(
                object : ClickableSpan() {
                    override fun onClick(widget: View) {

                        if (viewMore) {
                            // Reassigning the same params requests a new layout of the view.
                            tv.layoutParams = tv.layoutParams
                            tv.setText(
                                HtmlUtils.fromHtml(tv.tag.toString()),
                                TextView.BufferType.SPANNABLE
                            )
                            tv.invalidate()
                        } else {
                            tv.layoutParams = tv.layoutParams
                            tv.setText(
                                tv.tag.toString(),
                                TextView.BufferType.SPANNABLE
                            )
                            tv.invalidate()
                            // Collapses the just-restored text again with viewMore true, so the
                            // new label's click shows the full text and adds no label.
                            makeTextViewResizable(tv, tv.tag.toString(), "... mais", true)
                        }

                    }

                    override fun updateDrawState(ds: TextPaint) {
                        super.updateDrawState(ds)
                        // Drops the underline ClickableSpan draws by default, keeping the link
                        // color.
                        ds.isUnderlineText = false
                    }
                },
                strSpannable.indexOf(strSpannableText), strSpannable.indexOf(strSpannableText) + strSpannableText.length, 0
            )
        }

        return ssb
    }

    /**
     * Rejects any insertion that contains a blocked character. Returning "" discards the whole
     * inserted chunk, so a pasted "ab#" is dropped entirely when '#' is blocked, while returning
     * null keeps the input unchanged.
     */
    fun setBlockCharacterSet(blockCharacterSet: String, editText: EditText) {
        val filter = object : InputFilter {
            override fun filter(source: CharSequence?, start: Int, end: Int, dest: Spanned?, dstart: Int, dend: Int): CharSequence? {
                for (i in start until end) {
                    if (source != null && blockCharacterSet.contains("${source[i]}")) {
                        return ""
                    }
                }
                return null
            }
        }

        // Assigning a new array replaces every filter already on the view, such as a length limit.
        editText.filters = arrayOf<InputFilter>(filter)
    }

    fun setUnderlineToTextView(text: String, textView: TextView?) {
        textView?.let {
            val content = SpannableString(text)
            content.setSpan(UnderlineSpan(), 0, content.length, 0)
            it.text = content
        }
    }

    /**
     * Lowercases in pt-BR, then title-cases the first character of each space-separated word, so
     * "JOÃO DA SILVA" becomes "João Da Silva". Runs of spaces produce empty words and stay in the
     * output; only leading and trailing spaces are trimmed.
     */
    fun capitalizeFirstLetterOfAllWordsRegister(originalText: String) : String {
        var outputTxt = ""
        originalText.lowercase(Locale(LOCALE_PT, LOCALE_BR)).split(" ").forEach {
            outputTxt += "${it.replaceFirstChar { it.titlecase(Locale(LOCALE_PT, LOCALE_BR)) }} "
        }
        return outputTxt.trim()
    }

    /**
     * Joins titles with ", " and then drops the final separator, so titles A and B give "A, B"; a
     * null or empty list gives "".
     */
    fun formatIdTitle(list: List<IdTitleDomainModel>?): String {
        var output = ""
        if (!list.isNullOrEmpty()) {
            list.forEach {
                output += "${it.title}, "
            }

            output = output.substring(0, output.length - 2)
        }

        return output
    }

    /**
     * Shows at most two fraction digits and none when the value is whole: 3.14159f gives "3.14"
     * and 2f gives "2", using the default locale's decimal separator.
     */
    fun formatDecimal(number: Float): String {
        var df = DecimalFormat("#.##")
        return df.format(number)
    }

    /**
     * Text longer than 51 characters is cut to 48 plus "...", so the result is exactly 51
     * characters; text of 51 or fewer is left alone.
     */
    fun ellipsizeText(tv: TextView) {
        if (tv.text.length > MAX_LENGTH_ELLIPSIZE_TEXT) {
            tv.text = tv.text.toString().substring(0, 48) + "..."
        }
    }

    /**
     * Parses strings like "1,5 MB": the number before the first space, with a comma read as the
     * decimal point, times the unit, here 1.5 * 1_000_000 = 1_500_000.0. A missing space or an
     * unknown unit gives 0.0, and tokens after the second are ignored. A non-numeric first token
     * throws NumberFormatException.
     */
    fun convertStringRepresentationToByte(size: String): Double =
        size.split(' ').run {
            if (this.size > 1) {
                val (sizeFile, sizeUnit) = this

                when (sizeUnit) {
                    GB -> {
                        sizeFile.replace(',', '.').toDouble() * G
                    }
                    MB -> {
                        sizeFile.replace(',', '.').toDouble() * M
                    }
                    KB -> {
                        sizeFile.replace(',', '.').toDouble() * K
                    }
                    else -> {
                        0.0
                    }
                }

            } else {
                0.0
            }
        }

    /**
     * Picks the first unit, largest first, whose size the value reaches, and formats with it.
     * 1_500_000.0 reaches M but not G, giving "1,5 MB", and 999.0 gives "999 B". Since the last
     * unit is 1, any value of at least 1 finds a unit.
     */
    fun convertToStringRepresentation(value: Double): String? {
        val sizeRange = mutableListOf<Long>().apply {
            add(G)
            add(M)
            add(K)
            add(1)
        }

        val suffix = mutableListOf<String>().apply {
            add(GB)
            add(MB)
            add(KB)
            add("B")
        }

        val output = when {
            value >= 1 -> {
                val zipped = sizeRange.zip(suffix)
                var x: Pair<Long, String>? = null

                for (i in 0 until zipped.size) {
                    val range = zipped[i]

                    if (value >= range.first) {
                        x = zipped[i]
                        break
                    }
                }

                x?.run { format(value, first, second) }
            }
            else -> {
                // Values below 1, including 0 and negatives, are rejected; NaN also lands here
                // because every comparison with it is false.
                throw IllegalArgumentException("Invalid file size: $value")
            }
        }

        return output
    }

    /**
     * Divides by the unit size and formats with pt-BR symbols, where '.' groups thousands and ','
     * marks up to two decimals. For example, 1234.5 with K gives 1.2345, shown as "1,23 KB".
     */
    private fun format(value: Double, divider: Long, unit: String): String {
        val result = if (divider > 1) value / divider.toDouble() else value

        val formater = NumberFormat.getInstance(Locale(LOCALE_PT, LOCALE_BR)) as DecimalFormat
        formater.applyPattern("#,##0.##")

        return formater.format(result) + " " + unit
    }

    /**
     * Wraps the HTML in a document whose style declares a custom font and 16px body text. The font
     * url is relative, so it resolves against whatever base URL the page is loaded with.
     */
    fun formatWebViewToAcceptCustomFont(originalText: String) : String {
        return "<html><head><style type=\"text/css\">" +
                "@font-face {font-family: customFont; src: url('fonts/avenir_book.ttf')}" +
                "body {font-size: 16px; font-family: customFont}" +
                "</style></head><body>${originalText}</body></html>"
    }
}
