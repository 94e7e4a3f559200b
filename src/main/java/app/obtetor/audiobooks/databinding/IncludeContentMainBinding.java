/*
 * Gives typed access to the views of the include_content_main layout: a bottom navigation view, a
 * fragment container, and a player overlay made of card, text, image and progress views. inflate
 * builds the layout and passes its root to bind. bind looks up each of twelve child views by id,
 * casts each to its declared type and stores them in final fields. The root is stored twice, as
 * rootView and as navHostIncludeContentMain. ActivityNavHostBinding.bind also calls bind on its
 * included view, so both paths go through the same checks.
 */
package app.obtetor.audiobooks.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.obtetor.audiobooks.R;

import com.google.android.material.bottomnavigation.BottomNavigationView;

public final class IncludeContentMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as plain View, so any widget type carrying this id is accepted without a narrowing
   * cast.
   */
  @NonNull
  public final View bottomPlayerOverlayPeekDivider;

  @NonNull
  public final BottomNavigationView navHostBottomNavigation;

  @NonNull
  public final FragmentContainerView navHostFragment;

  /**
   * Same object as rootView; it is not looked up by id, so bind never reports it as missing.
   */
  @NonNull
  public final ConstraintLayout navHostIncludeContentMain;

  @NonNull
  public final TextView playerOverlayAuthorTextView;

  @NonNull
  public final CardView playerOverlayCardView;

  /**
   * bind requires an ImageView under this id; a different widget type fails with
   * ClassCastException rather than the missing-view message.
   */
  @NonNull
  public final ImageView playerOverlayCloseBtnTextView;

  @NonNull
  public final ConstraintLayout playerOverlayContainer;

  @NonNull
  public final ImageView playerOverlayImageView;

  @NonNull
  public final ConstraintLayout playerOverlayPeekLinearLayout;

  /**
   * bind only stores this view; nothing here sets its progress or range.
   */
  @NonNull
  public final ProgressBar playerOverlayPeekLinearProgressBar;

  @NonNull
  public final ImageView playerOverlayPlayBtnTextView;

  @NonNull
  public final TextView playerOverlayTitleTextView;

  /**
   * Only reachable through bind, so every argument has already been checked for null.
   */
  private IncludeContentMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull View bottomPlayerOverlayPeekDivider,
      @NonNull BottomNavigationView navHostBottomNavigation,
      @NonNull FragmentContainerView navHostFragment,
      @NonNull ConstraintLayout navHostIncludeContentMain,
      @NonNull TextView playerOverlayAuthorTextView, @NonNull CardView playerOverlayCardView,
      @NonNull ImageView playerOverlayCloseBtnTextView,
      @NonNull ConstraintLayout playerOverlayContainer, @NonNull ImageView playerOverlayImageView,
      @NonNull ConstraintLayout playerOverlayPeekLinearLayout,
      @NonNull ProgressBar playerOverlayPeekLinearProgressBar,
      @NonNull ImageView playerOverlayPlayBtnTextView,
      @NonNull TextView playerOverlayTitleTextView) {
    this.rootView = rootView;
    this.bottomPlayerOverlayPeekDivider = bottomPlayerOverlayPeekDivider;
    this.navHostBottomNavigation = navHostBottomNavigation;
    this.navHostFragment = navHostFragment;
    this.navHostIncludeContentMain = navHostIncludeContentMain;
    this.playerOverlayAuthorTextView = playerOverlayAuthorTextView;
    this.playerOverlayCardView = playerOverlayCardView;
    this.playerOverlayCloseBtnTextView = playerOverlayCloseBtnTextView;
    this.playerOverlayContainer = playerOverlayContainer;
    this.playerOverlayImageView = playerOverlayImageView;
    this.playerOverlayPeekLinearLayout = playerOverlayPeekLinearLayout;
    this.playerOverlayPeekLinearProgressBar = playerOverlayPeekLinearProgressBar;
    this.playerOverlayPlayBtnTextView = playerOverlayPlayBtnTextView;
    this.playerOverlayTitleTextView = playerOverlayTitleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeContentMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the root gets no parent layout parameters and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeContentMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached; when attachToParent is true, the root is added with addView and
    // is then bound the same way.
    View root = inflater.inflate(R.layout.include_content_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeContentMainBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Labeled block: any null lookup breaks out with id naming that view, and only the path where
    // every view is found returns.
    missingId: {
      id = R.id.bottomPlayerOverlayPeekDivider;
      View bottomPlayerOverlayPeekDivider = ViewBindings.findChildViewById(rootView, id);
      if (bottomPlayerOverlayPeekDivider == null) {
        break missingId;
      }

      id = R.id.navHostBottomNavigation;
      // findChildViewById is generic, so this assignment casts to BottomNavigationView; a view of
      // another type under this id throws ClassCastException instead of reaching the missing-id
      // report.
      BottomNavigationView navHostBottomNavigation = ViewBindings.findChildViewById(rootView, id);
      if (navHostBottomNavigation == null) {
        break missingId;
      }

      id = R.id.navHostFragment;
      FragmentContainerView navHostFragment = ViewBindings.findChildViewById(rootView, id);
      if (navHostFragment == null) {
        break missingId;
      }

      // The root cast does no lookup and leaves id unchanged. Because it comes after the first
      // three lookups, a root that is not a ConstraintLayout fails with ClassCastException only
      // once those three views have been found.
      ConstraintLayout navHostIncludeContentMain = (ConstraintLayout) rootView;

      id = R.id.playerOverlayAuthorTextView;
      TextView playerOverlayAuthorTextView = ViewBindings.findChildViewById(rootView, id);
      if (playerOverlayAuthorTextView == null) {
        break missingId;
      }

      id = R.id.playerOverlayCardView;
      CardView playerOverlayCardView = ViewBindings.findChildViewById(rootView, id);
      if (playerOverlayCardView == null) {
        break missingId;
      }

      id = R.id.playerOverlayCloseBtnTextView;
      ImageView playerOverlayCloseBtnTextView = ViewBindings.findChildViewById(rootView, id);
      if (playerOverlayCloseBtnTextView == null) {
        break missingId;
      }

      id = R.id.playerOverlayContainer;
      ConstraintLayout playerOverlayContainer = ViewBindings.findChildViewById(rootView, id);
      if (playerOverlayContainer == null) {
        break missingId;
      }

      id = R.id.playerOverlayImageView;
      ImageView playerOverlayImageView = ViewBindings.findChildViewById(rootView, id);
      if (playerOverlayImageView == null) {
        break missingId;
      }

      id = R.id.playerOverlayPeekLinearLayout;
      ConstraintLayout playerOverlayPeekLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (playerOverlayPeekLinearLayout == null) {
        break missingId;
      }

      id = R.id.playerOverlayPeekLinearProgressBar;
      ProgressBar playerOverlayPeekLinearProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (playerOverlayPeekLinearProgressBar == null) {
        break missingId;
      }

      id = R.id.playerOverlayPlayBtnTextView;
      ImageView playerOverlayPlayBtnTextView = ViewBindings.findChildViewById(rootView, id);
      if (playerOverlayPlayBtnTextView == null) {
        break missingId;
      }

      id = R.id.playerOverlayTitleTextView;
      TextView playerOverlayTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (playerOverlayTitleTextView == null) {
        break missingId;
      }

      // The root is cast again for rootView, so both root fields reference the same object.
      return new IncludeContentMainBinding((ConstraintLayout) rootView,
          bottomPlayerOverlayPeekDivider, navHostBottomNavigation, navHostFragment,
          navHostIncludeContentMain, playerOverlayAuthorTextView, playerOverlayCardView,
          playerOverlayCloseBtnTextView, playerOverlayContainer, playerOverlayImageView,
          playerOverlayPeekLinearLayout, playerOverlayPeekLinearProgressBar,
          playerOverlayPlayBtnTextView, playerOverlayTitleTextView);
    }
    // Lookups run in field order, so only the first missing view is named; e.g. with both the
    // title and the play button missing, the message names playerOverlayPlayBtnTextView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
