/*
 * Validates Brazilian form input: phone area code and mobile prefix, CPF and CNPJ check digits,
 * names, e-mails and password length. The CNPJ check chains private steps with && so the length
 * test runs first and guards later index access.
 */
package app.obtetor.audiobooks.library.base.shared.presentation.utils

import android.text.TextUtils
import android.util.Patterns

object ValidationTextUtils {

    // The area code (the first two digits) must be 11 or above
    fun isValidBrazilianRegionNumber(phoneNumber: String) = if (phoneNumber.length > 2) phoneNumber.substring(0, 2).toLong() >= 11 else false

    fun isValidCellNumberPhone(phoneNumber: String): Boolean {
        return if (phoneNumber.length < 3) {
            false
        } else {
            // Index 2 is the first digit after the two-digit area code and must be 9.
            phoneNumber[2] == '9'
        }
    }
    fun isValidPhoneNumberLength(phoneNumber: String) = FormatTextUtils.unmask(phoneNumber).length > 10

    fun isValidCpfLength(cpfWithMask: String) = FormatTextUtils.unmask(cpfWithMask).length >= 11

    fun isValidCpf(cpfNumber: String): Boolean {
        if (TextUtils.isEmpty(cpfNumber)) {
            return false
        } else {
            val cpf = mutableListOf<Int>()
            cpfNumber
                .filter { it.isDigit() }
                .map { it.toString() }
                .forEach { cpf.add(it.toInt()) }

            // Non-digits are dropped first, so a masked 123.456.789-09 still yields 11 digits.
            if (cpf.size != 11) {
                return false
            }

            // Rejects the ten all-same sequences, which would otherwise pass the digit check.
            for (j in 0..9) {
                val list = mutableListOf<Int>()
                for (i in 0..10) {
                    list.add(j)
                }

                if (cpf == list) {
                    return false
                }
            }

            var cpfSecurityNumber = 0

            // First check digit is Σ(i+1)·d[i] over nine digits mod 11, with 10 mapped to 0; for
            // 123456789, 285 mod 11 = 10 → 0.
            for (i in 0..8) {
                cpfSecurityNumber += (i + 1) * cpf[i]
            }

            var remainder = cpfSecurityNumber % 11

            if (remainder >= 10) {
                remainder = 0
            }

            val firstDigit = remainder

            cpfSecurityNumber = 0
            for (i in 0..8) {
                cpfSecurityNumber += (i) * cpf[i]
            }

            // Weights 0..8 plus 9 for the first check digit; for 123456789 with first digit 0, 240
            // mod 11 = 9, so 123.456.789-09 passes.
            cpfSecurityNumber += firstDigit * 9

            remainder = cpfSecurityNumber % 11

            if (remainder >= 10) {
                remainder = 0
            }

            val secondDigit = remainder

            var hasCheckedFirstDigit = false

        if (cpf.size == 11 && cpf[9] == firstDigit) {
            hasCheckedFirstDigit = true
        }

        return (hasCheckedFirstDigit && cpf[10] == secondDigit)
        }
    }

    /**
     * Needs two or more whitespace-separated parts and no @.
     */
    fun isValidFullName(text: String): Boolean = text.isNotEmpty() && text.trim().split(Regex("\\s")).size > 1  && !text.contains("@")

    fun isValidEmail(text: String): Boolean = text.isNotEmpty() && Patterns.EMAIL_ADDRESS.matcher(text).matches()

    fun isValidPassword(text: String): Boolean = text.isNotEmpty() && text.length>= 8 && text.length<= 12

    fun isValidCnpj(cnpj: String): Boolean {
        return validateCNPJLength(cnpj) && validateCNPJRepeatedNumbers(cnpj) &&
                validateCNPJVerificationDigit(true, cnpj) && validateCNPJVerificationDigit(false, cnpj)
    }

    //14 digits
    private fun validateCNPJLength(cnpj: String) = cnpj.length == 14

    //if all numbers are repeated
    private fun validateCNPJRepeatedNumbers(cnpj: String) = (0..9).map { it.toString().repeat(14) }.none { cnpj == it }

    //verification
    private fun validateCNPJVerificationDigit(firstDigit: Boolean, cnpj: String): Boolean {
        // length is the last summed index: 11 for the first check digit (at index 12), 12 for the
        // second (index 13).
        val length = if (firstDigit) 11 else 12
        val numbers = if (firstDigit) 0 else 1
        var sum = 0
        for (i in length downTo 0) {
            // Weights run 2..9 leftward from the last summed digit, then restart:
            // 5,4,3,2,9,8,7,6,5,4,3,2 for the first digit; 6,5,4,3,2,9,…,2 for the second.
            val number = (numbers + 11 - i) % 8 + 2
            sum += cnpj[i].toString().toInt() * number
        }
        sum %= 11
        // Remainder 0 or 1 yields digit 0; otherwise 11 minus the remainder.
        val expected = if (sum == 0 || sum == 1) 0 else 11 - sum
        return expected == cnpj[length + 1].toString().toInt()
    }
}
