/*
 * Turns the item_view_home_actionable layout into one object holding typed references to its
 * views, so callers don't have to look each one up. The views are a ConstraintLayout root, a card,
 * a cover image with its own progress bar, title and author text, and a round play image with a
 * progress bar inside a relative layout. Both inflate overloads build the layout and hand its root
 * to bind. Callers that already have an inflated root can call bind directly. bind finds every
 * required child, passes them to the private constructor, and throws if any child is absent.
 */
package app.obtetor.audiobooks.feature.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.obtetor.audiobooks.feature.home.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ItemViewHomeActionableBinding implements ViewBinding {
  /**
   * This holds the same object as itemViewHomeContainerLayout, because bind passes the root, cast
   * to ConstraintLayout, for both arguments.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView itemViewHomeAuthorTextView;

  @NonNull
  public final CardView itemViewHomeCardView;

  @NonNull
  public final ConstraintLayout itemViewHomeContainerLayout;

  @NonNull
  public final ImageView itemViewHomeCoverImageView;

  @NonNull
  public final ProgressBar itemViewHomeImageProgressBar;

  @NonNull
  public final CircleImageView itemViewHomePlayImageView;

  @NonNull
  public final ProgressBar itemViewHomePlayProgressBar;

  @NonNull
  public final RelativeLayout itemViewHomePlayProgressLayout;

  @NonNull
  public final TextView itemViewHomeTitleTextView;

  /**
   * The constructor is private so that instances come only from bind, which has already rejected
   * null lookups for every argument.
   */
  private ItemViewHomeActionableBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView itemViewHomeAuthorTextView, @NonNull CardView itemViewHomeCardView,
      @NonNull ConstraintLayout itemViewHomeContainerLayout,
      @NonNull ImageView itemViewHomeCoverImageView,
      @NonNull ProgressBar itemViewHomeImageProgressBar,
      @NonNull CircleImageView itemViewHomePlayImageView,
      @NonNull ProgressBar itemViewHomePlayProgressBar,
      @NonNull RelativeLayout itemViewHomePlayProgressLayout,
      @NonNull TextView itemViewHomeTitleTextView) {
    this.rootView = rootView;
    this.itemViewHomeAuthorTextView = itemViewHomeAuthorTextView;
    this.itemViewHomeCardView = itemViewHomeCardView;
    this.itemViewHomeContainerLayout = itemViewHomeContainerLayout;
    this.itemViewHomeCoverImageView = itemViewHomeCoverImageView;
    this.itemViewHomeImageProgressBar = itemViewHomeImageProgressBar;
    this.itemViewHomePlayImageView = itemViewHomePlayImageView;
    this.itemViewHomePlayProgressBar = itemViewHomePlayProgressBar;
    this.itemViewHomePlayProgressLayout = itemViewHomePlayProgressLayout;
    this.itemViewHomeTitleTextView = itemViewHomeTitleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // This is the view a caller adds to a hierarchy; the public fields all refer to views beneath
    // or equal to it.
    return rootView;
  }

  @NonNull
  public static ItemViewHomeActionableBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent-specific layout parameters and stays detached until
    // the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemViewHomeActionableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root's layout parameters are built for it. Passing false stops
    // LayoutInflater from attaching the root, because then inflate would return the parent instead
    // of the layout root.
    View root = inflater.inflate(R.layout.item_view_home_actionable, parent, false);
    if (attachToParent) {
      // If attachToParent is true, parent must not be null; a null parent fails here with a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemViewHomeActionableBinding bind(@NonNull View rootView) {
    // Required child views are looked up in turn; the first missing one is reported.
    int id;
    // A labelled block: a failed lookup breaks out with id still set to the missing view's ID and
    // skips the return.
    missingId: {
      id = R.id.itemViewHomeAuthorTextView;
      TextView itemViewHomeAuthorTextView = ViewBindings.findChildViewById(rootView, id);
      if (itemViewHomeAuthorTextView == null) {
        break missingId;
      }

      id = R.id.itemViewHomeCardView;
      CardView itemViewHomeCardView = ViewBindings.findChildViewById(rootView, id);
      if (itemViewHomeCardView == null) {
        break missingId;
      }

      // The container is the root itself rather than a child lookup, so it can't be reported
      // missing. A root that isn't a ConstraintLayout throws ClassCastException here.
      ConstraintLayout itemViewHomeContainerLayout = (ConstraintLayout) rootView;

      id = R.id.itemViewHomeCoverImageView;
      ImageView itemViewHomeCoverImageView = ViewBindings.findChildViewById(rootView, id);
      if (itemViewHomeCoverImageView == null) {
        break missingId;
      }

      id = R.id.itemViewHomeImageProgressBar;
      ProgressBar itemViewHomeImageProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (itemViewHomeImageProgressBar == null) {
        break missingId;
      }

      id = R.id.itemViewHomePlayImageView;
      // The lookup is generic, so a view under this ID that is not a CircleImageView throws
      // ClassCastException on assignment instead of being reported missing.
      CircleImageView itemViewHomePlayImageView = ViewBindings.findChildViewById(rootView, id);
      if (itemViewHomePlayImageView == null) {
        break missingId;
      }

      id = R.id.itemViewHomePlayProgressBar;
      ProgressBar itemViewHomePlayProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (itemViewHomePlayProgressBar == null) {
        break missingId;
      }

      id = R.id.itemViewHomePlayProgressLayout;
      RelativeLayout itemViewHomePlayProgressLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemViewHomePlayProgressLayout == null) {
        break missingId;
      }

      id = R.id.itemViewHomeTitleTextView;
      TextView itemViewHomeTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (itemViewHomeTitleTextView == null) {
        break missingId;
      }

      return new ItemViewHomeActionableBinding((ConstraintLayout) rootView,
          itemViewHomeAuthorTextView, itemViewHomeCardView, itemViewHomeContainerLayout,
          itemViewHomeCoverImageView, itemViewHomeImageProgressBar, itemViewHomePlayImageView,
          itemViewHomePlayProgressBar, itemViewHomePlayProgressLayout, itemViewHomeTitleTextView);
    }
    // Example: if the play progress bar is absent, id still holds
    // R.id.itemViewHomePlayProgressBar, and the message gives its full resource name in
    // package:id/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is unchecked, so a layout that doesn't match this class surfaces as a crash at
    // bind time, not later at first use.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
