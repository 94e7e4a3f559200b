/*
 * Declares an empty Koin module for the chapters presentation layer, which ChapterModule lists.
 */
package app.obtetor.audiobooks.feature.chapters.presentation

import org.koin.dsl.module

val chapterPresentationModule = module {
}
