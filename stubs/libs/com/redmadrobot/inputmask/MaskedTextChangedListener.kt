// Stand-in for the input-mask library (com.redmadrobot.inputmask), not the real one.
// Written only from how this app calls it.
package com.redmadrobot.inputmask

import android.text.Editable
import android.text.Selection
import android.text.TextWatcher
import android.widget.EditText
import com.redmadrobot.inputmask.helper.AffinityCalculationStrategy

/**
 * A TextWatcher that rewrites its field's text to fit a mask such as "([00]) [00000]-[0000]".
 *
 * Mask syntax: characters inside square brackets are slots, `0` a digit, `9` an optional digit,
 * `A` a letter, `a` an optional letter, `_` a letter or digit, `-` an optional letter or digit;
 * any other character (inside or outside brackets) is a literal that the mask inserts itself.
 * Typed characters that fit no slot are dropped, and input beyond the mask's slots is cut off, so
 * typing 11987654321 under that mask shows "(11) 98765-4321".
 *
 * With [autocomplete], literals that follow the last filled slot are added while the user types
 * ("(11" becomes "(11) "), but not while deleting, so backspace can remove them. With affine
 * formats, each change picks the mask per [affinityCalculationStrategy].
 *
 * [listener] receives this field's TextWatcher calls (after formatting, for afterTextChanged);
 * [valueListener] gets the extracted value after each change.
 */
open class MaskedTextChangedListener(
    primaryFormat: String,
    affineFormats: List<String>,
    private val affinityCalculationStrategy: AffinityCalculationStrategy,
    private val autocomplete: Boolean,
    private val field: EditText,
    private val listener: TextWatcher?,
    private val valueListener: ValueListener?
) : TextWatcher {

    constructor(primaryFormat: String, field: EditText) : this(
        primaryFormat,
        emptyList(),
        AffinityCalculationStrategy.CAPACITY,
        true,
        field,
        null,
        null
    )

    /** Receives the value after each change: the slot characters alone, and the masked text. */
    interface ValueListener {
        fun onTextChanged(maskFilled: Boolean, extractedValue: String, formattedValue: String)
    }

    private val masks: List<Mask> = listOf(Mask(primaryFormat)) + affineFormats.map { Mask(it) }
    private var updating = false
    private var inserting = false

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        if (updating) return
        listener?.beforeTextChanged(s, start, count, after)
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        if (updating) return
        inserting = count > before
        listener?.onTextChanged(s, start, before, count)
    }

    override fun afterTextChanged(s: Editable?) {
        if (updating || s == null) return
        val text = s.toString()
        val mask = pickMask(text)
        val result = mask.apply(text, autocomplete && inserting)

        val cursor = Selection.getSelectionEnd(s).let { if (it < 0) text.length else it }
            .coerceIn(0, text.length)
        val valueCharsBeforeCursor = text.substring(0, cursor).count { mask.acceptsAny(it) }

        if (result.text != text) {
            updating = true
            try {
                s.replace(0, s.length, result.text)
            } finally {
                updating = false
            }
        }
        val newCursor = result.cursorAfter(valueCharsBeforeCursor, inserting).coerceIn(0, s.length)
        if (field.text === s) field.setSelection(newCursor) else Selection.setSelection(s, newCursor)

        valueListener?.onTextChanged(result.complete, result.extracted, result.text)
        listener?.afterTextChanged(s)
    }

    private fun pickMask(text: String): Mask {
        if (masks.size == 1) return masks[0]
        // maxByOrNull keeps the first of equal maxima, so the primary mask wins ties.
        return masks.maxByOrNull { mask ->
            affinityCalculationStrategy.affinity(mask.capacity, text.count { mask.acceptsAny(it) })
        } ?: masks[0]
    }

    /** One parsed mask format. */
    private class Mask(format: String) {
        private val tokens: List<Token> = parse(format)
        val capacity: Int = tokens.count { it is Token.Slot }
        private val slotKinds: Set<Kind> = tokens.filterIsInstance<Token.Slot>().map { it.kind }.toSet()

        fun acceptsAny(c: Char): Boolean = slotKinds.any { it.accepts(c) }

        fun apply(input: String, autocomplete: Boolean): Result {
            val out = StringBuilder()
            val extracted = StringBuilder()
            val slotEnds = ArrayList<Int>()
            var i = 0
            var t = 0
            tokens@ while (t < tokens.size) {
                when (val token = tokens[t]) {
                    is Token.Literal -> {
                        if (i < input.length) {
                            if (input[i] == token.char) i++
                        } else if (!autocomplete || out.isEmpty()) {
                            break@tokens
                        }
                        out.append(token.char)
                        t++
                    }
                    is Token.Slot -> {
                        while (i < input.length && !token.kind.accepts(input[i])) i++
                        if (i >= input.length) break@tokens
                        out.append(input[i])
                        extracted.append(input[i])
                        slotEnds.add(out.length)
                        i++
                        t++
                    }
                }
            }
            val complete = tokens.subList(t, tokens.size).none { it is Token.Slot && !it.optional }
            return Result(out.toString(), extracted.toString(), slotEnds, complete)
        }

        private sealed class Token {
            class Literal(val char: Char) : Token()
            class Slot(val kind: Kind, val optional: Boolean) : Token()
        }

        private companion object {
            fun parse(format: String): List<Token> {
                val tokens = ArrayList<Token>()
                var inSlot = false
                for (c in format) {
                    when {
                        !inSlot && c == '[' -> inSlot = true
                        inSlot && c == ']' -> inSlot = false
                        inSlot && c == '0' -> tokens.add(Token.Slot(Kind.DIGIT, false))
                        inSlot && c == '9' -> tokens.add(Token.Slot(Kind.DIGIT, true))
                        inSlot && c == 'A' -> tokens.add(Token.Slot(Kind.LETTER, false))
                        inSlot && c == 'a' -> tokens.add(Token.Slot(Kind.LETTER, true))
                        inSlot && c == '_' -> tokens.add(Token.Slot(Kind.ALPHANUMERIC, false))
                        inSlot && c == '-' -> tokens.add(Token.Slot(Kind.ALPHANUMERIC, true))
                        else -> tokens.add(Token.Literal(c))
                    }
                }
                return tokens
            }
        }
    }

    private enum class Kind {
        DIGIT, LETTER, ALPHANUMERIC;

        fun accepts(c: Char): Boolean = when (this) {
            DIGIT -> c in '0'..'9'
            LETTER -> c.isLetter()
            ALPHANUMERIC -> c in '0'..'9' || c.isLetter()
        }
    }

    /** A formatted text; [slotEnds] holds, per filled slot, the index just after it. */
    private class Result(
        val text: String,
        val extracted: String,
        private val slotEnds: List<Int>,
        val complete: Boolean
    ) {
        /** Cursor after the [valueChars]-th value character, past following literals if typing. */
        fun cursorAfter(valueChars: Int, typing: Boolean): Int {
            if (valueChars <= 0) return 0
            if (valueChars > slotEnds.size) return text.length
            var position = slotEnds[valueChars - 1]
            if (typing) {
                val nextSlotStart = if (valueChars < slotEnds.size) slotEnds[valueChars] - 1 else text.length
                position = nextSlotStart
            }
            return position
        }
    }
}
