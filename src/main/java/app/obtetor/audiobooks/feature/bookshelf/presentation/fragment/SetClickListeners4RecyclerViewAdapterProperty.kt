package app.obtetor.audiobooks.feature.bookshelf.presentation.fragment

import app.obtetor.audiobooks.feature.bookshelf.presentation.adapter.BookshelfRecyclerViewAdapter
import kotlin.jvm.internal.MutablePropertyReference0Impl

/**
 * Live reference to bookshelfRecyclerViewAdapter on one fragment instance; set accepts null, while
 * any other type throws ClassCastException.
 */
internal class SetClickListeners4RecyclerViewAdapterProperty(fragment: BookshelfFragment): MutablePropertyReference0Impl(fragment, BookshelfFragment::class.java, "bookshelfRecyclerViewAdapter", "getBookshelfRecyclerViewAdapter()Lapp/obtetor/audiobooks/feature/bookshelf/presentation/adapter/BookshelfRecyclerViewAdapter;", 0) {
    override fun get() = (receiver as BookshelfFragment).bookshelfRecyclerViewAdapter

    override fun set(value: Any?) {
        (receiver as BookshelfFragment).bookshelfRecyclerViewAdapter = value as BookshelfRecyclerViewAdapter?
    }
}
