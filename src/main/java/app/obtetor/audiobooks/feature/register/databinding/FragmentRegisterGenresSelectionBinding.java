/*
 * Gives typed access to the views of the genre-selection step of registration, whose root is a
 * LinearLayout. The inflate overloads inflate the layout and pass the root to bind, and bind may
 * also be called on a root that already exists. bind looks up eight views by id in a fixed order
 * and builds the binding only if every one of them is found. The first id that is absent ends the
 * search, and its resource name is put into a NullPointerException.
 */
package app.obtetor.audiobooks.feature.register.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.obtetor.audiobooks.feature.register.R;

import com.google.android.material.chip.ChipGroup;

public final class FragmentRegisterGenresSelectionBinding implements ViewBinding {
  /**
   * Holds the root cast to LinearLayout in bind; it is separate from registerGenresContainer,
   * which is looked up by id under it.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found by id rather than taken from the root, so it is a ConstraintLayout inside the root, not
   * the root itself.
   */
  @NonNull
  public final ConstraintLayout registerGenresContainer;

  @NonNull
  public final TextView registerGenresSelectionFragmentBottomBtnTextView;

  @NonNull
  public final ChipGroup registerGenresSelectionFragmentChipGroup;

  @NonNull
  public final ScrollView registerGenresSelectionFragmentChipScrollView;

  @NonNull
  public final TextView registerGenresSelectionFragmentHeaderTextView;

  @NonNull
  public final TextView registerGenresSelectionFragmentSkipBtnTextView;

  @NonNull
  public final RelativeLayout registerGenresSelectionFragmentToolbarLayout;

  @NonNull
  public final AppCompatTextView registerGenresSelectionFragmentToolbarTextView;

  /**
   * Private, so instances come only from bind, after all eight lookups have succeeded.
   */
  private FragmentRegisterGenresSelectionBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout registerGenresContainer,
      @NonNull TextView registerGenresSelectionFragmentBottomBtnTextView,
      @NonNull ChipGroup registerGenresSelectionFragmentChipGroup,
      @NonNull ScrollView registerGenresSelectionFragmentChipScrollView,
      @NonNull TextView registerGenresSelectionFragmentHeaderTextView,
      @NonNull TextView registerGenresSelectionFragmentSkipBtnTextView,
      @NonNull RelativeLayout registerGenresSelectionFragmentToolbarLayout,
      @NonNull AppCompatTextView registerGenresSelectionFragmentToolbarTextView) {
    this.rootView = rootView;
    this.registerGenresContainer = registerGenresContainer;
    this.registerGenresSelectionFragmentBottomBtnTextView = registerGenresSelectionFragmentBottomBtnTextView;
    this.registerGenresSelectionFragmentChipGroup = registerGenresSelectionFragmentChipGroup;
    this.registerGenresSelectionFragmentChipScrollView = registerGenresSelectionFragmentChipScrollView;
    this.registerGenresSelectionFragmentHeaderTextView = registerGenresSelectionFragmentHeaderTextView;
    this.registerGenresSelectionFragmentSkipBtnTextView = registerGenresSelectionFragmentSkipBtnTextView;
    this.registerGenresSelectionFragmentToolbarLayout = registerGenresSelectionFragmentToolbarLayout;
    this.registerGenresSelectionFragmentToolbarTextView = registerGenresSelectionFragmentToolbarTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent: the root gets no parent layout params and is attached nowhere until
   * the caller adds it.
   */
  @NonNull
  public static FragmentRegisterGenresSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRegisterGenresSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params of the right type; attach
    // stays false, and the next step decides whether to add the view.
    View root = inflater.inflate(R.layout.fragment_register_genres_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRegisterGenresSelectionBinding bind(@NonNull View rootView) {
    // Set before each search, so that after a break it still names the view that was not found.
    int id;
    // Each null result breaks out of this labeled block; only a run with all eight views present
    // reaches the return, and every other run reaches the throw.
    missingId: {
      // Ids are checked in alphabetical order and the first miss is reported: with both the chip
      // group and the skip button missing, the error names the chip group.
      id = R.id.registerGenresContainer;
      ConstraintLayout registerGenresContainer = ViewBindings.findChildViewById(rootView, id);
      if (registerGenresContainer == null) {
        break missingId;
      }

      id = R.id.registerGenresSelectionFragmentBottomBtnTextView;
      TextView registerGenresSelectionFragmentBottomBtnTextView = ViewBindings.findChildViewById(rootView, id);
      if (registerGenresSelectionFragmentBottomBtnTextView == null) {
        break missingId;
      }

      id = R.id.registerGenresSelectionFragmentChipGroup;
      ChipGroup registerGenresSelectionFragmentChipGroup = ViewBindings.findChildViewById(rootView, id);
      if (registerGenresSelectionFragmentChipGroup == null) {
        break missingId;
      }

      id = R.id.registerGenresSelectionFragmentChipScrollView;
      ScrollView registerGenresSelectionFragmentChipScrollView = ViewBindings.findChildViewById(rootView, id);
      if (registerGenresSelectionFragmentChipScrollView == null) {
        break missingId;
      }

      id = R.id.registerGenresSelectionFragmentHeaderTextView;
      TextView registerGenresSelectionFragmentHeaderTextView = ViewBindings.findChildViewById(rootView, id);
      if (registerGenresSelectionFragmentHeaderTextView == null) {
        break missingId;
      }

      id = R.id.registerGenresSelectionFragmentSkipBtnTextView;
      TextView registerGenresSelectionFragmentSkipBtnTextView = ViewBindings.findChildViewById(rootView, id);
      if (registerGenresSelectionFragmentSkipBtnTextView == null) {
        break missingId;
      }

      id = R.id.registerGenresSelectionFragmentToolbarLayout;
      RelativeLayout registerGenresSelectionFragmentToolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (registerGenresSelectionFragmentToolbarLayout == null) {
        break missingId;
      }

      id = R.id.registerGenresSelectionFragmentToolbarTextView;
      AppCompatTextView registerGenresSelectionFragmentToolbarTextView = ViewBindings.findChildViewById(rootView, id);
      if (registerGenresSelectionFragmentToolbarTextView == null) {
        break missingId;
      }

      // The root is cast to LinearLayout; a root of another type gives a ClassCastException rather
      // than the missing-view message.
      return new FragmentRegisterGenresSelectionBinding((LinearLayout) rootView,
          registerGenresContainer, registerGenresSelectionFragmentBottomBtnTextView,
          registerGenresSelectionFragmentChipGroup, registerGenresSelectionFragmentChipScrollView,
          registerGenresSelectionFragmentHeaderTextView, registerGenresSelectionFragmentSkipBtnTextView,
          registerGenresSelectionFragmentToolbarLayout, registerGenresSelectionFragmentToolbarTextView);
    }
    // getResourceName maps the numeric id to its full name, for example one ending in
    // id/registerGenresSelectionFragmentSkipBtnTextView when the skip button is the first view
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
