/*
 * The contract a parent row meets: a nullable child list and its initial expansion state.
 */
package app.obtetor.audiobooks.feature.faq.presentation.adapter.expandable

interface ParentListItem {
    fun getChildItemList(): List<*>?
    fun isInitiallyExpanded(): Boolean
}
