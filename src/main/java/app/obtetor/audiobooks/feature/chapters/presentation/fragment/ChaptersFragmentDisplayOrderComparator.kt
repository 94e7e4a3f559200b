/*
 * Comparator that orders chapters ascending by their displayOrder value.
 */
package app.obtetor.audiobooks.feature.chapters.presentation.fragment

import app.obtetor.audiobooks.library.base.audiobook.domain.model.ChapterDomainModel

internal val displayOrderComparator =
    compareBy<ChapterDomainModel> { it.displayOrder }
