/*
 * Holds a subscriber number and push token; either may be null.
 */
package app.obtetor.audiobooks.library.base.firebase.domain.model

data class FirebaseToken(val msisdn: Long?, val token: String?)
