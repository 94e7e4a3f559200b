package app.obtetor.audiobooks.feature.faq.presentation.adapter.expandable

interface ParentListItem {
    /**
     * Rows shown under this parent when expanded; null entries are skipped.
     */
    val childItemList: List<*>?
    val isInitiallyExpanded: Boolean
}
