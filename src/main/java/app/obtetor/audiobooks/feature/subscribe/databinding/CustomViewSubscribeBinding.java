/*
 * Wraps the custom_view_subscribe layout and exposes each of its required children as a typed,
 * non-null final field. Callers either inflate the layout through one of the two inflate methods
 * or hand an already-inflated root to bind; both paths end in bind. bind looks up every child by
 * resource ID in a fixed order and stops at the first one it cannot find, throwing a
 * NullPointerException that names that ID. An instance is therefore only ever built when all
 * fourteen children are present and the root is a ConstraintLayout.
 */
package app.obtetor.audiobooks.feature.subscribe.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.obtetor.audiobooks.feature.subscribe.R;

/**
 * Holds direct references to the views so callers skip repeated findViewById calls; each reference
 * is fixed once the constructor runs and never changes.
 */
public final class CustomViewSubscribeBinding implements ViewBinding {
  /**
   * The top element of the layout, returned by getRoot; it stays private because getRoot is the
   * only way the ViewBinding contract asks callers to reach it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView customViewSubscribeFifthCheckImageView;

  @NonNull
  public final TextView customViewSubscribeFifthTextView;

  @NonNull
  public final ImageView customViewSubscribeFirstCheckImageView;

  /**
   * Only the first and second rows are exposed as a ConstraintLayout in their own right; the other
   * rows are reached only through their check image and text.
   */
  @NonNull
  public final ConstraintLayout customViewSubscribeFirstLayout;

  @NonNull
  public final TextView customViewSubscribeFirstTextView;

  @NonNull
  public final ImageView customViewSubscribeFourthCheckImageView;

  @NonNull
  public final TextView customViewSubscribeFourthTextView;

  @NonNull
  public final ImageView customViewSubscribeSecondCheckImageView;

  @NonNull
  public final ConstraintLayout customViewSubscribeSecondLayout;

  @NonNull
  public final TextView customViewSubscribeSecondTextView;

  @NonNull
  public final ImageView customViewSubscribeSixthCheckImageView;

  @NonNull
  public final TextView customViewSubscribeSixthTextView;

  @NonNull
  public final ImageView customViewSubscribeThirdCheckImageView;

  @NonNull
  public final TextView customViewSubscribeThirdTextView;

  /**
   * Private so that bind is the only way in, which keeps every field non-null because bind returns
   * only after all lookups succeed.
   */
  private CustomViewSubscribeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView customViewSubscribeFifthCheckImageView,
      @NonNull TextView customViewSubscribeFifthTextView,
      @NonNull ImageView customViewSubscribeFirstCheckImageView,
      @NonNull ConstraintLayout customViewSubscribeFirstLayout,
      @NonNull TextView customViewSubscribeFirstTextView,
      @NonNull ImageView customViewSubscribeFourthCheckImageView,
      @NonNull TextView customViewSubscribeFourthTextView,
      @NonNull ImageView customViewSubscribeSecondCheckImageView,
      @NonNull ConstraintLayout customViewSubscribeSecondLayout,
      @NonNull TextView customViewSubscribeSecondTextView,
      @NonNull ImageView customViewSubscribeSixthCheckImageView,
      @NonNull TextView customViewSubscribeSixthTextView,
      @NonNull ImageView customViewSubscribeThirdCheckImageView,
      @NonNull TextView customViewSubscribeThirdTextView) {
    this.rootView = rootView;
    this.customViewSubscribeFifthCheckImageView = customViewSubscribeFifthCheckImageView;
    this.customViewSubscribeFifthTextView = customViewSubscribeFifthTextView;
    this.customViewSubscribeFirstCheckImageView = customViewSubscribeFirstCheckImageView;
    this.customViewSubscribeFirstLayout = customViewSubscribeFirstLayout;
    this.customViewSubscribeFirstTextView = customViewSubscribeFirstTextView;
    this.customViewSubscribeFourthCheckImageView = customViewSubscribeFourthCheckImageView;
    this.customViewSubscribeFourthTextView = customViewSubscribeFourthTextView;
    this.customViewSubscribeSecondCheckImageView = customViewSubscribeSecondCheckImageView;
    this.customViewSubscribeSecondLayout = customViewSubscribeSecondLayout;
    this.customViewSubscribeSecondTextView = customViewSubscribeSecondTextView;
    this.customViewSubscribeSixthCheckImageView = customViewSubscribeSixthCheckImageView;
    this.customViewSubscribeSixthTextView = customViewSubscribeSixthTextView;
    this.customViewSubscribeThirdCheckImageView = customViewSubscribeThirdCheckImageView;
    this.customViewSubscribeThirdTextView = customViewSubscribeThirdTextView;
  }

  /**
   * Returns the same root object on every call, with the narrower ConstraintLayout type rather
   * than plain View.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and no attach, so the inflater has no parent to resolve the root's
   * layout_ attributes against and the caller must place the returned root itself.
   */
  @NonNull
  public static CustomViewSubscribeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomViewSubscribeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false here so the inflater returns the inflated root rather than the parent,
    // and the parent is only used to build matching layout params.
    View root = inflater.inflate(R.layout.custom_view_subscribe, parent, false);
    // The add is done by hand instead, so parent must be non-null whenever attachToParent is true,
    // or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    // The views are found the same way whether or not the root was attached, since the lookup
    // starts from root and not from parent.
    return bind(root);
  }

  /**
   * Works on a root that was inflated elsewhere, as long as it holds every required ID.
   */
  @NonNull
  public static CustomViewSubscribeBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress, so after a break the error below can name exactly
    // the view that failed.
    int id;
    // Each break jumps past the return straight to the throw; falling through to the return means
    // every lookup found its view.
    missingId: {
      // Lookups run in name order, Fifth, First, Fourth, Second, Sixth, Third, so if both the
      // fifth and third check images are absent the message names only the fifth.
      id = R.id.customViewSubscribeFifthCheckImageView;
      // The lookup searches among rootView's children, so an ID carried by the root itself would
      // not be matched here.
      ImageView customViewSubscribeFifthCheckImageView = ViewBindings.findChildViewById(rootView, id);
      if (customViewSubscribeFifthCheckImageView == null) {
        break missingId;
      }

      id = R.id.customViewSubscribeFifthTextView;
      TextView customViewSubscribeFifthTextView = ViewBindings.findChildViewById(rootView, id);
      if (customViewSubscribeFifthTextView == null) {
        break missingId;
      }

      id = R.id.customViewSubscribeFirstCheckImageView;
      ImageView customViewSubscribeFirstCheckImageView = ViewBindings.findChildViewById(rootView, id);
      if (customViewSubscribeFirstCheckImageView == null) {
        break missingId;
      }

      id = R.id.customViewSubscribeFirstLayout;
      ConstraintLayout customViewSubscribeFirstLayout = ViewBindings.findChildViewById(rootView, id);
      if (customViewSubscribeFirstLayout == null) {
        break missingId;
      }

      id = R.id.customViewSubscribeFirstTextView;
      TextView customViewSubscribeFirstTextView = ViewBindings.findChildViewById(rootView, id);
      if (customViewSubscribeFirstTextView == null) {
        break missingId;
      }

      id = R.id.customViewSubscribeFourthCheckImageView;
      ImageView customViewSubscribeFourthCheckImageView = ViewBindings.findChildViewById(rootView, id);
      if (customViewSubscribeFourthCheckImageView == null) {
        break missingId;
      }

      id = R.id.customViewSubscribeFourthTextView;
      TextView customViewSubscribeFourthTextView = ViewBindings.findChildViewById(rootView, id);
      if (customViewSubscribeFourthTextView == null) {
        break missingId;
      }

      id = R.id.customViewSubscribeSecondCheckImageView;
      ImageView customViewSubscribeSecondCheckImageView = ViewBindings.findChildViewById(rootView, id);
      if (customViewSubscribeSecondCheckImageView == null) {
        break missingId;
      }

      id = R.id.customViewSubscribeSecondLayout;
      ConstraintLayout customViewSubscribeSecondLayout = ViewBindings.findChildViewById(rootView, id);
      if (customViewSubscribeSecondLayout == null) {
        break missingId;
      }

      id = R.id.customViewSubscribeSecondTextView;
      TextView customViewSubscribeSecondTextView = ViewBindings.findChildViewById(rootView, id);
      if (customViewSubscribeSecondTextView == null) {
        break missingId;
      }

      id = R.id.customViewSubscribeSixthCheckImageView;
      ImageView customViewSubscribeSixthCheckImageView = ViewBindings.findChildViewById(rootView, id);
      if (customViewSubscribeSixthCheckImageView == null) {
        break missingId;
      }

      id = R.id.customViewSubscribeSixthTextView;
      TextView customViewSubscribeSixthTextView = ViewBindings.findChildViewById(rootView, id);
      if (customViewSubscribeSixthTextView == null) {
        break missingId;
      }

      id = R.id.customViewSubscribeThirdCheckImageView;
      ImageView customViewSubscribeThirdCheckImageView = ViewBindings.findChildViewById(rootView, id);
      if (customViewSubscribeThirdCheckImageView == null) {
        break missingId;
      }

      id = R.id.customViewSubscribeThirdTextView;
      TextView customViewSubscribeThirdTextView = ViewBindings.findChildViewById(rootView, id);
      if (customViewSubscribeThirdTextView == null) {
        break missingId;
      }

      // The cast runs only after every child is found, so a root of another type passes all
      // lookups and then fails with a ClassCastException here.
      return new CustomViewSubscribeBinding((ConstraintLayout) rootView,
          customViewSubscribeFifthCheckImageView, customViewSubscribeFifthTextView,
          customViewSubscribeFirstCheckImageView, customViewSubscribeFirstLayout,
          customViewSubscribeFirstTextView, customViewSubscribeFourthCheckImageView,
          customViewSubscribeFourthTextView, customViewSubscribeSecondCheckImageView,
          customViewSubscribeSecondLayout, customViewSubscribeSecondTextView,
          customViewSubscribeSixthCheckImageView, customViewSubscribeSixthTextView,
          customViewSubscribeThirdCheckImageView, customViewSubscribeThirdTextView);
    }
    // Turns the numeric ID into its readable package:type/entry name so the message says which
    // view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
