package app.obtetor.audiobooks.library.base.audiobook.data.remote

import app.obtetor.audiobooks.library.base.audiobook.domain.model.AudiobookDomainModel

/**
 * Returns a new AudiobookDomainModel. A null publisher stays null, but any null list of chapters,
 * genres, authors, narrators or translators becomes an empty list, so a missing list and an empty
 * one give the same domain value.
 */
fun AudiobookRemoteModel.toDomainModel() = AudiobookDomainModel(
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
    totalProgressInMs = totalProgressInMs,
    rating = rating,
    ratingCount = ratingCount,
    publisher = publisher?.toDomainModel(),
    chapters = chapters?.map { it.toDomainModel() } ?: emptyList(),
    genres = genres?.map { it.toDomainModel() } ?: emptyList(),
    authors = authors?.map { it.toDomainModel() } ?: emptyList(),
    narrators = narrators?.map { it.toDomainModel() } ?: emptyList(),
    translators = translators?.map { it.toDomainModel() } ?: emptyList(),
    planId = planId,
    planName = planName,
    nextDelivery = nextDelivery,
    availableUntil = availableUntil,
)
