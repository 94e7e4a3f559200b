/*
 * Flattens parent items into one list for an expandable list. Each parent is wrapped in a
 * ParentWrapper. When it starts expanded, the wrapper is marked expanded and its non-null children
 * are placed directly after it. Every element is cast to ParentListItem, so a null or other
 * element makes the cast throw.
 */
package app.obtetor.audiobooks.feature.faq.presentation.adapter.expandable

object ExpandableRecyclerAdapterHelper {
    fun generateParentChildItemList(parentItemList: List<Any?>): List<Any> {
        val parentWrapperList: MutableList<Any> = java.util.ArrayList()
        var parentListItem: ParentListItem
        var parentWrapper: ParentWrapper
        val parentListItemCount = parentItemList.size
        for (i in 0 until parentListItemCount) {
            parentListItem = parentItemList[i] as ParentListItem
            parentWrapper = ParentWrapper(parentListItem)
            parentWrapperList.add(parentWrapper)
            // Collapsed parents contribute only their wrapper. The result size is the number of
            // parents plus the number of children shown at start.
            if (parentWrapper.isInitiallyExpanded) {
                parentWrapper.isExpanded = true
                val childItemList = parentWrapper.getChildItemList()
                val numChildItems = childItemList.size
                for (j in 0 until numChildItems) {
                    val childListItem = childItemList[j]
                    // null children are skipped
                    if (childListItem != null) {
                        parentWrapperList.add(childListItem)
                    }
                }
            }
        }
        return parentWrapperList
    }
}
