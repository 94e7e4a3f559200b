/*
 * Binds the filters dialog layout to typed fields: a header, order-by options, author, genre and
 * other chip groups inside a scroll view, and a bottom area. inflate creates the layout detached,
 * optionally adds it to a parent, and hands the root to bind. bind looks up each child by id in
 * field order and constructs the binding only when every one is found. The first missing view
 * stops the lookups, and bind throws a NullPointerException naming that resource. The container
 * layout is not looked up, because it is the root itself.
 */
package app.obtetor.audiobooks.library.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.obtetor.audiobooks.library.base.R;

import com.google.android.material.chip.ChipGroup;

public final class DialogFragmentFiltersBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is the same object as filtersDialogFragmentContainerLayout, since bind
   * passes the root for both.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The binding only holds this reference. No chips are created or read in this class.
   */
  @NonNull
  public final ChipGroup filtersDialogFragmentAuthorChipGroup;

  @NonNull
  public final TextView filtersDialogFragmentAuthorsSectionLabel;

  /**
   * Declared as a plain View, so any view type carrying this id passes the cast in bind.
   */
  @NonNull
  public final View filtersDialogFragmentBottomDivider;

  @NonNull
  public final ConstraintLayout filtersDialogFragmentBottomLayout;

  /**
   * Not found by id: bind assigns the root view itself to this field.
   */
  @NonNull
  public final ConstraintLayout filtersDialogFragmentContainerLayout;

  @NonNull
  public final ConstraintLayout filtersDialogFragmentContentLayout;

  @NonNull
  public final ChipGroup filtersDialogFragmentGenreChipGroup;

  @NonNull
  public final TextView filtersDialogFragmentGenresSectionLabel;

  @NonNull
  public final TextView filtersDialogFragmentHeaderClearTextView;

  @NonNull
  public final ImageView filtersDialogFragmentHeaderCloseImageView;

  @NonNull
  public final View filtersDialogFragmentHeaderDivider;

  @NonNull
  public final ConstraintLayout filtersDialogFragmentHeaderLayout;

  /**
   * Unlike the other labels, this field is typed as AppCompatTextView. The layout must use that
   * class or a subclass, or the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final AppCompatTextView filtersDialogFragmentHeaderToolbarTextView;

  /**
   * Each order-by option has an image and a label: default, rating and title.
   */
  @NonNull
  public final ImageView filtersDialogFragmentOrderByDefaultImageView;

  @NonNull
  public final TextView filtersDialogFragmentOrderByDefaultLabelTextView;

  @NonNull
  public final ImageView filtersDialogFragmentOrderByRatingImageView;

  @NonNull
  public final TextView filtersDialogFragmentOrderByRatingLabelTextView;

  @NonNull
  public final TextView filtersDialogFragmentOrderBySectionLabel;

  @NonNull
  public final ImageView filtersDialogFragmentOrderByTitleImageView;

  @NonNull
  public final TextView filtersDialogFragmentOrderByTitleLabelTextView;

  @NonNull
  public final ChipGroup filtersDialogFragmentOthersChipGroup;

  @NonNull
  public final TextView filtersDialogFragmentOthersSectionLabel;

  @NonNull
  public final NestedScrollView filtersDialogFragmentScrollView;

  /**
   * Looked up by R.id.fragmentCheckStatusAdvanceBtnTextView, an id without the
   * filtersDialogFragment prefix shared by the other views. The layout must define that exact id.
   */
  @NonNull
  public final TextView fragmentCheckStatusAdvanceBtnTextView;

  private DialogFragmentFiltersBinding(@NonNull ConstraintLayout rootView,
      @NonNull ChipGroup filtersDialogFragmentAuthorChipGroup,
      @NonNull TextView filtersDialogFragmentAuthorsSectionLabel,
      @NonNull View filtersDialogFragmentBottomDivider,
      @NonNull ConstraintLayout filtersDialogFragmentBottomLayout,
      @NonNull ConstraintLayout filtersDialogFragmentContainerLayout,
      @NonNull ConstraintLayout filtersDialogFragmentContentLayout,
      @NonNull ChipGroup filtersDialogFragmentGenreChipGroup,
      @NonNull TextView filtersDialogFragmentGenresSectionLabel,
      @NonNull TextView filtersDialogFragmentHeaderClearTextView,
      @NonNull ImageView filtersDialogFragmentHeaderCloseImageView,
      @NonNull View filtersDialogFragmentHeaderDivider,
      @NonNull ConstraintLayout filtersDialogFragmentHeaderLayout,
      @NonNull AppCompatTextView filtersDialogFragmentHeaderToolbarTextView,
      @NonNull ImageView filtersDialogFragmentOrderByDefaultImageView,
      @NonNull TextView filtersDialogFragmentOrderByDefaultLabelTextView,
      @NonNull ImageView filtersDialogFragmentOrderByRatingImageView,
      @NonNull TextView filtersDialogFragmentOrderByRatingLabelTextView,
      @NonNull TextView filtersDialogFragmentOrderBySectionLabel,
      @NonNull ImageView filtersDialogFragmentOrderByTitleImageView,
      @NonNull TextView filtersDialogFragmentOrderByTitleLabelTextView,
      @NonNull ChipGroup filtersDialogFragmentOthersChipGroup,
      @NonNull TextView filtersDialogFragmentOthersSectionLabel,
      @NonNull NestedScrollView filtersDialogFragmentScrollView,
      @NonNull TextView fragmentCheckStatusAdvanceBtnTextView) {
    this.rootView = rootView;
    this.filtersDialogFragmentAuthorChipGroup = filtersDialogFragmentAuthorChipGroup;
    this.filtersDialogFragmentAuthorsSectionLabel = filtersDialogFragmentAuthorsSectionLabel;
    this.filtersDialogFragmentBottomDivider = filtersDialogFragmentBottomDivider;
    this.filtersDialogFragmentBottomLayout = filtersDialogFragmentBottomLayout;
    this.filtersDialogFragmentContainerLayout = filtersDialogFragmentContainerLayout;
    this.filtersDialogFragmentContentLayout = filtersDialogFragmentContentLayout;
    this.filtersDialogFragmentGenreChipGroup = filtersDialogFragmentGenreChipGroup;
    this.filtersDialogFragmentGenresSectionLabel = filtersDialogFragmentGenresSectionLabel;
    this.filtersDialogFragmentHeaderClearTextView = filtersDialogFragmentHeaderClearTextView;
    this.filtersDialogFragmentHeaderCloseImageView = filtersDialogFragmentHeaderCloseImageView;
    this.filtersDialogFragmentHeaderDivider = filtersDialogFragmentHeaderDivider;
    this.filtersDialogFragmentHeaderLayout = filtersDialogFragmentHeaderLayout;
    this.filtersDialogFragmentHeaderToolbarTextView = filtersDialogFragmentHeaderToolbarTextView;
    this.filtersDialogFragmentOrderByDefaultImageView = filtersDialogFragmentOrderByDefaultImageView;
    this.filtersDialogFragmentOrderByDefaultLabelTextView = filtersDialogFragmentOrderByDefaultLabelTextView;
    this.filtersDialogFragmentOrderByRatingImageView = filtersDialogFragmentOrderByRatingImageView;
    this.filtersDialogFragmentOrderByRatingLabelTextView = filtersDialogFragmentOrderByRatingLabelTextView;
    this.filtersDialogFragmentOrderBySectionLabel = filtersDialogFragmentOrderBySectionLabel;
    this.filtersDialogFragmentOrderByTitleImageView = filtersDialogFragmentOrderByTitleImageView;
    this.filtersDialogFragmentOrderByTitleLabelTextView = filtersDialogFragmentOrderByTitleLabelTextView;
    this.filtersDialogFragmentOthersChipGroup = filtersDialogFragmentOthersChipGroup;
    this.filtersDialogFragmentOthersSectionLabel = filtersDialogFragmentOthersSectionLabel;
    this.filtersDialogFragmentScrollView = filtersDialogFragmentScrollView;
    this.fragmentCheckStatusAdvanceBtnTextView = fragmentCheckStatusAdvanceBtnTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // The root is the same ConstraintLayout that holds every other bound view.
    return rootView;
  }

  @NonNull
  public static DialogFragmentFiltersBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, for callers that attach the view themselves.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentFiltersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is ignored during inflation and applied by addView afterwards, so bind gets
    // the inflated root and not the parent. Passing true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.dialog_fragment_filters, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentFiltersBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, which is reported below.
    int id;
    missingId: {
      // Each id is stored in id before its lookup, so after a break it still names the view that
      // was not found. For example, if the genre chip group is absent, the author and header views
      // before it pass, id holds R.id.filtersDialogFragmentGenreChipGroup, and the message names
      // that resource.
      id = R.id.filtersDialogFragmentAuthorChipGroup;
      ChipGroup filtersDialogFragmentAuthorChipGroup = ViewBindings.findChildViewById(rootView, id);
      if (filtersDialogFragmentAuthorChipGroup == null) {
        break missingId;
      }

      id = R.id.filtersDialogFragmentAuthorsSectionLabel;
      TextView filtersDialogFragmentAuthorsSectionLabel = ViewBindings.findChildViewById(rootView, id);
      if (filtersDialogFragmentAuthorsSectionLabel == null) {
        break missingId;
      }

      id = R.id.filtersDialogFragmentBottomDivider;
      // findChildViewById searches below rootView for this id. A null result means the layout
      // lacks it.
      View filtersDialogFragmentBottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (filtersDialogFragmentBottomDivider == null) {
        break missingId;
      }

      id = R.id.filtersDialogFragmentBottomLayout;
      ConstraintLayout filtersDialogFragmentBottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (filtersDialogFragmentBottomLayout == null) {
        break missingId;
      }

      // No lookup and no break: the container is the root. A root of another type throws
      // ClassCastException here, not the missing-view error.
      ConstraintLayout filtersDialogFragmentContainerLayout = (ConstraintLayout) rootView;

      // Lookups resume after the cast, still in the order the fields are declared.
      id = R.id.filtersDialogFragmentContentLayout;
      ConstraintLayout filtersDialogFragmentContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (filtersDialogFragmentContentLayout == null) {
        break missingId;
      }

      id = R.id.filtersDialogFragmentGenreChipGroup;
      ChipGroup filtersDialogFragmentGenreChipGroup = ViewBindings.findChildViewById(rootView, id);
      if (filtersDialogFragmentGenreChipGroup == null) {
        break missingId;
      }

      id = R.id.filtersDialogFragmentGenresSectionLabel;
      TextView filtersDialogFragmentGenresSectionLabel = ViewBindings.findChildViewById(rootView, id);
      if (filtersDialogFragmentGenresSectionLabel == null) {
        break missingId;
      }

      // The header clear label, close image and divider are each required. Removing any of them
      // from the layout makes bind throw.
      id = R.id.filtersDialogFragmentHeaderClearTextView;
      TextView filtersDialogFragmentHeaderClearTextView = ViewBindings.findChildViewById(rootView, id);
      if (filtersDialogFragmentHeaderClearTextView == null) {
        break missingId;
      }

      id = R.id.filtersDialogFragmentHeaderCloseImageView;
      ImageView filtersDialogFragmentHeaderCloseImageView = ViewBindings.findChildViewById(rootView, id);
      if (filtersDialogFragmentHeaderCloseImageView == null) {
        break missingId;
      }

      id = R.id.filtersDialogFragmentHeaderDivider;
      View filtersDialogFragmentHeaderDivider = ViewBindings.findChildViewById(rootView, id);
      if (filtersDialogFragmentHeaderDivider == null) {
        break missingId;
      }

      id = R.id.filtersDialogFragmentHeaderLayout;
      ConstraintLayout filtersDialogFragmentHeaderLayout = ViewBindings.findChildViewById(rootView, id);
      if (filtersDialogFragmentHeaderLayout == null) {
        break missingId;
      }

      id = R.id.filtersDialogFragmentHeaderToolbarTextView;
      // The cast to AppCompatTextView happens on assignment, so a plain TextView with this id
      // fails here rather than breaking out.
      AppCompatTextView filtersDialogFragmentHeaderToolbarTextView = ViewBindings.findChildViewById(rootView, id);
      if (filtersDialogFragmentHeaderToolbarTextView == null) {
        break missingId;
      }

      // The three order-by pairs are checked image first, then label, in the order default,
      // rating, title.
      id = R.id.filtersDialogFragmentOrderByDefaultImageView;
      ImageView filtersDialogFragmentOrderByDefaultImageView = ViewBindings.findChildViewById(rootView, id);
      if (filtersDialogFragmentOrderByDefaultImageView == null) {
        break missingId;
      }

      id = R.id.filtersDialogFragmentOrderByDefaultLabelTextView;
      TextView filtersDialogFragmentOrderByDefaultLabelTextView = ViewBindings.findChildViewById(rootView, id);
      if (filtersDialogFragmentOrderByDefaultLabelTextView == null) {
        break missingId;
      }

      id = R.id.filtersDialogFragmentOrderByRatingImageView;
      ImageView filtersDialogFragmentOrderByRatingImageView = ViewBindings.findChildViewById(rootView, id);
      if (filtersDialogFragmentOrderByRatingImageView == null) {
        break missingId;
      }

      id = R.id.filtersDialogFragmentOrderByRatingLabelTextView;
      TextView filtersDialogFragmentOrderByRatingLabelTextView = ViewBindings.findChildViewById(rootView, id);
      if (filtersDialogFragmentOrderByRatingLabelTextView == null) {
        break missingId;
      }

      id = R.id.filtersDialogFragmentOrderBySectionLabel;
      TextView filtersDialogFragmentOrderBySectionLabel = ViewBindings.findChildViewById(rootView, id);
      if (filtersDialogFragmentOrderBySectionLabel == null) {
        break missingId;
      }

      id = R.id.filtersDialogFragmentOrderByTitleImageView;
      ImageView filtersDialogFragmentOrderByTitleImageView = ViewBindings.findChildViewById(rootView, id);
      if (filtersDialogFragmentOrderByTitleImageView == null) {
        break missingId;
      }

      id = R.id.filtersDialogFragmentOrderByTitleLabelTextView;
      TextView filtersDialogFragmentOrderByTitleLabelTextView = ViewBindings.findChildViewById(rootView, id);
      if (filtersDialogFragmentOrderByTitleLabelTextView == null) {
        break missingId;
      }

      // The others chip group and its section label are required the same way as the author and
      // genre groups above.
      id = R.id.filtersDialogFragmentOthersChipGroup;
      ChipGroup filtersDialogFragmentOthersChipGroup = ViewBindings.findChildViewById(rootView, id);
      if (filtersDialogFragmentOthersChipGroup == null) {
        break missingId;
      }

      id = R.id.filtersDialogFragmentOthersSectionLabel;
      TextView filtersDialogFragmentOthersSectionLabel = ViewBindings.findChildViewById(rootView, id);
      if (filtersDialogFragmentOthersSectionLabel == null) {
        break missingId;
      }

      // The scroll view is required even though the chip groups are found by searching the whole
      // tree from rootView.
      id = R.id.filtersDialogFragmentScrollView;
      NestedScrollView filtersDialogFragmentScrollView = ViewBindings.findChildViewById(rootView, id);
      if (filtersDialogFragmentScrollView == null) {
        break missingId;
      }

      // Last lookup. Reaching the return means all twenty-three looked-up views exist.
      id = R.id.fragmentCheckStatusAdvanceBtnTextView;
      TextView fragmentCheckStatusAdvanceBtnTextView = ViewBindings.findChildViewById(rootView, id);
      if (fragmentCheckStatusAdvanceBtnTextView == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order. Swapping two views of the same
      // type would still compile but would bind the wrong views.
      return new DialogFragmentFiltersBinding((ConstraintLayout) rootView,
          filtersDialogFragmentAuthorChipGroup, filtersDialogFragmentAuthorsSectionLabel,
          filtersDialogFragmentBottomDivider, filtersDialogFragmentBottomLayout,
          filtersDialogFragmentContainerLayout, filtersDialogFragmentContentLayout,
          filtersDialogFragmentGenreChipGroup, filtersDialogFragmentGenresSectionLabel,
          filtersDialogFragmentHeaderClearTextView, filtersDialogFragmentHeaderCloseImageView,
          filtersDialogFragmentHeaderDivider, filtersDialogFragmentHeaderLayout,
          filtersDialogFragmentHeaderToolbarTextView, filtersDialogFragmentOrderByDefaultImageView,
          filtersDialogFragmentOrderByDefaultLabelTextView,
          filtersDialogFragmentOrderByRatingImageView,
          filtersDialogFragmentOrderByRatingLabelTextView,
          filtersDialogFragmentOrderBySectionLabel, filtersDialogFragmentOrderByTitleImageView,
          filtersDialogFragmentOrderByTitleLabelTextView, filtersDialogFragmentOthersChipGroup,
          filtersDialogFragmentOthersSectionLabel, filtersDialogFragmentScrollView,
          fragmentCheckStatusAdvanceBtnTextView);
    }
    // Reached only through a break. getResourceName turns the numeric id into its resource name so
    // the message identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException rather than returning null, so callers never receive a
    // partly bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
