/*
 * Wraps the inflated bookshelf screen layout in an object holding a typed reference to each of its
 * named views, so callers reach them as fields instead of repeated lookups. Either inflate
 * overload loads R.layout.fragment_bookshelf and hands the root to bind. bind casts the root,
 * looks up each remaining view by id in a fixed order, and passes them all to the private
 * constructor. The result cannot change once built: every field is final and refers to a view
 * inside the tree returned by getRoot. A missing view makes bind throw rather than return a partly
 * filled binding.
 */
package app.obtetor.audiobooks.feature.bookshelf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.obtetor.audiobooks.feature.bookshelf.R;
import app.obtetor.audiobooks.library.base.shared.presentation.view.CustomSwipeToRefresh;

/**
 * Implements ViewBinding so code that only knows that interface can still reach the root view
 * through getRoot.
 */
public final class FragmentBookshelfBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; it is the same object that bind also stores in
   * bookshelfFragmentContainerLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Not looked up by id: bind takes it from the root view itself, so this field and getRoot always
   * return the same ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout bookshelfFragmentContainerLayout;

  @NonNull
  public final ConstraintLayout bookshelfFragmentContentLayout;

  @NonNull
  public final TextView bookshelfFragmentNoResultsCleanBtnTextView;

  @NonNull
  public final TextView bookshelfFragmentNoResultsEditTextView;

  @NonNull
  public final ImageView bookshelfFragmentNoResultsImageView;

  @NonNull
  public final ConstraintLayout bookshelfFragmentNoResultsLayout;

  @NonNull
  public final TextView bookshelfFragmentNoResultsTitleTextView;

  @NonNull
  public final RecyclerView bookshelfFragmentRecyclerView;

  @NonNull
  public final CustomSwipeToRefresh bookshelfFragmentSwipeRefreshLayout;

  @NonNull
  public final ImageView bookshelfFragmentToolbarEditImageView;

  @NonNull
  public final ConstraintLayout bookshelfFragmentToolbarEditLayout;

  @NonNull
  public final AppCompatTextView bookshelfFragmentToolbarEditTextView;

  @NonNull
  public final RadioButton bookshelfFragmentToolbarGridRadioButton;

  @NonNull
  public final ConstraintLayout bookshelfFragmentToolbarLayout;

  @NonNull
  public final RadioButton bookshelfFragmentToolbarListRadioButton;

  @NonNull
  public final RadioGroup bookshelfFragmentToolbarRadioGroup;

  @NonNull
  public final ImageView bookshelfFragmentToolbarSortImageView;

  @NonNull
  public final AppCompatTextView bookshelfFragmentToolbarSortValueTextView;

  /**
   * Private so that bind is the only way to build a binding, and bind has already checked that
   * every argument is non-null.
   */
  private FragmentBookshelfBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bookshelfFragmentContainerLayout,
      @NonNull ConstraintLayout bookshelfFragmentContentLayout,
      @NonNull TextView bookshelfFragmentNoResultsCleanBtnTextView,
      @NonNull TextView bookshelfFragmentNoResultsEditTextView,
      @NonNull ImageView bookshelfFragmentNoResultsImageView,
      @NonNull ConstraintLayout bookshelfFragmentNoResultsLayout,
      @NonNull TextView bookshelfFragmentNoResultsTitleTextView,
      @NonNull RecyclerView bookshelfFragmentRecyclerView,
      @NonNull CustomSwipeToRefresh bookshelfFragmentSwipeRefreshLayout,
      @NonNull ImageView bookshelfFragmentToolbarEditImageView,
      @NonNull ConstraintLayout bookshelfFragmentToolbarEditLayout,
      @NonNull AppCompatTextView bookshelfFragmentToolbarEditTextView,
      @NonNull RadioButton bookshelfFragmentToolbarGridRadioButton,
      @NonNull ConstraintLayout bookshelfFragmentToolbarLayout,
      @NonNull RadioButton bookshelfFragmentToolbarListRadioButton,
      @NonNull RadioGroup bookshelfFragmentToolbarRadioGroup,
      @NonNull ImageView bookshelfFragmentToolbarSortImageView,
      @NonNull AppCompatTextView bookshelfFragmentToolbarSortValueTextView) {
    this.rootView = rootView;
    this.bookshelfFragmentContainerLayout = bookshelfFragmentContainerLayout;
    this.bookshelfFragmentContentLayout = bookshelfFragmentContentLayout;
    this.bookshelfFragmentNoResultsCleanBtnTextView = bookshelfFragmentNoResultsCleanBtnTextView;
    this.bookshelfFragmentNoResultsEditTextView = bookshelfFragmentNoResultsEditTextView;
    this.bookshelfFragmentNoResultsImageView = bookshelfFragmentNoResultsImageView;
    this.bookshelfFragmentNoResultsLayout = bookshelfFragmentNoResultsLayout;
    this.bookshelfFragmentNoResultsTitleTextView = bookshelfFragmentNoResultsTitleTextView;
    this.bookshelfFragmentRecyclerView = bookshelfFragmentRecyclerView;
    this.bookshelfFragmentSwipeRefreshLayout = bookshelfFragmentSwipeRefreshLayout;
    this.bookshelfFragmentToolbarEditImageView = bookshelfFragmentToolbarEditImageView;
    this.bookshelfFragmentToolbarEditLayout = bookshelfFragmentToolbarEditLayout;
    this.bookshelfFragmentToolbarEditTextView = bookshelfFragmentToolbarEditTextView;
    this.bookshelfFragmentToolbarGridRadioButton = bookshelfFragmentToolbarGridRadioButton;
    this.bookshelfFragmentToolbarLayout = bookshelfFragmentToolbarLayout;
    this.bookshelfFragmentToolbarListRadioButton = bookshelfFragmentToolbarListRadioButton;
    this.bookshelfFragmentToolbarRadioGroup = bookshelfFragmentToolbarRadioGroup;
    this.bookshelfFragmentToolbarSortImageView = bookshelfFragmentToolbarSortImageView;
    this.bookshelfFragmentToolbarSortValueTextView = bookshelfFragmentToolbarSortValueTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the view passed to bind, cast to ConstraintLayout, which contains the view of every
    // other field.
    return rootView;
  }

  @NonNull
  public static FragmentBookshelfBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build the root's layout params from, so
    // layout attributes on the root element are dropped; use the three-argument form when a
    // container is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBookshelfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is always passed so that the inflater returns the inflated root itself rather than the
    // parent, while parent still supplies the root's layout params; attaching is done by hand
    // below, so bind always receives the layout root.
    View root = inflater.inflate(R.layout.fragment_bookshelf, parent, false);
    // When attachToParent is true the parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBookshelfBinding bind(@NonNull View rootView) {
    // The cast runs before any lookup, so a root that is not a ConstraintLayout fails with
    // ClassCastException before any missing-id check.
    ConstraintLayout bookshelfFragmentContainerLayout = (ConstraintLayout) rootView;

    // Holds the id of the lookup in progress, so after a failed lookup it still names that view
    // for the code after the block.
    int id;
    // Labeled block: each failed lookup breaks out of it, skips the return and lands on the throw
    // below; reaching the end of the block means all seventeen lookups succeeded.
    missingId: {
      id = R.id.bookshelfFragmentContentLayout;
      // findChildViewById returns null when no view below rootView has this id, and its result is
      // cast to the variable's type, so a view of another class under this id fails here with
      // ClassCastException rather than later at use.
      ConstraintLayout bookshelfFragmentContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (bookshelfFragmentContentLayout == null) {
        break missingId;
      }

      id = R.id.bookshelfFragmentNoResultsCleanBtnTextView;
      TextView bookshelfFragmentNoResultsCleanBtnTextView = ViewBindings.findChildViewById(rootView, id);
      if (bookshelfFragmentNoResultsCleanBtnTextView == null) {
        break missingId;
      }

      id = R.id.bookshelfFragmentNoResultsEditTextView;
      TextView bookshelfFragmentNoResultsEditTextView = ViewBindings.findChildViewById(rootView, id);
      if (bookshelfFragmentNoResultsEditTextView == null) {
        break missingId;
      }

      id = R.id.bookshelfFragmentNoResultsImageView;
      ImageView bookshelfFragmentNoResultsImageView = ViewBindings.findChildViewById(rootView, id);
      if (bookshelfFragmentNoResultsImageView == null) {
        break missingId;
      }

      // Lookups stop at the first null: if both this layout and the recycler view were absent,
      // only bookshelfFragmentNoResultsLayout would be named in the exception.
      id = R.id.bookshelfFragmentNoResultsLayout;
      ConstraintLayout bookshelfFragmentNoResultsLayout = ViewBindings.findChildViewById(rootView, id);
      if (bookshelfFragmentNoResultsLayout == null) {
        break missingId;
      }

      id = R.id.bookshelfFragmentNoResultsTitleTextView;
      TextView bookshelfFragmentNoResultsTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (bookshelfFragmentNoResultsTitleTextView == null) {
        break missingId;
      }

      id = R.id.bookshelfFragmentRecyclerView;
      RecyclerView bookshelfFragmentRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (bookshelfFragmentRecyclerView == null) {
        break missingId;
      }

      id = R.id.bookshelfFragmentSwipeRefreshLayout;
      CustomSwipeToRefresh bookshelfFragmentSwipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (bookshelfFragmentSwipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.bookshelfFragmentToolbarEditImageView;
      ImageView bookshelfFragmentToolbarEditImageView = ViewBindings.findChildViewById(rootView, id);
      if (bookshelfFragmentToolbarEditImageView == null) {
        break missingId;
      }

      id = R.id.bookshelfFragmentToolbarEditLayout;
      ConstraintLayout bookshelfFragmentToolbarEditLayout = ViewBindings.findChildViewById(rootView, id);
      if (bookshelfFragmentToolbarEditLayout == null) {
        break missingId;
      }

      id = R.id.bookshelfFragmentToolbarEditTextView;
      AppCompatTextView bookshelfFragmentToolbarEditTextView = ViewBindings.findChildViewById(rootView, id);
      if (bookshelfFragmentToolbarEditTextView == null) {
        break missingId;
      }

      id = R.id.bookshelfFragmentToolbarGridRadioButton;
      RadioButton bookshelfFragmentToolbarGridRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (bookshelfFragmentToolbarGridRadioButton == null) {
        break missingId;
      }

      id = R.id.bookshelfFragmentToolbarLayout;
      ConstraintLayout bookshelfFragmentToolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (bookshelfFragmentToolbarLayout == null) {
        break missingId;
      }

      id = R.id.bookshelfFragmentToolbarListRadioButton;
      RadioButton bookshelfFragmentToolbarListRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (bookshelfFragmentToolbarListRadioButton == null) {
        break missingId;
      }

      id = R.id.bookshelfFragmentToolbarRadioGroup;
      RadioGroup bookshelfFragmentToolbarRadioGroup = ViewBindings.findChildViewById(rootView, id);
      if (bookshelfFragmentToolbarRadioGroup == null) {
        break missingId;
      }

      id = R.id.bookshelfFragmentToolbarSortImageView;
      ImageView bookshelfFragmentToolbarSortImageView = ViewBindings.findChildViewById(rootView, id);
      if (bookshelfFragmentToolbarSortImageView == null) {
        break missingId;
      }

      id = R.id.bookshelfFragmentToolbarSortValueTextView;
      AppCompatTextView bookshelfFragmentToolbarSortValueTextView = ViewBindings.findChildViewById(rootView, id);
      if (bookshelfFragmentToolbarSortValueTextView == null) {
        break missingId;
      }

      // The root is cast again and passed twice, once as rootView and once as the container
      // layout, so both fields refer to the same view.
      return new FragmentBookshelfBinding((ConstraintLayout) rootView,
          bookshelfFragmentContainerLayout, bookshelfFragmentContentLayout,
          bookshelfFragmentNoResultsCleanBtnTextView, bookshelfFragmentNoResultsEditTextView,
          bookshelfFragmentNoResultsImageView, bookshelfFragmentNoResultsLayout,
          bookshelfFragmentNoResultsTitleTextView, bookshelfFragmentRecyclerView,
          bookshelfFragmentSwipeRefreshLayout, bookshelfFragmentToolbarEditImageView,
          bookshelfFragmentToolbarEditLayout, bookshelfFragmentToolbarEditTextView,
          bookshelfFragmentToolbarGridRadioButton, bookshelfFragmentToolbarLayout,
          bookshelfFragmentToolbarListRadioButton, bookshelfFragmentToolbarRadioGroup,
          bookshelfFragmentToolbarSortImageView, bookshelfFragmentToolbarSortValueTextView);
    }
    // getResourceName turns the int id into its resource name so the message identifies the view;
    // an id unknown to these resources makes this call throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException signals the missing view, so a layout that drops or renames one of
    // these ids fails at bind time rather than when a field is first used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
