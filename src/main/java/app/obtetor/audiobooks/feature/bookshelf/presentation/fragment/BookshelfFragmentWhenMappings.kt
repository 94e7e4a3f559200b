package app.obtetor.audiobooks.feature.bookshelf.presentation.fragment

import app.obtetor.audiobooks.library.base.shared.presentation.dialog.OrderBy

// Maps each OrderBy ordinal to its branch index in the fragment's when over the sort order
object BookshelfFragmentWhenMappings {
    @JvmField
    val enumSwitchMapping0 = IntArray(OrderBy.values().size)

    /**
     * Branch numbers start at 1; an ordinal left unset stays 0 and matches no branch.
     */
    init {
        enumSwitchMapping0[OrderBy.DEFAULT.ordinal] = 1
        enumSwitchMapping0[OrderBy.TITLE.ordinal] = 2
        enumSwitchMapping0[OrderBy.RATING.ordinal] = 3
    }
}
