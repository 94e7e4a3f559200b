/*
 * Gives typed access to the views of the fragment_choose_login_methods layout: the back arrow,
 * toolbar layout and toolbar text, header text, scroll view, container layout, and an image, a
 * layout and a text for both an email and a Google option. Both inflate overloads build the tree
 * and pass it to bind. bind looks up the twelve children in field order and hands them to the
 * private constructor only when all are present. The container layout is a separate child found by
 * ID, not the root, and the root is only cast to ConstraintLayout when the binding is built.
 */
package app.obtetor.audiobooks.feature.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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

import app.obtetor.audiobooks.feature.login.R;

public final class FragmentChooseLoginMethodsBinding implements ViewBinding {
  /**
   * Root of the inflated tree, kept private and exposed through getRoot. bind never looks it up;
   * it only casts it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView fragmentChooseLoginMethodsBackArrowImageView;

  /**
   * Unlike rootView, this is a descendant found by ID in bind, so it is a different object from
   * what getRoot returns.
   */
  @NonNull
  public final ConstraintLayout fragmentChooseLoginMethodsContainerLayout;

  @NonNull
  public final ImageView fragmentChooseLoginMethodsEmailImageView;

  @NonNull
  public final LinearLayout fragmentChooseLoginMethodsEmailLayout;

  @NonNull
  public final TextView fragmentChooseLoginMethodsEmailTextView;

  @NonNull
  public final ImageView fragmentChooseLoginMethodsGoogleImageView;

  @NonNull
  public final LinearLayout fragmentChooseLoginMethodsGoogleLayout;

  @NonNull
  public final TextView fragmentChooseLoginMethodsGoogleTextView;

  @NonNull
  public final TextView fragmentChooseLoginMethodsHeaderTextView;

  @NonNull
  public final ScrollView fragmentChooseLoginMethodsScrollView;

  @NonNull
  public final RelativeLayout fragmentChooseLoginMethodsToolbarLayout;

  @NonNull
  public final AppCompatTextView fragmentChooseLoginMethodsToolbarTextView;

  private FragmentChooseLoginMethodsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView fragmentChooseLoginMethodsBackArrowImageView,
      @NonNull ConstraintLayout fragmentChooseLoginMethodsContainerLayout,
      @NonNull ImageView fragmentChooseLoginMethodsEmailImageView,
      @NonNull LinearLayout fragmentChooseLoginMethodsEmailLayout,
      @NonNull TextView fragmentChooseLoginMethodsEmailTextView,
      @NonNull ImageView fragmentChooseLoginMethodsGoogleImageView,
      @NonNull LinearLayout fragmentChooseLoginMethodsGoogleLayout,
      @NonNull TextView fragmentChooseLoginMethodsGoogleTextView,
      @NonNull TextView fragmentChooseLoginMethodsHeaderTextView,
      @NonNull ScrollView fragmentChooseLoginMethodsScrollView,
      @NonNull RelativeLayout fragmentChooseLoginMethodsToolbarLayout,
      @NonNull AppCompatTextView fragmentChooseLoginMethodsToolbarTextView) {
    this.rootView = rootView;
    this.fragmentChooseLoginMethodsBackArrowImageView = fragmentChooseLoginMethodsBackArrowImageView;
    this.fragmentChooseLoginMethodsContainerLayout = fragmentChooseLoginMethodsContainerLayout;
    this.fragmentChooseLoginMethodsEmailImageView = fragmentChooseLoginMethodsEmailImageView;
    this.fragmentChooseLoginMethodsEmailLayout = fragmentChooseLoginMethodsEmailLayout;
    this.fragmentChooseLoginMethodsEmailTextView = fragmentChooseLoginMethodsEmailTextView;
    this.fragmentChooseLoginMethodsGoogleImageView = fragmentChooseLoginMethodsGoogleImageView;
    this.fragmentChooseLoginMethodsGoogleLayout = fragmentChooseLoginMethodsGoogleLayout;
    this.fragmentChooseLoginMethodsGoogleTextView = fragmentChooseLoginMethodsGoogleTextView;
    this.fragmentChooseLoginMethodsHeaderTextView = fragmentChooseLoginMethodsHeaderTextView;
    this.fragmentChooseLoginMethodsScrollView = fragmentChooseLoginMethodsScrollView;
    this.fragmentChooseLoginMethodsToolbarLayout = fragmentChooseLoginMethodsToolbarLayout;
    this.fragmentChooseLoginMethodsToolbarTextView = fragmentChooseLoginMethodsToolbarTextView;
  }

  /**
   * Returns the cast root, which for this layout is not the container layout.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout parameters from a container and is left
   * detached for the caller to add.
   */
  @NonNull
  public static FragmentChooseLoginMethodsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChooseLoginMethodsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets the inflater build layout parameters that
    // fit the parent without adding the view yet; the add, if any, happens next.
    View root = inflater.inflate(R.layout.fragment_choose_login_methods, parent, false);
    // A true flag requires a non-null parent, because addView is called on it directly and would
    // otherwise throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view tree carrying these IDs, whether freshly inflated or not, as long as its
   * root is a ConstraintLayout. Nothing here adds, removes or changes a view.
   */
  @NonNull
  public static FragmentChooseLoginMethodsBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      // Lookups search only the views below rootView, at any depth. If rootView is not a
      // ViewGroup, no child can be found, so this first lookup already breaks out and the back
      // arrow ID is reported.
      id = R.id.fragmentChooseLoginMethodsBackArrowImageView;
      ImageView fragmentChooseLoginMethodsBackArrowImageView = ViewBindings.findChildViewById(rootView, id);
      if (fragmentChooseLoginMethodsBackArrowImageView == null) {
        break missingId;
      }

      id = R.id.fragmentChooseLoginMethodsContainerLayout;
      // The typed assignment casts whatever view carries this ID. A descendant with the right ID
      // but another class throws ClassCastException rather than breaking out.
      ConstraintLayout fragmentChooseLoginMethodsContainerLayout = ViewBindings.findChildViewById(rootView, id);
      if (fragmentChooseLoginMethodsContainerLayout == null) {
        break missingId;
      }

      id = R.id.fragmentChooseLoginMethodsEmailImageView;
      ImageView fragmentChooseLoginMethodsEmailImageView = ViewBindings.findChildViewById(rootView, id);
      if (fragmentChooseLoginMethodsEmailImageView == null) {
        break missingId;
      }

      id = R.id.fragmentChooseLoginMethodsEmailLayout;
      LinearLayout fragmentChooseLoginMethodsEmailLayout = ViewBindings.findChildViewById(rootView, id);
      if (fragmentChooseLoginMethodsEmailLayout == null) {
        break missingId;
      }

      id = R.id.fragmentChooseLoginMethodsEmailTextView;
      TextView fragmentChooseLoginMethodsEmailTextView = ViewBindings.findChildViewById(rootView, id);
      if (fragmentChooseLoginMethodsEmailTextView == null) {
        break missingId;
      }

      id = R.id.fragmentChooseLoginMethodsGoogleImageView;
      ImageView fragmentChooseLoginMethodsGoogleImageView = ViewBindings.findChildViewById(rootView, id);
      if (fragmentChooseLoginMethodsGoogleImageView == null) {
        break missingId;
      }

      id = R.id.fragmentChooseLoginMethodsGoogleLayout;
      LinearLayout fragmentChooseLoginMethodsGoogleLayout = ViewBindings.findChildViewById(rootView, id);
      if (fragmentChooseLoginMethodsGoogleLayout == null) {
        break missingId;
      }

      id = R.id.fragmentChooseLoginMethodsGoogleTextView;
      TextView fragmentChooseLoginMethodsGoogleTextView = ViewBindings.findChildViewById(rootView, id);
      if (fragmentChooseLoginMethodsGoogleTextView == null) {
        break missingId;
      }

      id = R.id.fragmentChooseLoginMethodsHeaderTextView;
      TextView fragmentChooseLoginMethodsHeaderTextView = ViewBindings.findChildViewById(rootView, id);
      if (fragmentChooseLoginMethodsHeaderTextView == null) {
        break missingId;
      }

      id = R.id.fragmentChooseLoginMethodsScrollView;
      ScrollView fragmentChooseLoginMethodsScrollView = ViewBindings.findChildViewById(rootView, id);
      if (fragmentChooseLoginMethodsScrollView == null) {
        break missingId;
      }

      id = R.id.fragmentChooseLoginMethodsToolbarLayout;
      RelativeLayout fragmentChooseLoginMethodsToolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (fragmentChooseLoginMethodsToolbarLayout == null) {
        break missingId;
      }

      id = R.id.fragmentChooseLoginMethodsToolbarTextView;
      AppCompatTextView fragmentChooseLoginMethodsToolbarTextView = ViewBindings.findChildViewById(rootView, id);
      if (fragmentChooseLoginMethodsToolbarTextView == null) {
        break missingId;
      }

      // The root is cast only here, after all lookups. A root of another class with all twelve
      // children present therefore fails with ClassCastException at this point, not with the
      // missing-view message.
      return new FragmentChooseLoginMethodsBinding((ConstraintLayout) rootView,
          fragmentChooseLoginMethodsBackArrowImageView, fragmentChooseLoginMethodsContainerLayout,
          fragmentChooseLoginMethodsEmailImageView, fragmentChooseLoginMethodsEmailLayout,
          fragmentChooseLoginMethodsEmailTextView, fragmentChooseLoginMethodsGoogleImageView,
          fragmentChooseLoginMethodsGoogleLayout, fragmentChooseLoginMethodsGoogleTextView,
          fragmentChooseLoginMethodsHeaderTextView, fragmentChooseLoginMethodsScrollView,
          fragmentChooseLoginMethodsToolbarLayout, fragmentChooseLoginMethodsToolbarTextView);
    }
    // id still names the last lookup attempted. With the back arrow and container found but the
    // email image absent, the message ends in the email image's
    // package:id/fragmentChooseLoginMethodsEmailImageView name, even if later views are missing
    // too.
    String missingId = rootView.getResources().getResourceName(id);
    // The missing view is reported as a NullPointerException, and no binding is returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
