/*
 * Binds the views of the tutorial fragment layout to typed final fields, so callers reach them
 * without repeated lookups. Callers either inflate the layout through one of the two inflate
 * overloads, both of which end in bind, or pass an existing root view straight to bind. bind
 * resolves each child id in a fixed order and calls the private constructor only once every one
 * has been found, so a finished binding never holds a null view. A missing child stops
 * construction with a NullPointerException that names the resource id that failed.
 */
package app.obtetor.audiobooks.feature.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.obtetor.audiobooks.feature.account.R;

public final class FragmentTutorialBinding implements ViewBinding {
  /**
   * Root of the bound hierarchy, kept private and handed out only through getRoot; it is the same
   * view bind received, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout relativeLayout;

  @NonNull
  public final View tutorialAccountLineView;

  @NonNull
  public final TextView tutorialAccountTextView;

  @NonNull
  public final View tutorialBookshelfLineView;

  @NonNull
  public final TextView tutorialBookshelfTextView;

  @NonNull
  public final ConstraintLayout tutorialContentLayout;

  @NonNull
  public final View tutorialDetailsLineView;

  @NonNull
  public final TextView tutorialDetailsTextView;

  @NonNull
  public final View tutorialDownloadsLineView;

  @NonNull
  public final TextView tutorialDownloadsTextView;

  @NonNull
  public final View tutorialHomeLineView;

  @NonNull
  public final TextView tutorialHomeTextView;

  @NonNull
  public final View tutorialMessageLineView;

  @NonNull
  public final LinearLayout tutorialMessageLinearLayout;

  @NonNull
  public final TextView tutorialMessagePrefixTextView;

  @NonNull
  public final TextView tutorialMessageTextView;

  @NonNull
  public final ScrollView tutorialScrollView;

  @NonNull
  public final Switch tutorialSwitch;

  @NonNull
  public final ImageView tutorialToolbarBackArrowImageView;

  @NonNull
  public final AppCompatTextView tutorialToolbarTitleTextView;

  /**
   * Private, so every instance comes from bind, which has already proved each argument non-null;
   * the constructor only stores the references.
   */
  private FragmentTutorialBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout relativeLayout, @NonNull View tutorialAccountLineView,
      @NonNull TextView tutorialAccountTextView, @NonNull View tutorialBookshelfLineView,
      @NonNull TextView tutorialBookshelfTextView,
      @NonNull ConstraintLayout tutorialContentLayout, @NonNull View tutorialDetailsLineView,
      @NonNull TextView tutorialDetailsTextView, @NonNull View tutorialDownloadsLineView,
      @NonNull TextView tutorialDownloadsTextView, @NonNull View tutorialHomeLineView,
      @NonNull TextView tutorialHomeTextView, @NonNull View tutorialMessageLineView,
      @NonNull LinearLayout tutorialMessageLinearLayout,
      @NonNull TextView tutorialMessagePrefixTextView, @NonNull TextView tutorialMessageTextView,
      @NonNull ScrollView tutorialScrollView, @NonNull Switch tutorialSwitch,
      @NonNull ImageView tutorialToolbarBackArrowImageView,
      @NonNull AppCompatTextView tutorialToolbarTitleTextView) {
    this.rootView = rootView;
    this.relativeLayout = relativeLayout;
    this.tutorialAccountLineView = tutorialAccountLineView;
    this.tutorialAccountTextView = tutorialAccountTextView;
    this.tutorialBookshelfLineView = tutorialBookshelfLineView;
    this.tutorialBookshelfTextView = tutorialBookshelfTextView;
    this.tutorialContentLayout = tutorialContentLayout;
    this.tutorialDetailsLineView = tutorialDetailsLineView;
    this.tutorialDetailsTextView = tutorialDetailsTextView;
    this.tutorialDownloadsLineView = tutorialDownloadsLineView;
    this.tutorialDownloadsTextView = tutorialDownloadsTextView;
    this.tutorialHomeLineView = tutorialHomeLineView;
    this.tutorialHomeTextView = tutorialHomeTextView;
    this.tutorialMessageLineView = tutorialMessageLineView;
    this.tutorialMessageLinearLayout = tutorialMessageLinearLayout;
    this.tutorialMessagePrefixTextView = tutorialMessagePrefixTextView;
    this.tutorialMessageTextView = tutorialMessageTextView;
    this.tutorialScrollView = tutorialScrollView;
    this.tutorialSwitch = tutorialSwitch;
    this.tutorialToolbarBackArrowImageView = tutorialToolbarBackArrowImageView;
    this.tutorialToolbarTitleTextView = tutorialToolbarTitleTextView;
  }

  /**
   * Satisfies ViewBinding by returning the root given to bind, the same instance on every call.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no LayoutParams from a container and is not
   * attached; same as inflate(inflater, null, false).
   */
  @NonNull
  public static FragmentTutorialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTutorialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build LayoutParams that match the parent's type,
    // but attachment stays false and is done by hand below; with true the inflater would return
    // the parent rather than the layout root, and bind would then search the wrong view.
    View root = inflater.inflate(R.layout.fragment_tutorial, parent, false);
    // A true attachToParent requires a non-null parent, because addView is called on it directly
    // and a null parent throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each required child under rootView in declaration order and builds the binding only
   * when all are present; rootView must be the ConstraintLayout root of fragment_tutorial, or the
   * cast at the end throws ClassCastException.
   */
  @NonNull
  public static FragmentTutorialBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // id is reassigned before every lookup, so when a break leaves the block it still holds the
      // id of the first child not found; if only tutorialSwitch is absent, every earlier lookup
      // succeeds and id equals R.id.tutorialSwitch when the block exits.
      id = R.id.relativeLayout;
      // findChildViewById searches below rootView and its generic result is cast to the assignment
      // target, so a view with the right id but an incompatible class fails here with
      // ClassCastException rather than with the missing-view error.
      RelativeLayout relativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout == null) {
        break missingId;
      }

      id = R.id.tutorialAccountLineView;
      View tutorialAccountLineView = ViewBindings.findChildViewById(rootView, id);
      if (tutorialAccountLineView == null) {
        break missingId;
      }

      id = R.id.tutorialAccountTextView;
      TextView tutorialAccountTextView = ViewBindings.findChildViewById(rootView, id);
      if (tutorialAccountTextView == null) {
        break missingId;
      }

      id = R.id.tutorialBookshelfLineView;
      View tutorialBookshelfLineView = ViewBindings.findChildViewById(rootView, id);
      if (tutorialBookshelfLineView == null) {
        break missingId;
      }

      id = R.id.tutorialBookshelfTextView;
      TextView tutorialBookshelfTextView = ViewBindings.findChildViewById(rootView, id);
      if (tutorialBookshelfTextView == null) {
        break missingId;
      }

      id = R.id.tutorialContentLayout;
      ConstraintLayout tutorialContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (tutorialContentLayout == null) {
        break missingId;
      }

      id = R.id.tutorialDetailsLineView;
      View tutorialDetailsLineView = ViewBindings.findChildViewById(rootView, id);
      if (tutorialDetailsLineView == null) {
        break missingId;
      }

      id = R.id.tutorialDetailsTextView;
      TextView tutorialDetailsTextView = ViewBindings.findChildViewById(rootView, id);
      if (tutorialDetailsTextView == null) {
        break missingId;
      }

      id = R.id.tutorialDownloadsLineView;
      View tutorialDownloadsLineView = ViewBindings.findChildViewById(rootView, id);
      if (tutorialDownloadsLineView == null) {
        break missingId;
      }

      id = R.id.tutorialDownloadsTextView;
      TextView tutorialDownloadsTextView = ViewBindings.findChildViewById(rootView, id);
      if (tutorialDownloadsTextView == null) {
        break missingId;
      }

      id = R.id.tutorialHomeLineView;
      View tutorialHomeLineView = ViewBindings.findChildViewById(rootView, id);
      if (tutorialHomeLineView == null) {
        break missingId;
      }

      id = R.id.tutorialHomeTextView;
      TextView tutorialHomeTextView = ViewBindings.findChildViewById(rootView, id);
      if (tutorialHomeTextView == null) {
        break missingId;
      }

      id = R.id.tutorialMessageLineView;
      View tutorialMessageLineView = ViewBindings.findChildViewById(rootView, id);
      if (tutorialMessageLineView == null) {
        break missingId;
      }

      id = R.id.tutorialMessageLinearLayout;
      LinearLayout tutorialMessageLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (tutorialMessageLinearLayout == null) {
        break missingId;
      }

      id = R.id.tutorialMessagePrefixTextView;
      TextView tutorialMessagePrefixTextView = ViewBindings.findChildViewById(rootView, id);
      if (tutorialMessagePrefixTextView == null) {
        break missingId;
      }

      id = R.id.tutorialMessageTextView;
      TextView tutorialMessageTextView = ViewBindings.findChildViewById(rootView, id);
      if (tutorialMessageTextView == null) {
        break missingId;
      }

      id = R.id.tutorialScrollView;
      ScrollView tutorialScrollView = ViewBindings.findChildViewById(rootView, id);
      if (tutorialScrollView == null) {
        break missingId;
      }

      id = R.id.tutorialSwitch;
      Switch tutorialSwitch = ViewBindings.findChildViewById(rootView, id);
      if (tutorialSwitch == null) {
        break missingId;
      }

      id = R.id.tutorialToolbarBackArrowImageView;
      ImageView tutorialToolbarBackArrowImageView = ViewBindings.findChildViewById(rootView, id);
      if (tutorialToolbarBackArrowImageView == null) {
        break missingId;
      }

      id = R.id.tutorialToolbarTitleTextView;
      AppCompatTextView tutorialToolbarTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (tutorialToolbarTitleTextView == null) {
        break missingId;
      }

      // Reached only when no lookup broke out, so every argument is non-null; this cast is what
      // fixes the root's required type.
      return new FragmentTutorialBinding((ConstraintLayout) rootView, relativeLayout,
          tutorialAccountLineView, tutorialAccountTextView, tutorialBookshelfLineView,
          tutorialBookshelfTextView, tutorialContentLayout, tutorialDetailsLineView,
          tutorialDetailsTextView, tutorialDownloadsLineView, tutorialDownloadsTextView,
          tutorialHomeLineView, tutorialHomeTextView, tutorialMessageLineView,
          tutorialMessageLinearLayout, tutorialMessagePrefixTextView, tutorialMessageTextView,
          tutorialScrollView, tutorialSwitch, tutorialToolbarBackArrowImageView,
          tutorialToolbarTitleTextView);
    }
    // Runs only after a break; getResourceName expands the numeric id into its package:type/entry
    // name for the message, and itself throws Resources.NotFoundException if the id cannot be
    // resolved.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces as a NullPointerException, so code that guards against a layout
    // mismatch has to catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
