/*
 * Gives typed access to the views of the include_help_section layout so callers can reach them
 * without repeated id lookups. A binding comes either from inflate, which builds the layout and
 * hands the new root to bind, or from bind called directly on a view tree that already exists.
 * bind looks up fifteen child ids in a fixed order and throws, naming the first id not found. If
 * every lookup succeeds, it passes all the views to the private constructor. All fields are final,
 * so a binding keeps pointing at the one tree it was built from.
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

public final class IncludeHelpSectionBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to ConstraintLayout; that cast happens only after every lookup
   * has succeeded, and it throws ClassCastException if the layout's root is any other type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView helpSectionContactArrowImageView;

  @NonNull
  public final View helpSectionContactDividerView;

  @NonNull
  public final ImageView helpSectionContactImageView;

  /**
   * Row container for the contact entry; the arrow, icon, divider and text fields with the same
   * prefix are found by their own ids, so each is reachable without going through this layout.
   */
  @NonNull
  public final ConstraintLayout helpSectionContactLayout;

  @NonNull
  public final TextView helpSectionContactTextView;

  @NonNull
  public final ImageView helpSectionFaqArrowImageView;

  @NonNull
  public final ImageView helpSectionFaqImageView;

  /**
   * The FAQ row binds arrow, icon, layout and text views only; unlike the contact and tutorial
   * rows it has no divider field.
   */
  @NonNull
  public final ConstraintLayout helpSectionFaqLayout;

  @NonNull
  public final TextView helpSectionFaqTextView;

  /**
   * The one field not tied to any of the three rows.
   */
  @NonNull
  public final TextView helpSectionTermsHelpHeaderTextView;

  @NonNull
  public final ImageView helpSectionTutorialArrowImageView;

  @NonNull
  public final View helpSectionTutorialDividerView;

  @NonNull
  public final ImageView helpSectionTutorialImageView;

  @NonNull
  public final ConstraintLayout helpSectionTutorialLayout;

  @NonNull
  public final TextView helpSectionTutorialTextView;

  /**
   * Only bind calls this, after every lookup has returned a view, so no argument is null. Argument
   * order must match the call in bind exactly, because many parameters share a type and a swapped
   * pair would still compile.
   */
  private IncludeHelpSectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView helpSectionContactArrowImageView, @NonNull View helpSectionContactDividerView,
      @NonNull ImageView helpSectionContactImageView, @NonNull ConstraintLayout helpSectionContactLayout,
      @NonNull TextView helpSectionContactTextView, @NonNull ImageView helpSectionFaqArrowImageView,
      @NonNull ImageView helpSectionFaqImageView, @NonNull ConstraintLayout helpSectionFaqLayout,
      @NonNull TextView helpSectionFaqTextView, @NonNull TextView helpSectionTermsHelpHeaderTextView,
      @NonNull ImageView helpSectionTutorialArrowImageView, @NonNull View helpSectionTutorialDividerView,
      @NonNull ImageView helpSectionTutorialImageView, @NonNull ConstraintLayout helpSectionTutorialLayout,
      @NonNull TextView helpSectionTutorialTextView) {
    this.rootView = rootView;
    this.helpSectionContactArrowImageView = helpSectionContactArrowImageView;
    this.helpSectionContactDividerView = helpSectionContactDividerView;
    this.helpSectionContactImageView = helpSectionContactImageView;
    this.helpSectionContactLayout = helpSectionContactLayout;
    this.helpSectionContactTextView = helpSectionContactTextView;
    this.helpSectionFaqArrowImageView = helpSectionFaqArrowImageView;
    this.helpSectionFaqImageView = helpSectionFaqImageView;
    this.helpSectionFaqLayout = helpSectionFaqLayout;
    this.helpSectionFaqTextView = helpSectionFaqTextView;
    this.helpSectionTermsHelpHeaderTextView = helpSectionTermsHelpHeaderTextView;
    this.helpSectionTutorialArrowImageView = helpSectionTutorialArrowImageView;
    this.helpSectionTutorialDividerView = helpSectionTutorialDividerView;
    this.helpSectionTutorialImageView = helpSectionTutorialImageView;
    this.helpSectionTutorialLayout = helpSectionTutorialLayout;
    this.helpSectionTutorialTextView = helpSectionTutorialTextView;
  }

  /**
   * Returns the same ConstraintLayout that bind received; this is the view to add to a hierarchy
   * or set as content.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent and no attaching, so the root's layout parameters are not resolved against a
   * parent and the caller must add the returned root somewhere itself.
   */
  @NonNull
  public static IncludeHelpSectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeHelpSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed even when not attaching so the inflater can build layout params for the
    // root from it; attaching is always left to the step below.
    View root = inflater.inflate(R.layout.include_help_section, parent, false);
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
  public static IncludeHelpSectionBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported.
    int id;
    // A failed lookup breaks out of this labeled block, which skips the return and lands on the
    // error path below with id still holding the id that failed.
    missingId: {
      // Lookups run in a fixed order: if both this view and the FAQ text view were absent, only
      // this id would be reported, since it is checked first.
      id = R.id.helpSectionContactArrowImageView;
      ImageView helpSectionContactArrowImageView = ViewBindings.findChildViewById(rootView, id);
      if (helpSectionContactArrowImageView == null) {
        break missingId;
      }

      id = R.id.helpSectionContactDividerView;
      View helpSectionContactDividerView = ViewBindings.findChildViewById(rootView, id);
      if (helpSectionContactDividerView == null) {
        break missingId;
      }

      id = R.id.helpSectionContactImageView;
      ImageView helpSectionContactImageView = ViewBindings.findChildViewById(rootView, id);
      if (helpSectionContactImageView == null) {
        break missingId;
      }

      id = R.id.helpSectionContactLayout;
      ConstraintLayout helpSectionContactLayout = ViewBindings.findChildViewById(rootView, id);
      if (helpSectionContactLayout == null) {
        break missingId;
      }

      id = R.id.helpSectionContactTextView;
      TextView helpSectionContactTextView = ViewBindings.findChildViewById(rootView, id);
      if (helpSectionContactTextView == null) {
        break missingId;
      }

      id = R.id.helpSectionFaqArrowImageView;
      ImageView helpSectionFaqArrowImageView = ViewBindings.findChildViewById(rootView, id);
      if (helpSectionFaqArrowImageView == null) {
        break missingId;
      }

      id = R.id.helpSectionFaqImageView;
      ImageView helpSectionFaqImageView = ViewBindings.findChildViewById(rootView, id);
      if (helpSectionFaqImageView == null) {
        break missingId;
      }

      id = R.id.helpSectionFaqLayout;
      ConstraintLayout helpSectionFaqLayout = ViewBindings.findChildViewById(rootView, id);
      if (helpSectionFaqLayout == null) {
        break missingId;
      }

      id = R.id.helpSectionFaqTextView;
      TextView helpSectionFaqTextView = ViewBindings.findChildViewById(rootView, id);
      if (helpSectionFaqTextView == null) {
        break missingId;
      }

      id = R.id.helpSectionTermsHelpHeaderTextView;
      TextView helpSectionTermsHelpHeaderTextView = ViewBindings.findChildViewById(rootView, id);
      if (helpSectionTermsHelpHeaderTextView == null) {
        break missingId;
      }

      id = R.id.helpSectionTutorialArrowImageView;
      ImageView helpSectionTutorialArrowImageView = ViewBindings.findChildViewById(rootView, id);
      if (helpSectionTutorialArrowImageView == null) {
        break missingId;
      }

      id = R.id.helpSectionTutorialDividerView;
      View helpSectionTutorialDividerView = ViewBindings.findChildViewById(rootView, id);
      if (helpSectionTutorialDividerView == null) {
        break missingId;
      }

      id = R.id.helpSectionTutorialImageView;
      ImageView helpSectionTutorialImageView = ViewBindings.findChildViewById(rootView, id);
      if (helpSectionTutorialImageView == null) {
        break missingId;
      }

      id = R.id.helpSectionTutorialLayout;
      ConstraintLayout helpSectionTutorialLayout = ViewBindings.findChildViewById(rootView, id);
      if (helpSectionTutorialLayout == null) {
        break missingId;
      }

      id = R.id.helpSectionTutorialTextView;
      TextView helpSectionTutorialTextView = ViewBindings.findChildViewById(rootView, id);
      if (helpSectionTutorialTextView == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups returned non-null views.
      return new IncludeHelpSectionBinding((ConstraintLayout) rootView,
          helpSectionContactArrowImageView, helpSectionContactDividerView,
          helpSectionContactImageView, helpSectionContactLayout, helpSectionContactTextView,
          helpSectionFaqArrowImageView, helpSectionFaqImageView, helpSectionFaqLayout,
          helpSectionFaqTextView, helpSectionTermsHelpHeaderTextView,
          helpSectionTutorialArrowImageView, helpSectionTutorialDividerView,
          helpSectionTutorialImageView, helpSectionTutorialLayout, helpSectionTutorialTextView);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so the message
    // names the view instead of showing a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here rather than returning null means callers of bind and inflate never receive a
    // binding with empty fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
