/*
 * Gives typed access to the views of the include_keep_in_touch layout. inflate builds that layout
 * and hands its root to bind, and bind can also be called on a tree that already exists. bind
 * takes the root itself as includeKeepInTouchLayout, then looks up seventeen child ids in a fixed
 * order and throws, naming the first id not found. If every lookup succeeds, it passes all the
 * views to the private constructor. All fields are final, and includeKeepInTouchLayout and getRoot
 * refer to the same view object.
 */
package app.obtetor.audiobooks.library.base.databinding;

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

import app.obtetor.audiobooks.library.base.R;

public final class IncludeKeepInTouchBinding implements ViewBinding {
  /**
   * The view handed to bind, cast to ConstraintLayout; it is the same object as
   * includeKeepInTouchLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Not looked up by id: bind assigns the root view itself, so this field and getRoot always
   * return one object.
   */
  @NonNull
  public final ConstraintLayout includeKeepInTouchLayout;

  @NonNull
  public final ImageView keepInTouchIncludeEvaluateAppImageView;

  /**
   * Container of the evaluate-app row, whose icon and text are bound as separate fields; the row's
   * divider is the separate keepInTouchIncludeEvaluateDividerView.
   */
  @NonNull
  public final ConstraintLayout keepInTouchIncludeEvaluateAppLayout;

  @NonNull
  public final TextView keepInTouchIncludeEvaluateAppTextView;

  @NonNull
  public final View keepInTouchIncludeEvaluateDividerView;

  /**
   * Each of the next three rows is bound as icon, layout and text. Only two of them have a divider
   * field; the row with the Instagram prefix has none.
   */
  @NonNull
  public final View keepInTouchIncludeFacebookDividerView;

  @NonNull
  public final ImageView keepInTouchIncludeFacebookImageView;

  @NonNull
  public final ConstraintLayout keepInTouchIncludeFacebookLayout;

  @NonNull
  public final TextView keepInTouchIncludeFacebookTextView;

  @NonNull
  public final ImageView keepInTouchIncludeInstagramImageView;

  @NonNull
  public final ConstraintLayout keepInTouchIncludeInstagramLayout;

  @NonNull
  public final TextView keepInTouchIncludeInstagramTextView;

  /**
   * The label text view; it and keepInTouchIncludeKeepInTouchLayout are the two fields not tied to
   * one of the four rows.
   */
  @NonNull
  public final TextView keepInTouchIncludeKeepInTouchLabelTextView;

  /**
   * Found by its own id, unlike includeKeepInTouchLayout, which is the root itself.
   */
  @NonNull
  public final ConstraintLayout keepInTouchIncludeKeepInTouchLayout;

  @NonNull
  public final View keepInTouchIncludeTwitterDividerView;

  @NonNull
  public final ImageView keepInTouchIncludeTwitterImageView;

  @NonNull
  public final ConstraintLayout keepInTouchIncludeTwitterLayout;

  @NonNull
  public final TextView keepInTouchIncludeTwitterTextView;

  /**
   * Only bind calls this, after all lookups succeeded, so no argument is null. The order must
   * match the call in bind exactly, since many parameters share a type and a swapped pair would
   * still compile.
   */
  private IncludeKeepInTouchBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout includeKeepInTouchLayout,
      @NonNull ImageView keepInTouchIncludeEvaluateAppImageView,
      @NonNull ConstraintLayout keepInTouchIncludeEvaluateAppLayout,
      @NonNull TextView keepInTouchIncludeEvaluateAppTextView,
      @NonNull View keepInTouchIncludeEvaluateDividerView,
      @NonNull View keepInTouchIncludeFacebookDividerView,
      @NonNull ImageView keepInTouchIncludeFacebookImageView,
      @NonNull ConstraintLayout keepInTouchIncludeFacebookLayout,
      @NonNull TextView keepInTouchIncludeFacebookTextView,
      @NonNull ImageView keepInTouchIncludeInstagramImageView,
      @NonNull ConstraintLayout keepInTouchIncludeInstagramLayout,
      @NonNull TextView keepInTouchIncludeInstagramTextView,
      @NonNull TextView keepInTouchIncludeKeepInTouchLabelTextView,
      @NonNull ConstraintLayout keepInTouchIncludeKeepInTouchLayout,
      @NonNull View keepInTouchIncludeTwitterDividerView,
      @NonNull ImageView keepInTouchIncludeTwitterImageView,
      @NonNull ConstraintLayout keepInTouchIncludeTwitterLayout,
      @NonNull TextView keepInTouchIncludeTwitterTextView) {
    this.rootView = rootView;
    this.includeKeepInTouchLayout = includeKeepInTouchLayout;
    this.keepInTouchIncludeEvaluateAppImageView = keepInTouchIncludeEvaluateAppImageView;
    this.keepInTouchIncludeEvaluateAppLayout = keepInTouchIncludeEvaluateAppLayout;
    this.keepInTouchIncludeEvaluateAppTextView = keepInTouchIncludeEvaluateAppTextView;
    this.keepInTouchIncludeEvaluateDividerView = keepInTouchIncludeEvaluateDividerView;
    this.keepInTouchIncludeFacebookDividerView = keepInTouchIncludeFacebookDividerView;
    this.keepInTouchIncludeFacebookImageView = keepInTouchIncludeFacebookImageView;
    this.keepInTouchIncludeFacebookLayout = keepInTouchIncludeFacebookLayout;
    this.keepInTouchIncludeFacebookTextView = keepInTouchIncludeFacebookTextView;
    this.keepInTouchIncludeInstagramImageView = keepInTouchIncludeInstagramImageView;
    this.keepInTouchIncludeInstagramLayout = keepInTouchIncludeInstagramLayout;
    this.keepInTouchIncludeInstagramTextView = keepInTouchIncludeInstagramTextView;
    this.keepInTouchIncludeKeepInTouchLabelTextView = keepInTouchIncludeKeepInTouchLabelTextView;
    this.keepInTouchIncludeKeepInTouchLayout = keepInTouchIncludeKeepInTouchLayout;
    this.keepInTouchIncludeTwitterDividerView = keepInTouchIncludeTwitterDividerView;
    this.keepInTouchIncludeTwitterImageView = keepInTouchIncludeTwitterImageView;
    this.keepInTouchIncludeTwitterLayout = keepInTouchIncludeTwitterLayout;
    this.keepInTouchIncludeTwitterTextView = keepInTouchIncludeTwitterTextView;
  }

  /**
   * Returns the same object as includeKeepInTouchLayout; either can be added to a hierarchy, but
   * not both, since they are one view.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent and no attaching, so the root's layout parameters are not resolved against a
   * parent and the caller must add the returned root itself.
   */
  @NonNull
  public static IncludeKeepInTouchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeKeepInTouchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed even when not attaching so the inflater can build layout params for the
    // root from it; attaching is always left to the step below.
    View root = inflater.inflate(R.layout.include_keep_in_touch, parent, false);
    // When this is true, parent must be non-null, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate paths end here, so a layout that lacks any required id fails the same way as a
    // direct bind call.
    return bind(root);
  }

  /**
   * Either returns a binding with every field set or throws; it never returns a partly filled
   * binding.
   */
  @NonNull
  public static IncludeKeepInTouchBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported.
    int id;
    // A failed lookup breaks out of this labeled block, which skips the return and lands on the
    // error path below with id still holding the failed id.
    missingId: {
      // This cast runs before any lookup, so a root that is not a ConstraintLayout throws
      // ClassCastException before any missing id could be reported.
      ConstraintLayout includeKeepInTouchLayout = (ConstraintLayout) rootView;

      // Lookups run in the fixed order below: if this view and the final text view were both
      // absent, only this id would be reported, since it is checked first.
      id = R.id.keepInTouchIncludeEvaluateAppImageView;
      ImageView keepInTouchIncludeEvaluateAppImageView = ViewBindings.findChildViewById(rootView, id);
      if (keepInTouchIncludeEvaluateAppImageView == null) {
        break missingId;
      }

      id = R.id.keepInTouchIncludeEvaluateAppLayout;
      ConstraintLayout keepInTouchIncludeEvaluateAppLayout = ViewBindings.findChildViewById(rootView, id);
      if (keepInTouchIncludeEvaluateAppLayout == null) {
        break missingId;
      }

      id = R.id.keepInTouchIncludeEvaluateAppTextView;
      TextView keepInTouchIncludeEvaluateAppTextView = ViewBindings.findChildViewById(rootView, id);
      if (keepInTouchIncludeEvaluateAppTextView == null) {
        break missingId;
      }

      id = R.id.keepInTouchIncludeEvaluateDividerView;
      View keepInTouchIncludeEvaluateDividerView = ViewBindings.findChildViewById(rootView, id);
      if (keepInTouchIncludeEvaluateDividerView == null) {
        break missingId;
      }

      id = R.id.keepInTouchIncludeFacebookDividerView;
      View keepInTouchIncludeFacebookDividerView = ViewBindings.findChildViewById(rootView, id);
      if (keepInTouchIncludeFacebookDividerView == null) {
        break missingId;
      }

      id = R.id.keepInTouchIncludeFacebookImageView;
      ImageView keepInTouchIncludeFacebookImageView = ViewBindings.findChildViewById(rootView, id);
      if (keepInTouchIncludeFacebookImageView == null) {
        break missingId;
      }

      id = R.id.keepInTouchIncludeFacebookLayout;
      ConstraintLayout keepInTouchIncludeFacebookLayout = ViewBindings.findChildViewById(rootView, id);
      if (keepInTouchIncludeFacebookLayout == null) {
        break missingId;
      }

      id = R.id.keepInTouchIncludeFacebookTextView;
      TextView keepInTouchIncludeFacebookTextView = ViewBindings.findChildViewById(rootView, id);
      if (keepInTouchIncludeFacebookTextView == null) {
        break missingId;
      }

      id = R.id.keepInTouchIncludeInstagramImageView;
      ImageView keepInTouchIncludeInstagramImageView = ViewBindings.findChildViewById(rootView, id);
      if (keepInTouchIncludeInstagramImageView == null) {
        break missingId;
      }

      id = R.id.keepInTouchIncludeInstagramLayout;
      ConstraintLayout keepInTouchIncludeInstagramLayout = ViewBindings.findChildViewById(rootView, id);
      if (keepInTouchIncludeInstagramLayout == null) {
        break missingId;
      }

      id = R.id.keepInTouchIncludeInstagramTextView;
      TextView keepInTouchIncludeInstagramTextView = ViewBindings.findChildViewById(rootView, id);
      if (keepInTouchIncludeInstagramTextView == null) {
        break missingId;
      }

      // The label and the container after it are looked up between the row views, so a missing
      // label is reported ahead of any missing view in the last row.
      id = R.id.keepInTouchIncludeKeepInTouchLabelTextView;
      TextView keepInTouchIncludeKeepInTouchLabelTextView = ViewBindings.findChildViewById(rootView, id);
      if (keepInTouchIncludeKeepInTouchLabelTextView == null) {
        break missingId;
      }

      id = R.id.keepInTouchIncludeKeepInTouchLayout;
      ConstraintLayout keepInTouchIncludeKeepInTouchLayout = ViewBindings.findChildViewById(rootView, id);
      if (keepInTouchIncludeKeepInTouchLayout == null) {
        break missingId;
      }

      id = R.id.keepInTouchIncludeTwitterDividerView;
      View keepInTouchIncludeTwitterDividerView = ViewBindings.findChildViewById(rootView, id);
      if (keepInTouchIncludeTwitterDividerView == null) {
        break missingId;
      }

      id = R.id.keepInTouchIncludeTwitterImageView;
      ImageView keepInTouchIncludeTwitterImageView = ViewBindings.findChildViewById(rootView, id);
      if (keepInTouchIncludeTwitterImageView == null) {
        break missingId;
      }

      id = R.id.keepInTouchIncludeTwitterLayout;
      ConstraintLayout keepInTouchIncludeTwitterLayout = ViewBindings.findChildViewById(rootView, id);
      if (keepInTouchIncludeTwitterLayout == null) {
        break missingId;
      }

      id = R.id.keepInTouchIncludeTwitterTextView;
      TextView keepInTouchIncludeTwitterTextView = ViewBindings.findChildViewById(rootView, id);
      if (keepInTouchIncludeTwitterTextView == null) {
        break missingId;
      }

      // rootView is cast again and passed alongside includeKeepInTouchLayout, so the first two
      // constructor arguments are the same view.
      return new IncludeKeepInTouchBinding((ConstraintLayout) rootView, includeKeepInTouchLayout,
          keepInTouchIncludeEvaluateAppImageView, keepInTouchIncludeEvaluateAppLayout,
          keepInTouchIncludeEvaluateAppTextView, keepInTouchIncludeEvaluateDividerView,
          keepInTouchIncludeFacebookDividerView, keepInTouchIncludeFacebookImageView,
          keepInTouchIncludeFacebookLayout, keepInTouchIncludeFacebookTextView,
          keepInTouchIncludeInstagramImageView, keepInTouchIncludeInstagramLayout,
          keepInTouchIncludeInstagramTextView, keepInTouchIncludeKeepInTouchLabelTextView,
          keepInTouchIncludeKeepInTouchLayout, keepInTouchIncludeTwitterDividerView,
          keepInTouchIncludeTwitterImageView, keepInTouchIncludeTwitterLayout,
          keepInTouchIncludeTwitterTextView);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so the message
    // names the view instead of showing a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here rather than returning null means callers of bind and inflate never receive a
    // binding with empty fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
