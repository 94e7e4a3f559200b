/*
 * Empty marker interface that declares no members for implementors to provide.
 */
package app.obtetor.audiobooks.library.base.shared.presentation.viewmodel

interface BaseAction
