package app.obtetor.audiobooks.feature.bookshelf.presentation.fragment

import app.obtetor.audiobooks.library.base.audiobook.domain.model.AudiobookDomainModel
import kotlin.jvm.internal.MutablePropertyReference0Impl

/**
 * Live reference to onAudiobookItemAction on one fragment; set takes an
 * AudiobookDomainModel (the property is lateinit); null or anything else throws.
 */
internal class SetViewObservers3OnAudiobookItemActionProperty(fragment: BookshelfFragment): MutablePropertyReference0Impl(fragment, BookshelfFragment::class.java, "onAudiobookItemAction", "getOnAudiobookItemAction()Lapp/obtetor/audiobooks/library/base/audiobook/domain/model/AudiobookDomainModel;", 0) {
    override fun get() = (receiver as BookshelfFragment).onAudiobookItemAction

    override fun set(value: Any?) {
        (receiver as BookshelfFragment).onAudiobookItemAction = value as AudiobookDomainModel
    }
}
