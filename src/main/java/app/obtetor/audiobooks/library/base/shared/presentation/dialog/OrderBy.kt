/*
 * Three sort choices: DEFAULT, TITLE and RATING.
 */
package app.obtetor.audiobooks.library.base.shared.presentation.dialog

enum class OrderBy {
    DEFAULT,
    TITLE,
    RATING
}
