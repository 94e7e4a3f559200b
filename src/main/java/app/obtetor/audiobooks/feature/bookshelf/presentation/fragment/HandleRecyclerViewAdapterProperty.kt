package app.obtetor.audiobooks.feature.bookshelf.presentation.fragment

import app.obtetor.audiobooks.feature.bookshelf.presentation.adapter.BookshelfRecyclerViewAdapter
import kotlin.jvm.internal.MutablePropertyReference0Impl

/**
 * Live reference to bookshelfRecyclerViewAdapter on one fragment instance; the property is
 * lateinit, so set throws on null as on any other type.
 */
internal class HandleRecyclerViewAdapterProperty(fragment: BookshelfFragment): MutablePropertyReference0Impl(fragment, BookshelfFragment::class.java, "bookshelfRecyclerViewAdapter", "getBookshelfRecyclerViewAdapter()Lapp/obtetor/audiobooks/feature/bookshelf/presentation/adapter/BookshelfRecyclerViewAdapter;", 0) {
    override fun get() = (receiver as BookshelfFragment).bookshelfRecyclerViewAdapter

    override fun set(value: Any?) {
        (receiver as BookshelfFragment).bookshelfRecyclerViewAdapter = value as BookshelfRecyclerViewAdapter
    }
}
