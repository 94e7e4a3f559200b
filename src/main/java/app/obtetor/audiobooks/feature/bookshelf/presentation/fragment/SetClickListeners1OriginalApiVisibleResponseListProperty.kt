package app.obtetor.audiobooks.feature.bookshelf.presentation.fragment

import app.obtetor.audiobooks.library.base.audiobook.domain.model.AudiobookDomainModel
import kotlin.jvm.internal.MutablePropertyReference0Impl

internal class SetClickListeners1OriginalApiVisibleResponseListProperty(fragment: BookshelfFragment): MutablePropertyReference0Impl(fragment, BookshelfFragment::class.java, "originalApiVisibleResponseList", "getOriginalApiVisibleResponseList()Ljava/util/List;", 0) {
    override fun get() = (receiver as BookshelfFragment).originalApiVisibleResponseList

    /**
     * Set requires a non-null MutableList; element types go unchecked, so a wrong element fails only when
     * read as AudiobookDomainModel.
     */
    @Suppress("UNCHECKED_CAST")
    override fun set(value: Any?) {
        (receiver as BookshelfFragment).originalApiVisibleResponseList = value as MutableList<AudiobookDomainModel>
    }
}
