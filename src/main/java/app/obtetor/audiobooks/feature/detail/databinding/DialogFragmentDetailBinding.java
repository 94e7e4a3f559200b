/*
 * Wraps the views of the dialog_fragment_detail layout in typed final fields so callers reach them
 * without their own lookups. A caller either inflates the layout through one of the two inflate
 * methods or passes an already inflated view to bind, and both inflate paths end in bind. bind
 * looks up every required child by resource ID and only then calls the private constructor, so a
 * binding exists only when all views were found. The result holds a NestedScrollView root plus,
 * for each of eleven attributes from author to year, a label TextView, a value TextView and the
 * LinearLayout holding them, and one technical label on its own. Each reference is set once, so a
 * binding always points at the view tree it was built from; inflating again yields a new binding
 * over new views.
 */
package app.obtetor.audiobooks.feature.detail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.obtetor.audiobooks.feature.detail.R;

/**
 * Implements ViewBinding so generic code can reach the root through getRoot; instances come only
 * from bind, because the constructor is private.
 */
public final class DialogFragmentDetailBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, whose return type narrows ViewBinding's View to
   * NestedScrollView, so callers get the scroll view without a cast.
   */
  @NonNull
  private final NestedScrollView rootView;

  /**
   * Author group: the label, the LinearLayout row that holds it, and the value. The row is exposed
   * on its own, so a caller can treat label and value as one view; the same three-view pattern
   * repeats for each attribute below.
   */
  @NonNull
  public final TextView detailDialogFragmentAuthorLabelTextView;

  @NonNull
  public final LinearLayout detailDialogFragmentAuthorLayout;

  @NonNull
  public final TextView detailDialogFragmentAuthorValueTextView;

  @NonNull
  public final TextView detailDialogFragmentDurationLabelTextView;

  @NonNull
  public final LinearLayout detailDialogFragmentDurationLayout;

  @NonNull
  public final TextView detailDialogFragmentDurationValueTextView;

  @NonNull
  public final TextView detailDialogFragmentEditionLabelTextView;

  @NonNull
  public final LinearLayout detailDialogFragmentEditionLayout;

  @NonNull
  public final TextView detailDialogFragmentEditionValueTextView;

  @NonNull
  public final TextView detailDialogFragmentEditorLabelTextView;

  @NonNull
  public final LinearLayout detailDialogFragmentEditorLayout;

  @NonNull
  public final TextView detailDialogFragmentEditorValueTextView;

  /**
   * File size group, same three-view pattern; like the others, all three views must exist in the
   * layout or bind fails.
   */
  @NonNull
  public final TextView detailDialogFragmentFileSizeLabelTextView;

  @NonNull
  public final LinearLayout detailDialogFragmentFileSizeLayout;

  @NonNull
  public final TextView detailDialogFragmentFileSizeValueTextView;

  @NonNull
  public final TextView detailDialogFragmentGenreLabelTextView;

  @NonNull
  public final LinearLayout detailDialogFragmentGenreLayout;

  @NonNull
  public final TextView detailDialogFragmentGenreValueTextView;

  @NonNull
  public final TextView detailDialogFragmentIsbnLabelTextView;

  @NonNull
  public final LinearLayout detailDialogFragmentIsbnLayout;

  @NonNull
  public final TextView detailDialogFragmentIsbnValueTextView;

  @NonNull
  public final TextView detailDialogFragmentLanguageLabelTextView;

  @NonNull
  public final LinearLayout detailDialogFragmentLanguageLayout;

  @NonNull
  public final TextView detailDialogFragmentLanguageValueTextView;

  @NonNull
  public final TextView detailDialogFragmentNarratorLabelTextView;

  @NonNull
  public final LinearLayout detailDialogFragmentNarratorLayout;

  @NonNull
  public final TextView detailDialogFragmentNarratorValueTextView;

  /**
   * The only field with no matching layout or value view, yet bind still requires it like every
   * other view.
   */
  @NonNull
  public final TextView detailDialogFragmentTechnicalLabelTextView;

  /**
   * Translator group; it sits after the technical label because the fields, constructor parameters
   * and lookups in bind all run in alphabetical order of their IDs.
   */
  @NonNull
  public final TextView detailDialogFragmentTranslatorLabelTextView;

  @NonNull
  public final LinearLayout detailDialogFragmentTranslatorLayout;

  @NonNull
  public final TextView detailDialogFragmentTranslatorValueTextView;

  @NonNull
  public final TextView detailDialogFragmentYearLabelTextView;

  @NonNull
  public final LinearLayout detailDialogFragmentYearLayout;

  @NonNull
  public final TextView detailDialogFragmentYearValueTextView;

  /**
   * Takes rootView and 34 views in the same order as the fields. bind passes them by position, and
   * many neighbours share the TextView type, so reordering the parameters without reordering the
   * call in bind still compiles but puts views in the wrong fields.
   */
  private DialogFragmentDetailBinding(@NonNull NestedScrollView rootView,
      @NonNull TextView detailDialogFragmentAuthorLabelTextView,
      @NonNull LinearLayout detailDialogFragmentAuthorLayout,
      @NonNull TextView detailDialogFragmentAuthorValueTextView,
      @NonNull TextView detailDialogFragmentDurationLabelTextView,
      @NonNull LinearLayout detailDialogFragmentDurationLayout,
      @NonNull TextView detailDialogFragmentDurationValueTextView,
      @NonNull TextView detailDialogFragmentEditionLabelTextView,
      @NonNull LinearLayout detailDialogFragmentEditionLayout,
      @NonNull TextView detailDialogFragmentEditionValueTextView,
      @NonNull TextView detailDialogFragmentEditorLabelTextView,
      @NonNull LinearLayout detailDialogFragmentEditorLayout,
      @NonNull TextView detailDialogFragmentEditorValueTextView,
      @NonNull TextView detailDialogFragmentFileSizeLabelTextView,
      @NonNull LinearLayout detailDialogFragmentFileSizeLayout,
      @NonNull TextView detailDialogFragmentFileSizeValueTextView,
      @NonNull TextView detailDialogFragmentGenreLabelTextView,
      @NonNull LinearLayout detailDialogFragmentGenreLayout,
      @NonNull TextView detailDialogFragmentGenreValueTextView,
      @NonNull TextView detailDialogFragmentIsbnLabelTextView,
      @NonNull LinearLayout detailDialogFragmentIsbnLayout,
      @NonNull TextView detailDialogFragmentIsbnValueTextView,
      @NonNull TextView detailDialogFragmentLanguageLabelTextView,
      @NonNull LinearLayout detailDialogFragmentLanguageLayout,
      @NonNull TextView detailDialogFragmentLanguageValueTextView,
      @NonNull TextView detailDialogFragmentNarratorLabelTextView,
      @NonNull LinearLayout detailDialogFragmentNarratorLayout,
      @NonNull TextView detailDialogFragmentNarratorValueTextView,
      @NonNull TextView detailDialogFragmentTechnicalLabelTextView,
      @NonNull TextView detailDialogFragmentTranslatorLabelTextView,
      @NonNull LinearLayout detailDialogFragmentTranslatorLayout,
      @NonNull TextView detailDialogFragmentTranslatorValueTextView,
      @NonNull TextView detailDialogFragmentYearLabelTextView,
      @NonNull LinearLayout detailDialogFragmentYearLayout,
      @NonNull TextView detailDialogFragmentYearValueTextView) {
    // Stored as given with no null checks; the @NonNull annotations are only hints, and it is bind
    // that ensures every argument is non-null before this runs.
    this.rootView = rootView;
    this.detailDialogFragmentAuthorLabelTextView = detailDialogFragmentAuthorLabelTextView;
    this.detailDialogFragmentAuthorLayout = detailDialogFragmentAuthorLayout;
    this.detailDialogFragmentAuthorValueTextView = detailDialogFragmentAuthorValueTextView;
    this.detailDialogFragmentDurationLabelTextView = detailDialogFragmentDurationLabelTextView;
    this.detailDialogFragmentDurationLayout = detailDialogFragmentDurationLayout;
    this.detailDialogFragmentDurationValueTextView = detailDialogFragmentDurationValueTextView;
    this.detailDialogFragmentEditionLabelTextView = detailDialogFragmentEditionLabelTextView;
    this.detailDialogFragmentEditionLayout = detailDialogFragmentEditionLayout;
    this.detailDialogFragmentEditionValueTextView = detailDialogFragmentEditionValueTextView;
    this.detailDialogFragmentEditorLabelTextView = detailDialogFragmentEditorLabelTextView;
    this.detailDialogFragmentEditorLayout = detailDialogFragmentEditorLayout;
    this.detailDialogFragmentEditorValueTextView = detailDialogFragmentEditorValueTextView;
    this.detailDialogFragmentFileSizeLabelTextView = detailDialogFragmentFileSizeLabelTextView;
    this.detailDialogFragmentFileSizeLayout = detailDialogFragmentFileSizeLayout;
    this.detailDialogFragmentFileSizeValueTextView = detailDialogFragmentFileSizeValueTextView;
    this.detailDialogFragmentGenreLabelTextView = detailDialogFragmentGenreLabelTextView;
    this.detailDialogFragmentGenreLayout = detailDialogFragmentGenreLayout;
    this.detailDialogFragmentGenreValueTextView = detailDialogFragmentGenreValueTextView;
    this.detailDialogFragmentIsbnLabelTextView = detailDialogFragmentIsbnLabelTextView;
    this.detailDialogFragmentIsbnLayout = detailDialogFragmentIsbnLayout;
    this.detailDialogFragmentIsbnValueTextView = detailDialogFragmentIsbnValueTextView;
    this.detailDialogFragmentLanguageLabelTextView = detailDialogFragmentLanguageLabelTextView;
    this.detailDialogFragmentLanguageLayout = detailDialogFragmentLanguageLayout;
    this.detailDialogFragmentLanguageValueTextView = detailDialogFragmentLanguageValueTextView;
    this.detailDialogFragmentNarratorLabelTextView = detailDialogFragmentNarratorLabelTextView;
    this.detailDialogFragmentNarratorLayout = detailDialogFragmentNarratorLayout;
    this.detailDialogFragmentNarratorValueTextView = detailDialogFragmentNarratorValueTextView;
    this.detailDialogFragmentTechnicalLabelTextView = detailDialogFragmentTechnicalLabelTextView;
    this.detailDialogFragmentTranslatorLabelTextView = detailDialogFragmentTranslatorLabelTextView;
    this.detailDialogFragmentTranslatorLayout = detailDialogFragmentTranslatorLayout;
    this.detailDialogFragmentTranslatorValueTextView = detailDialogFragmentTranslatorValueTextView;
    this.detailDialogFragmentYearLabelTextView = detailDialogFragmentYearLabelTextView;
    this.detailDialogFragmentYearLayout = detailDialogFragmentYearLayout;
    this.detailDialogFragmentYearValueTextView = detailDialogFragmentYearValueTextView;
  }

  /**
   * Returns the root passed to bind, the same instance on every call.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from any container and nothing is
   * attached; use the three-argument form when the target ViewGroup is known.
   */
  @NonNull
  public static DialogFragmentDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true requires a non-null parent; with null, addView throws NullPointerException
   * before bind runs.
   */
  @NonNull
  public static DialogFragmentDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here even when attachToParent is true: LayoutInflater then
    // returns the layout's own root rather than the parent, which bind needs as the
    // NestedScrollView. A non-null parent is still used to build the root's layout params.
    View root = inflater.inflate(R.layout.dialog_fragment_detail, parent, false);
    // Attaching by hand after inflating keeps root pointing at the inflated NestedScrollView while
    // still adding it to the parent when asked.
    if (attachToParent) {
      parent.addView(root);
    }
    // The freshly inflated tree goes through the same lookups as any other view, so a layout
    // missing a required ID fails here too.
    return bind(root);
  }

  /**
   * Accepts any view whose tree holds the required IDs, whether it came from inflate or elsewhere;
   * it neither inflates nor attaches, it only looks up and wraps.
   */
  @NonNull
  public static DialogFragmentDetailBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after any break, it still holds the ID of the
    // lookup that failed, for the message below.
    int id;
    // Labeled block: each failed lookup breaks out, skipping the constructor and falling through
    // to the throw; only when all 34 lookups succeed does the return inside end the method.
    missingId: {
      // Lookups run in field order, so when several views are missing the error names the first in
      // this order; with every view missing it names the author label.
      id = R.id.detailDialogFragmentAuthorLabelTextView;
      TextView detailDialogFragmentAuthorLabelTextView = ViewBindings.findChildViewById(rootView, id);
      if (detailDialogFragmentAuthorLabelTextView == null) {
        break missingId;
      }

      id = R.id.detailDialogFragmentAuthorLayout;
      // findChildViewById returns its result cast to the local's declared type, so a view with
      // this ID but another class, say a TextView here, throws ClassCastException on this line
      // instead of breaking.
      LinearLayout detailDialogFragmentAuthorLayout = ViewBindings.findChildViewById(rootView, id);
      if (detailDialogFragmentAuthorLayout == null) {
        break missingId;
      }

      id = R.id.detailDialogFragmentAuthorValueTextView;
      TextView detailDialogFragmentAuthorValueTextView = ViewBindings.findChildViewById(rootView, id);
      if (detailDialogFragmentAuthorValueTextView == null) {
        break missingId;
      }

      id = R.id.detailDialogFragmentDurationLabelTextView;
      TextView detailDialogFragmentDurationLabelTextView = ViewBindings.findChildViewById(rootView, id);
      if (detailDialogFragmentDurationLabelTextView == null) {
        break missingId;
      }

      id = R.id.detailDialogFragmentDurationLayout;
      LinearLayout detailDialogFragmentDurationLayout = ViewBindings.findChildViewById(rootView, id);
      if (detailDialogFragmentDurationLayout == null) {
        break missingId;
      }

      id = R.id.detailDialogFragmentDurationValueTextView;
      TextView detailDialogFragmentDurationValueTextView = ViewBindings.findChildViewById(rootView, id);
      if (detailDialogFragmentDurationValueTextView == null) {
        break missingId;
      }

      id = R.id.detailDialogFragmentEditionLabelTextView;
      TextView detailDialogFragmentEditionLabelTextView = ViewBindings.findChildViewById(rootView, id);
      if (detailDialogFragmentEditionLabelTextView == null) {
        break missingId;
      }

      id = R.id.detailDialogFragmentEditionLayout;
      LinearLayout detailDialogFragmentEditionLayout = ViewBindings.findChildViewById(rootView, id);
      if (detailDialogFragmentEditionLayout == null) {
        break missingId;
      }

      id = R.id.detailDialogFragmentEditionValueTextView;
      TextView detailDialogFragmentEditionValueTextView = ViewBindings.findChildViewById(rootView, id);
      if (detailDialogFragmentEditionValueTextView == null) {
        break missingId;
      }

      id = R.id.detailDialogFragmentEditorLabelTextView;
      TextView detailDialogFragmentEditorLabelTextView = ViewBindings.findChildViewById(rootView, id);
      if (detailDialogFragmentEditorLabelTextView == null) {
        break missingId;
      }

      id = R.id.detailDialogFragmentEditorLayout;
      LinearLayout detailDialogFragmentEditorLayout = ViewBindings.findChildViewById(rootView, id);
      if (detailDialogFragmentEditorLayout == null) {
        break missingId;
      }

      id = R.id.detailDialogFragmentEditorValueTextView;
      TextView detailDialogFragmentEditorValueTextView = ViewBindings.findChildViewById(rootView, id);
      if (detailDialogFragmentEditorValueTextView == null) {
        break missingId;
      }

      id = R.id.detailDialogFragmentFileSizeLabelTextView;
      TextView detailDialogFragmentFileSizeLabelTextView = ViewBindings.findChildViewById(rootView, id);
      if (detailDialogFragmentFileSizeLabelTextView == null) {
        break missingId;
      }

      id = R.id.detailDialogFragmentFileSizeLayout;
      LinearLayout detailDialogFragmentFileSizeLayout = ViewBindings.findChildViewById(rootView, id);
      if (detailDialogFragmentFileSizeLayout == null) {
        break missingId;
      }

      id = R.id.detailDialogFragmentFileSizeValueTextView;
      TextView detailDialogFragmentFileSizeValueTextView = ViewBindings.findChildViewById(rootView, id);
      if (detailDialogFragmentFileSizeValueTextView == null) {
        break missingId;
      }

      id = R.id.detailDialogFragmentGenreLabelTextView;
      TextView detailDialogFragmentGenreLabelTextView = ViewBindings.findChildViewById(rootView, id);
      if (detailDialogFragmentGenreLabelTextView == null) {
        break missingId;
      }

      id = R.id.detailDialogFragmentGenreLayout;
      LinearLayout detailDialogFragmentGenreLayout = ViewBindings.findChildViewById(rootView, id);
      if (detailDialogFragmentGenreLayout == null) {
        break missingId;
      }

      id = R.id.detailDialogFragmentGenreValueTextView;
      TextView detailDialogFragmentGenreValueTextView = ViewBindings.findChildViewById(rootView, id);
      if (detailDialogFragmentGenreValueTextView == null) {
        break missingId;
      }

      id = R.id.detailDialogFragmentIsbnLabelTextView;
      TextView detailDialogFragmentIsbnLabelTextView = ViewBindings.findChildViewById(rootView, id);
      if (detailDialogFragmentIsbnLabelTextView == null) {
        break missingId;
      }

      id = R.id.detailDialogFragmentIsbnLayout;
      LinearLayout detailDialogFragmentIsbnLayout = ViewBindings.findChildViewById(rootView, id);
      if (detailDialogFragmentIsbnLayout == null) {
        break missingId;
      }

      id = R.id.detailDialogFragmentIsbnValueTextView;
      TextView detailDialogFragmentIsbnValueTextView = ViewBindings.findChildViewById(rootView, id);
      if (detailDialogFragmentIsbnValueTextView == null) {
        break missingId;
      }

      id = R.id.detailDialogFragmentLanguageLabelTextView;
      TextView detailDialogFragmentLanguageLabelTextView = ViewBindings.findChildViewById(rootView, id);
      if (detailDialogFragmentLanguageLabelTextView == null) {
        break missingId;
      }

      id = R.id.detailDialogFragmentLanguageLayout;
      LinearLayout detailDialogFragmentLanguageLayout = ViewBindings.findChildViewById(rootView, id);
      if (detailDialogFragmentLanguageLayout == null) {
        break missingId;
      }

      id = R.id.detailDialogFragmentLanguageValueTextView;
      TextView detailDialogFragmentLanguageValueTextView = ViewBindings.findChildViewById(rootView, id);
      if (detailDialogFragmentLanguageValueTextView == null) {
        break missingId;
      }

      id = R.id.detailDialogFragmentNarratorLabelTextView;
      TextView detailDialogFragmentNarratorLabelTextView = ViewBindings.findChildViewById(rootView, id);
      if (detailDialogFragmentNarratorLabelTextView == null) {
        break missingId;
      }

      id = R.id.detailDialogFragmentNarratorLayout;
      LinearLayout detailDialogFragmentNarratorLayout = ViewBindings.findChildViewById(rootView, id);
      if (detailDialogFragmentNarratorLayout == null) {
        break missingId;
      }

      id = R.id.detailDialogFragmentNarratorValueTextView;
      TextView detailDialogFragmentNarratorValueTextView = ViewBindings.findChildViewById(rootView, id);
      if (detailDialogFragmentNarratorValueTextView == null) {
        break missingId;
      }

      // Looked up like the grouped views; if the layout drops this label, bind fails even though
      // no layout or value view depends on it.
      id = R.id.detailDialogFragmentTechnicalLabelTextView;
      TextView detailDialogFragmentTechnicalLabelTextView = ViewBindings.findChildViewById(rootView, id);
      if (detailDialogFragmentTechnicalLabelTextView == null) {
        break missingId;
      }

      id = R.id.detailDialogFragmentTranslatorLabelTextView;
      TextView detailDialogFragmentTranslatorLabelTextView = ViewBindings.findChildViewById(rootView, id);
      if (detailDialogFragmentTranslatorLabelTextView == null) {
        break missingId;
      }

      id = R.id.detailDialogFragmentTranslatorLayout;
      LinearLayout detailDialogFragmentTranslatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (detailDialogFragmentTranslatorLayout == null) {
        break missingId;
      }

      id = R.id.detailDialogFragmentTranslatorValueTextView;
      TextView detailDialogFragmentTranslatorValueTextView = ViewBindings.findChildViewById(rootView, id);
      if (detailDialogFragmentTranslatorValueTextView == null) {
        break missingId;
      }

      // Year group lookups come last, so a missing year view is reported only when every earlier
      // view was found.
      id = R.id.detailDialogFragmentYearLabelTextView;
      TextView detailDialogFragmentYearLabelTextView = ViewBindings.findChildViewById(rootView, id);
      if (detailDialogFragmentYearLabelTextView == null) {
        break missingId;
      }

      id = R.id.detailDialogFragmentYearLayout;
      LinearLayout detailDialogFragmentYearLayout = ViewBindings.findChildViewById(rootView, id);
      if (detailDialogFragmentYearLayout == null) {
        break missingId;
      }

      id = R.id.detailDialogFragmentYearValueTextView;
      TextView detailDialogFragmentYearValueTextView = ViewBindings.findChildViewById(rootView, id);
      if (detailDialogFragmentYearValueTextView == null) {
        break missingId;
      }

      // rootView must itself be a NestedScrollView; any other root can pass all lookups and still
      // throw ClassCastException at this cast. Arguments follow the constructor's parameter order
      // exactly.
      return new DialogFragmentDetailBinding((NestedScrollView) rootView,
          detailDialogFragmentAuthorLabelTextView, detailDialogFragmentAuthorLayout,
          detailDialogFragmentAuthorValueTextView, detailDialogFragmentDurationLabelTextView,
          detailDialogFragmentDurationLayout, detailDialogFragmentDurationValueTextView,
          detailDialogFragmentEditionLabelTextView, detailDialogFragmentEditionLayout,
          detailDialogFragmentEditionValueTextView, detailDialogFragmentEditorLabelTextView,
          detailDialogFragmentEditorLayout, detailDialogFragmentEditorValueTextView,
          detailDialogFragmentFileSizeLabelTextView, detailDialogFragmentFileSizeLayout,
          detailDialogFragmentFileSizeValueTextView, detailDialogFragmentGenreLabelTextView,
          detailDialogFragmentGenreLayout, detailDialogFragmentGenreValueTextView,
          detailDialogFragmentIsbnLabelTextView, detailDialogFragmentIsbnLayout,
          detailDialogFragmentIsbnValueTextView, detailDialogFragmentLanguageLabelTextView,
          detailDialogFragmentLanguageLayout, detailDialogFragmentLanguageValueTextView,
          detailDialogFragmentNarratorLabelTextView, detailDialogFragmentNarratorLayout,
          detailDialogFragmentNarratorValueTextView, detailDialogFragmentTechnicalLabelTextView,
          detailDialogFragmentTranslatorLabelTextView, detailDialogFragmentTranslatorLayout,
          detailDialogFragmentTranslatorValueTextView, detailDialogFragmentYearLabelTextView,
          detailDialogFragmentYearLayout, detailDialogFragmentYearValueTextView);
    }
    // getResourceName turns the saved numeric ID into the full resource name of the form
    // package:type/entry; a missing year value view, for example, yields a name ending in
    // id/detailDialogFragmentYearValueTextView.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing rather than returning null makes a layout without a required view fail at binding
    // time, not later at the first use of a field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
