/*
 * Models the outcome of a domain call as a sealed result: a typed success value, a wrapped
 * throwable, or one of three argument-free failure states.
 */
package app.obtetor.audiobooks.library.base.shared.domain.model

sealed class DomainResultRequired<out T> {
  data class Success<out T> (val result: T) : DomainResultRequired<T>()
  data class Error(val throwable: Throwable) : DomainResultRequired<Nothing>()
  object NetworkException : DomainResultRequired<Nothing>()
  object TimeoutException : DomainResultRequired<Nothing>()
  object TokenExpired: DomainResultRequired<Nothing>()
}
