/*
 * Presents parents with collapsible children as rows of one flat list, mItemList, where a
 * ParentWrapper row stands for a parent and the entries after it are its shown children.
 * Subclasses create and fill the two holder kinds. Each bound parent holder gets a listener that
 * routes taps to expandParent or collapseParent, which edit mItemList in place and then report the
 * changed range to RecyclerView. The expanded flag lives on the ParentWrapper, so it outlives
 * holder recycling.
 */
package app.obtetor.audiobooks.feature.faq.presentation.adapter.expandable;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.obtetor.audiobooks.feature.faq.presentation.adapter.viewHolder.ChildViewHolder;
import app.obtetor.audiobooks.feature.faq.presentation.adapter.viewHolder.ParentViewHolder;

/**
 * RecyclerView adapter over parents that expand to show their children. The rows are one flat
 * list: a ParentWrapper per parent, followed by its children while it is expanded.
 */
public abstract class ExpandableRecyclerAdapter<PVH extends ParentViewHolder, CVH extends ChildViewHolder>
        extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * onBindViewHolder casts holders by the entry's class, so these codes must match what
     * getItemViewType returns for that entry.
     */
    private static final int TYPE_PARENT = 0;
    private static final int TYPE_CHILD = 1;

    /**
     * Indexes here are adapter positions, so each edit needs its matching notify call.
     */
    protected List<Object> mItemList;

    public ExpandableRecyclerAdapter(@NonNull List<? extends ParentListItem> parentItemList) {
        mItemList = ExpandableRecyclerAdapterHelper.INSTANCE.generateParentChildItemList(parentItemList);
    }

    public abstract PVH onCreateParentViewHolder(ViewGroup parentViewGroup);

    public abstract CVH onCreateChildViewHolder(ViewGroup childViewGroup);

    public abstract void onBindParentViewHolder(PVH parentViewHolder, int position, ParentListItem parentListItem);

    public abstract void onBindChildViewHolder(CVH childViewHolder, int position, Object childListItem);

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        return viewType == TYPE_PARENT ? onCreateParentViewHolder(viewGroup) : onCreateChildViewHolder(viewGroup);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        Object listItem = mItemList.get(position);
        if (listItem instanceof ParentWrapper) {
            ParentWrapper parentWrapper = (ParentWrapper) listItem;
            PVH parentViewHolder = (PVH) holder;
            // A recycled holder takes this parent's stored state, not the one it last showed.
            parentViewHolder.setExpanded(parentWrapper.isExpanded());
            // Reset on every bind. The position it receives is read at tap time, so it stays right
            // after earlier expands have shifted the rows.
            parentViewHolder.setExpansionListener((adapterPosition, expanded) -> {
                if (expanded) {
                    expandParent(adapterPosition);
                } else {
                    collapseParent(adapterPosition);
                }
                // The click handler discards this result.
                return null;
            });
            onBindParentViewHolder(parentViewHolder, position, parentWrapper.getParentListItem());
        } else {
            onBindChildViewHolder((CVH) holder, position, listItem);
        }
    }

    @Override
    public int getItemCount() {
        return mItemList.size();
    }

    @Override
    public int getItemViewType(int position) {
        return mItemList.get(position) instanceof ParentWrapper ? TYPE_PARENT : TYPE_CHILD;
    }

    /**
     * Inserts the parent's non-null children right after it.
     */
    private void expandParent(int parentIndex) {
        // The tapped holder may have no current position, for example while it is being removed.
        if (parentIndex == RecyclerView.NO_POSITION) return;
        ParentWrapper parentWrapper = (ParentWrapper) mItemList.get(parentIndex);
        // Keeps a repeated expand from inserting the children twice.
        if (parentWrapper.isExpanded()) return;
        parentWrapper.setExpanded(true);
        int inserted = 0;
        for (Object childListItem : parentWrapper.getChildItemList()) {
            if (childListItem != null) {
                // Null children are skipped, and offsets count only added rows: a parent at 2 with
                // [a, null, b] puts a at 3 and b at 4, then reports range (3, 2).
                mItemList.add(parentIndex + 1 + inserted, childListItem);
                inserted++;
            }
        }
        notifyItemRangeInserted(parentIndex + 1, inserted);
    }

    /**
     * Removes the rows after the parent up to the next parent.
     */
    private void collapseParent(int parentIndex) {
        if (parentIndex == RecyclerView.NO_POSITION) return;
        ParentWrapper parentWrapper = (ParentWrapper) mItemList.get(parentIndex);
        if (!parentWrapper.isExpanded()) return;
        parentWrapper.setExpanded(false);
        int removed = 0;
        // Relies on an expanded parent's children sitting right after it: with [P0, P1, c, d, P2],
        // collapsing 1 removes c and d and reports range (2, 2).
        while (parentIndex + 1 < mItemList.size() && !(mItemList.get(parentIndex + 1) instanceof ParentWrapper)) {
            mItemList.remove(parentIndex + 1);
            removed++;
        }
        notifyItemRangeRemoved(parentIndex + 1, removed);
    }

    /**
     * Told when a parent row is expanded or collapsed.
     */
    public interface ExpandCollapseListener {
        void onListItemExpanded(int position);

        void onListItemCollapsed(int position);
    }
}
