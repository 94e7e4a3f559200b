/*
 * Forwards the chapter list and the fragment's context to configRecyclerview; requireContext
 * throws if the fragment is not attached.
 */
package app.obtetor.audiobooks.feature.chapters.presentation.fragment

import app.obtetor.audiobooks.library.base.audiobook.domain.model.ChapterDomainModel

internal suspend fun ChaptersFragment.configRecyclerviewWithChapters(chaptersList: List<ChapterDomainModel>) {
        configRecyclerview(requireContext(), chaptersList)
    }
