package app.obtetor.audiobooks.feature.faq.presentation.adapter.expandable

/**
 * Row of the flat adapter list standing for one parent item, holding whether its children are
 * currently shown below it.
 */
class ParentWrapper(val parentListItem: ParentListItem) {

    var isExpanded = false

    val isInitiallyExpanded: Boolean
        get() = parentListItem.isInitiallyExpanded()

    /**
     * A parent without a child list has no children.
     */
    fun getChildItemList(): List<*> = parentListItem.getChildItemList() ?: emptyList<Any>()
}
