/*
 * Binds the view_tutorial layout, a ConstraintLayout root holding a cancel TextView and a
 * description TextView. inflate builds the tree and passes its root to bind. bind looks up both
 * text views and also exposes the root as tutorialContainer, so tutorialContainer and getRoot()
 * return one object. A missing text view ends in a NullPointerException naming its id.
 */
package app.obtetor.audiobooks.library.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.obtetor.audiobooks.library.base.R;

public final class ViewTutorialBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tutorialCancelTextView;

  /**
   * This is the same ConstraintLayout as rootView; bind takes it from the root and does no lookup
   * for it.
   */
  @NonNull
  public final ConstraintLayout tutorialContainer;

  @NonNull
  public final TextView tutorialDescriptionTextView;

  /**
   * The two TextView parameters are positional and interchangeable to the compiler, so their order
   * must match bind.
   */
  private ViewTutorialBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tutorialCancelTextView, @NonNull ConstraintLayout tutorialContainer,
      @NonNull TextView tutorialDescriptionTextView) {
    this.rootView = rootView;
    this.tutorialCancelTextView = tutorialCancelTextView;
    this.tutorialContainer = tutorialContainer;
    this.tutorialDescriptionTextView = tutorialDescriptionTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTutorialBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, nothing is attached and no LayoutParams come from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTutorialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView below, so attachToParent set to true needs a non-null parent.
    View root = inflater.inflate(R.layout.view_tutorial, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTutorialBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id left in "id".
    int id;
    missingId: {
      id = R.id.tutorialCancelTextView;
      TextView tutorialCancelTextView = ViewBindings.findChildViewById(rootView, id);
      if (tutorialCancelTextView == null) {
        break missingId;
      }

      // The cast sits after the first lookup, so a missing cancel view is reported before a
      // non-ConstraintLayout root could raise ClassCastException. A missing description view is
      // checked only after the cast.
      ConstraintLayout tutorialContainer = (ConstraintLayout) rootView;

      id = R.id.tutorialDescriptionTextView;
      TextView tutorialDescriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (tutorialDescriptionTextView == null) {
        break missingId;
      }

      // The root is cast a second time here, producing the same object held in tutorialContainer.
      return new ViewTutorialBinding((ConstraintLayout) rootView, tutorialCancelTextView,
          tutorialContainer, tutorialDescriptionTextView);
    }
    // Only a failed lookup reaches this point. The message names the resource of the id that was
    // not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
