package app.obtetor.audiobooks.library.base.audiobook.domain.model

import app.obtetor.audiobooks.library.base.audiobook.data.remote.AudiobookRemoteModel

/**
 * Converter Data Model
 *
 * @receiver Audiobook entity instance
 * @return Audiobook entity converted to data model
 */
fun AudiobookDomainModel.toDataModel(): AudiobookRemoteModel {
  // Null chapter, genre, author, narrator and translator lists become empty lists through orEmpty,
  // while a null publisher stays null. Every other field is copied unchanged, so a property added
  // to both models must also be added here.
  return AudiobookRemoteModel(
    id = id,
    title = title,
    image = image,
    duration = duration,
    durationInMs = durationInMs,
    bookshelfOrder = bookshelfOrder,
    isLocked = isLocked,
    isTrade = isTrade,
    isHidden = isHidden,
    isInstantTrade = isInstantTrade,
    deliveredAt = deliveredAt,
    isbn = isbn,
    sample = sample,
    complementary = complementary,
    description = description,
    size = size,
    totalSize = totalSize,
    language = language,
    edition = edition,
    year = year,
    totalProgress = totalProgress,
    rating = rating,
    ratingCount = ratingCount,
    publisher = publisher?.toDataModel(),
    mChapters = chapters.orEmpty().map { it.toDataModel() },
    mGenres = genres.orEmpty().map { it.toDataModel() },
    mAuthors = authors.orEmpty().map { it.toDataModel() },
    mNarrators = narrators.orEmpty().map { it.toDataModel() },
    mTranslators = translators.orEmpty().map { it.toDataModel() },
    planId = planId,
    nextDelivery = nextDelivery,
    availableUntil = availableUntil,
  )
}
