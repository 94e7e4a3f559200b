/*
 * Wraps the view tree of the fragment_detail layout and exposes its toolbar views, container and
 * RecyclerView as typed final fields. Callers either inflate the layout through an inflate
 * overload or pass an already inflated root to bind. Both paths end in bind, which looks up each
 * required child by id and stops at the first missing one. Only when every lookup succeeds does
 * bind call the private constructor, and the root doubles as detailContainer.
 */
package app.obtetor.audiobooks.feature.detail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.obtetor.audiobooks.feature.detail.R;

/**
 * Every reference is final and set once, so an instance is tied to the one tree it was bound to.
 */
public final class FragmentDetailBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind passes the same object here and as detailContainer.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout detailContainer;

  @NonNull
  public final ImageView detailFragmentToolbarBackArrowImageView;

  @NonNull
  public final ConstraintLayout detailFragmentToolbarContainer;

  @NonNull
  public final ImageView detailFragmentToolbarMoreDetailsImageView;

  @NonNull
  public final AppCompatTextView detailFragmentToolbarTitleTextView;

  @NonNull
  public final RecyclerView detailRecyclerViewContent;

  /**
   * Private, so instances come only from bind after all lookups have returned non-null; arguments
   * are positional and must match the call in bind.
   */
  private FragmentDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout detailContainer,
      @NonNull ImageView detailFragmentToolbarBackArrowImageView,
      @NonNull ConstraintLayout detailFragmentToolbarContainer,
      @NonNull ImageView detailFragmentToolbarMoreDetailsImageView,
      @NonNull AppCompatTextView detailFragmentToolbarTitleTextView,
      @NonNull RecyclerView detailRecyclerViewContent) {
    this.rootView = rootView;
    this.detailContainer = detailContainer;
    this.detailFragmentToolbarBackArrowImageView = detailFragmentToolbarBackArrowImageView;
    this.detailFragmentToolbarContainer = detailFragmentToolbarContainer;
    this.detailFragmentToolbarMoreDetailsImageView = detailFragmentToolbarMoreDetailsImageView;
    this.detailFragmentToolbarTitleTextView = detailFragmentToolbarTitleTextView;
    this.detailRecyclerViewContent = detailRecyclerViewContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater does not turn the root's layout_ attributes into layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached and attaches by hand below; passing the parent still lets the
    // inflater build layout params for the root.
    View root = inflater.inflate(R.layout.fragment_detail, parent, false);
    // A true flag requires a non-null parent, since parent is dereferenced directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDetailBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its id for the error message.
    int id;
    missingId: {
      // No lookup: the root itself is the container, and a root of another type fails here with
      // ClassCastException before any child is searched.
      ConstraintLayout detailContainer = (ConstraintLayout) rootView;

      // Lookups run in a fixed order, so if both the back arrow and the RecyclerView are absent,
      // only the back arrow's id is reported.
      id = R.id.detailFragmentToolbarBackArrowImageView;
      ImageView detailFragmentToolbarBackArrowImageView = ViewBindings.findChildViewById(rootView, id);
      if (detailFragmentToolbarBackArrowImageView == null) {
        break missingId;
      }

      id = R.id.detailFragmentToolbarContainer;
      ConstraintLayout detailFragmentToolbarContainer = ViewBindings.findChildViewById(rootView, id);
      if (detailFragmentToolbarContainer == null) {
        break missingId;
      }

      id = R.id.detailFragmentToolbarMoreDetailsImageView;
      ImageView detailFragmentToolbarMoreDetailsImageView = ViewBindings.findChildViewById(rootView, id);
      if (detailFragmentToolbarMoreDetailsImageView == null) {
        break missingId;
      }

      id = R.id.detailFragmentToolbarTitleTextView;
      AppCompatTextView detailFragmentToolbarTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (detailFragmentToolbarTitleTextView == null) {
        break missingId;
      }

      id = R.id.detailRecyclerViewContent;
      RecyclerView detailRecyclerViewContent = ViewBindings.findChildViewById(rootView, id);
      if (detailRecyclerViewContent == null) {
        break missingId;
      }

      return new FragmentDetailBinding((ConstraintLayout) rootView, detailContainer,
          detailFragmentToolbarBackArrowImageView, detailFragmentToolbarContainer,
          detailFragmentToolbarMoreDetailsImageView, detailFragmentToolbarTitleTextView,
          detailRecyclerViewContent);
    }
    // Converts the int id into its full resource name, so the message names the view instead of a
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
