/*
 * Inflates or wraps the subscribe-success layout and resolves its six required child views into
 * typed final fields, so callers use them without their own lookups. Both inflate overloads end in
 * bind. bind checks each child in a fixed order and stops at the first absent one with a
 * NullPointerException naming that id. An instance holds only the references found at bind time
 * and does no later lookups.
 */
package app.obtetor.audiobooks.feature.subscribe.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.obtetor.audiobooks.feature.subscribe.R;

public final class FragmentSubscribeSuccessBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; it is the same view that was passed to bind, cast to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView fragmentSubscribeSuccessBtnTextView;

  @NonNull
  public final ImageView fragmentSubscribeSuccessImageView;

  @NonNull
  public final TextView fragmentSubscribeSuccessMessageTextView;

  @NonNull
  public final TextView fragmentSubscribeSuccessTitleTextView;

  @NonNull
  public final RelativeLayout fragmentSubscribeSuccessToolbarLayout;

  @NonNull
  public final AppCompatTextView fragmentSubscribeSuccessToolbarTextView;

  private FragmentSubscribeSuccessBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView fragmentSubscribeSuccessBtnTextView,
      @NonNull ImageView fragmentSubscribeSuccessImageView,
      @NonNull TextView fragmentSubscribeSuccessMessageTextView,
      @NonNull TextView fragmentSubscribeSuccessTitleTextView,
      @NonNull RelativeLayout fragmentSubscribeSuccessToolbarLayout,
      @NonNull AppCompatTextView fragmentSubscribeSuccessToolbarTextView) {
    this.rootView = rootView;
    this.fragmentSubscribeSuccessBtnTextView = fragmentSubscribeSuccessBtnTextView;
    this.fragmentSubscribeSuccessImageView = fragmentSubscribeSuccessImageView;
    this.fragmentSubscribeSuccessMessageTextView = fragmentSubscribeSuccessMessageTextView;
    this.fragmentSubscribeSuccessTitleTextView = fragmentSubscribeSuccessTitleTextView;
    this.fragmentSubscribeSuccessToolbarLayout = fragmentSubscribeSuccessToolbarLayout;
    this.fragmentSubscribeSuccessToolbarTextView = fragmentSubscribeSuccessToolbarTextView;
  }

  /**
   * Narrows the ViewBinding return type, so callers get the ConstraintLayout without casting.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so root attributes that need a parent's LayoutParams are not applied,
   * and the new view is not attached anywhere.
   */
  @NonNull
  public static FragmentSubscribeSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is told not to attach, so it returns the new root rather than the parent, while
   * the parent still supplies LayoutParams; the root is then added by hand. When attachToParent is
   * true, parent must be non-null because addView is called on it.
   */
  @NonNull
  public static FragmentSubscribeSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_subscribe_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup first stores its id in id and then searches the children of rootView. On the first
   * null the labelled block is left, so the message names exactly that view. For example, if the
   * title text view is absent, the three earlier lookups succeed, id holds
   * R.id.fragmentSubscribeSuccessTitleTextView, and its resource name becomes the exception text.
   * A child of the wrong type throws ClassCastException from its cast instead.
   */
  @NonNull
  public static FragmentSubscribeSuccessBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.fragmentSubscribeSuccessBtnTextView;
      TextView fragmentSubscribeSuccessBtnTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (fragmentSubscribeSuccessBtnTextView == null) {
        break missingId;
      }

      id = R.id.fragmentSubscribeSuccessImageView;
      ImageView fragmentSubscribeSuccessImageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (fragmentSubscribeSuccessImageView == null) {
        break missingId;
      }

      id = R.id.fragmentSubscribeSuccessMessageTextView;
      TextView fragmentSubscribeSuccessMessageTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (fragmentSubscribeSuccessMessageTextView == null) {
        break missingId;
      }

      id = R.id.fragmentSubscribeSuccessTitleTextView;
      TextView fragmentSubscribeSuccessTitleTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (fragmentSubscribeSuccessTitleTextView == null) {
        break missingId;
      }

      id = R.id.fragmentSubscribeSuccessToolbarLayout;
      RelativeLayout fragmentSubscribeSuccessToolbarLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (fragmentSubscribeSuccessToolbarLayout == null) {
        break missingId;
      }

      id = R.id.fragmentSubscribeSuccessToolbarTextView;
      AppCompatTextView fragmentSubscribeSuccessToolbarTextView = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (fragmentSubscribeSuccessToolbarTextView == null) {
        break missingId;
      }

      // Reached only when all six lookups passed; rootView itself must be a ConstraintLayout or
      // this cast throws.
      return new FragmentSubscribeSuccessBinding((ConstraintLayout) rootView,
          fragmentSubscribeSuccessBtnTextView, fragmentSubscribeSuccessImageView,
          fragmentSubscribeSuccessMessageTextView, fragmentSubscribeSuccessTitleTextView,
          fragmentSubscribeSuccessToolbarLayout, fragmentSubscribeSuccessToolbarTextView);
    }
    // Reached only through a break, with id set to the missing view; getResourceName turns it into
    // the full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
