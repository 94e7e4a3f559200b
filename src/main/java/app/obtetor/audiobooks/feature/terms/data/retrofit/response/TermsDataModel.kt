/*
 * Holds the terms text from a response, which defaults to null.
 */
package app.obtetor.audiobooks.feature.terms.data.retrofit.response

data class TermsDataModel(val terms: String? = null)
