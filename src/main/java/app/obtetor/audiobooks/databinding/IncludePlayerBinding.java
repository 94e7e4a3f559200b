/*
 * Holds typed references to the views of the include_player layout, so callers can reach them
 * without repeated id lookups. A caller gets an instance from inflate, which inflates the layout
 * and can add it to a parent, or from bind, which takes a root that is already inflated. Both
 * paths end in bind. It looks up each required view by id under the root, then either builds the
 * immutable holder or throws with the first id it could not find. The root must be a
 * ConstraintLayout, and it also serves as playerContainerLayout.
 */
package app.obtetor.audiobooks.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.mediarouter.app.MediaRouteButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.obtetor.audiobooks.R;

/**
 * Instances come only from bind, so every public field points at a view that was found when the
 * instance was built. The references are final and do not follow later changes to the view tree.
 */
public final class IncludePlayerBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot. When built by bind it is the same object as
   * playerContainerLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View playPauseButtonAnchorView;

  @NonNull
  public final View playerAlphaLayout;

  @NonNull
  public final TextView playerAuthorTextView;

  @NonNull
  public final ConstraintLayout playerBottomLayout;

  @NonNull
  public final TextView playerChapterTitleTextView;

  @NonNull
  public final TextView playerCompletedPercentTextView;

  /**
   * Not looked up by id: bind casts the root itself and stores it here, so this field and getRoot
   * return the same ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout playerContainerLayout;

  @NonNull
  public final ImageView playerCoverImageView;

  @NonNull
  public final TextView playerCurrentPositionTextView;

  @NonNull
  public final TextView playerDurationTextView;

  @NonNull
  public final ImageButton playerForwardButton;

  @NonNull
  public final Guideline playerGuidelineBottom;

  @NonNull
  public final Guideline playerGuidelineEnd;

  @NonNull
  public final Guideline playerGuidelineStart;

  @NonNull
  public final ImageView playerMinimizeTextBtn;

  @NonNull
  public final ImageView playerOptionsButton;

  @NonNull
  public final ImageButton playerPlayPauseButton;

  @NonNull
  public final TextView playerPlaybackSpeedButton;

  @NonNull
  public final SeekBar playerProgressBar;

  @NonNull
  public final ImageButton playerRewindButton;

  /**
   * Typed as MediaRouteButton, so bind requires the view with this id to be that class or a
   * subclass.
   */
  @NonNull
  public final MediaRouteButton playerShareButton;

  @NonNull
  public final ImageView playerSnoozeButton;

  @NonNull
  public final TextView playerSnoozeTimeTextView;

  @NonNull
  public final TextView playerTitleTextView;

  @NonNull
  public final Guideline playerViewTopGuideline;

  /**
   * Private, so only bind can construct an instance. It stores each argument as given and checks
   * nothing, because bind has already rejected missing views.
   */
  private IncludePlayerBinding(@NonNull ConstraintLayout rootView,
      @NonNull View playPauseButtonAnchorView, @NonNull View playerAlphaLayout,
      @NonNull TextView playerAuthorTextView, @NonNull ConstraintLayout playerBottomLayout,
      @NonNull TextView playerChapterTitleTextView,
      @NonNull TextView playerCompletedPercentTextView,
      @NonNull ConstraintLayout playerContainerLayout, @NonNull ImageView playerCoverImageView,
      @NonNull TextView playerCurrentPositionTextView, @NonNull TextView playerDurationTextView,
      @NonNull ImageButton playerForwardButton, @NonNull Guideline playerGuidelineBottom,
      @NonNull Guideline playerGuidelineEnd, @NonNull Guideline playerGuidelineStart,
      @NonNull ImageView playerMinimizeTextBtn, @NonNull ImageView playerOptionsButton,
      @NonNull ImageButton playerPlayPauseButton, @NonNull TextView playerPlaybackSpeedButton,
      @NonNull SeekBar playerProgressBar, @NonNull ImageButton playerRewindButton,
      @NonNull MediaRouteButton playerShareButton, @NonNull ImageView playerSnoozeButton,
      @NonNull TextView playerSnoozeTimeTextView, @NonNull TextView playerTitleTextView,
      @NonNull Guideline playerViewTopGuideline) {
    this.rootView = rootView;
    this.playPauseButtonAnchorView = playPauseButtonAnchorView;
    this.playerAlphaLayout = playerAlphaLayout;
    this.playerAuthorTextView = playerAuthorTextView;
    this.playerBottomLayout = playerBottomLayout;
    this.playerChapterTitleTextView = playerChapterTitleTextView;
    this.playerCompletedPercentTextView = playerCompletedPercentTextView;
    this.playerContainerLayout = playerContainerLayout;
    this.playerCoverImageView = playerCoverImageView;
    this.playerCurrentPositionTextView = playerCurrentPositionTextView;
    this.playerDurationTextView = playerDurationTextView;
    this.playerForwardButton = playerForwardButton;
    this.playerGuidelineBottom = playerGuidelineBottom;
    this.playerGuidelineEnd = playerGuidelineEnd;
    this.playerGuidelineStart = playerGuidelineStart;
    this.playerMinimizeTextBtn = playerMinimizeTextBtn;
    this.playerOptionsButton = playerOptionsButton;
    this.playerPlayPauseButton = playerPlayPauseButton;
    this.playerPlaybackSpeedButton = playerPlaybackSpeedButton;
    this.playerProgressBar = playerProgressBar;
    this.playerRewindButton = playerRewindButton;
    this.playerShareButton = playerShareButton;
    this.playerSnoozeButton = playerSnoozeButton;
    this.playerSnoozeTimeTextView = playerSnoozeTimeTextView;
    this.playerTitleTextView = playerTitleTextView;
    this.playerViewTopGuideline = playerViewTopGuideline;
  }

  /**
   * Returns the root passed to the constructor, typed as ConstraintLayout rather than plain View.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no parent layout params and is attached nowhere;
   * the caller must add it to a hierarchy.
   */
  @NonNull
  public static IncludePlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the layout and binds it. When attachToParent is true, parent must be non-null,
   * because the view is added through parent.addView.
   */
  @NonNull
  public static IncludePlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attach set to false and attached by hand below. This way parent
    // only supplies layout params, and inflate returns the layout root rather than the parent,
    // which is the view bind needs.
    View root = inflater.inflate(R.layout.include_player, parent, false);
    // Attaching happens before bind, so if bind throws for a missing view, the root is already in
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each required view under rootView in field order, then builds the holder, and stops
   * at the first lookup that returns null. For example, if both playerAuthorTextView and
   * playerTitleTextView are absent, only playerAuthorTextView is named in the exception, because
   * its lookup comes first. rootView must be a ConstraintLayout or the casts throw
   * ClassCastException.
   */
  @NonNull
  public static IncludePlayerBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Any break out of this block skips the return and falls through to the error path, with id
    // still holding the id that failed.
    missingId: {
      id = R.id.playPauseButtonAnchorView;
      View playPauseButtonAnchorView = ViewBindings.findChildViewById(rootView, id);
      if (playPauseButtonAnchorView == null) {
        break missingId;
      }

      id = R.id.playerAlphaLayout;
      View playerAlphaLayout = ViewBindings.findChildViewById(rootView, id);
      if (playerAlphaLayout == null) {
        break missingId;
      }

      id = R.id.playerAuthorTextView;
      TextView playerAuthorTextView = ViewBindings.findChildViewById(rootView, id);
      if (playerAuthorTextView == null) {
        break missingId;
      }

      id = R.id.playerBottomLayout;
      ConstraintLayout playerBottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (playerBottomLayout == null) {
        break missingId;
      }

      id = R.id.playerChapterTitleTextView;
      TextView playerChapterTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (playerChapterTitleTextView == null) {
        break missingId;
      }

      id = R.id.playerCompletedPercentTextView;
      TextView playerCompletedPercentTextView = ViewBindings.findChildViewById(rootView, id);
      if (playerCompletedPercentTextView == null) {
        break missingId;
      }

      // The root is cast here without a lookup. If rootView is not a ConstraintLayout this throws
      // ClassCastException, but only after the six lookups above have passed, so a missing earlier
      // view is reported first.
      ConstraintLayout playerContainerLayout = (ConstraintLayout) rootView;

      id = R.id.playerCoverImageView;
      ImageView playerCoverImageView = ViewBindings.findChildViewById(rootView, id);
      if (playerCoverImageView == null) {
        break missingId;
      }

      id = R.id.playerCurrentPositionTextView;
      TextView playerCurrentPositionTextView = ViewBindings.findChildViewById(rootView, id);
      if (playerCurrentPositionTextView == null) {
        break missingId;
      }

      id = R.id.playerDurationTextView;
      TextView playerDurationTextView = ViewBindings.findChildViewById(rootView, id);
      if (playerDurationTextView == null) {
        break missingId;
      }

      id = R.id.playerForwardButton;
      ImageButton playerForwardButton = ViewBindings.findChildViewById(rootView, id);
      if (playerForwardButton == null) {
        break missingId;
      }

      id = R.id.playerGuidelineBottom;
      Guideline playerGuidelineBottom = ViewBindings.findChildViewById(rootView, id);
      if (playerGuidelineBottom == null) {
        break missingId;
      }

      id = R.id.playerGuidelineEnd;
      Guideline playerGuidelineEnd = ViewBindings.findChildViewById(rootView, id);
      if (playerGuidelineEnd == null) {
        break missingId;
      }

      id = R.id.playerGuidelineStart;
      Guideline playerGuidelineStart = ViewBindings.findChildViewById(rootView, id);
      if (playerGuidelineStart == null) {
        break missingId;
      }

      id = R.id.playerMinimizeTextBtn;
      ImageView playerMinimizeTextBtn = ViewBindings.findChildViewById(rootView, id);
      if (playerMinimizeTextBtn == null) {
        break missingId;
      }

      id = R.id.playerOptionsButton;
      ImageView playerOptionsButton = ViewBindings.findChildViewById(rootView, id);
      if (playerOptionsButton == null) {
        break missingId;
      }

      id = R.id.playerPlayPauseButton;
      ImageButton playerPlayPauseButton = ViewBindings.findChildViewById(rootView, id);
      if (playerPlayPauseButton == null) {
        break missingId;
      }

      id = R.id.playerPlaybackSpeedButton;
      TextView playerPlaybackSpeedButton = ViewBindings.findChildViewById(rootView, id);
      if (playerPlaybackSpeedButton == null) {
        break missingId;
      }

      id = R.id.playerProgressBar;
      SeekBar playerProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (playerProgressBar == null) {
        break missingId;
      }

      id = R.id.playerRewindButton;
      ImageButton playerRewindButton = ViewBindings.findChildViewById(rootView, id);
      if (playerRewindButton == null) {
        break missingId;
      }

      id = R.id.playerShareButton;
      MediaRouteButton playerShareButton = ViewBindings.findChildViewById(rootView, id);
      if (playerShareButton == null) {
        break missingId;
      }

      id = R.id.playerSnoozeButton;
      ImageView playerSnoozeButton = ViewBindings.findChildViewById(rootView, id);
      if (playerSnoozeButton == null) {
        break missingId;
      }

      id = R.id.playerSnoozeTimeTextView;
      TextView playerSnoozeTimeTextView = ViewBindings.findChildViewById(rootView, id);
      if (playerSnoozeTimeTextView == null) {
        break missingId;
      }

      id = R.id.playerTitleTextView;
      TextView playerTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (playerTitleTextView == null) {
        break missingId;
      }

      id = R.id.playerViewTopGuideline;
      Guideline playerViewTopGuideline = ViewBindings.findChildViewById(rootView, id);
      if (playerViewTopGuideline == null) {
        break missingId;
      }

      // Reached only when every lookup returned non-null; rootView is cast again to supply the
      // private root field.
      return new IncludePlayerBinding((ConstraintLayout) rootView, playPauseButtonAnchorView,
          playerAlphaLayout, playerAuthorTextView, playerBottomLayout, playerChapterTitleTextView,
          playerCompletedPercentTextView, playerContainerLayout, playerCoverImageView,
          playerCurrentPositionTextView, playerDurationTextView, playerForwardButton,
          playerGuidelineBottom, playerGuidelineEnd, playerGuidelineStart, playerMinimizeTextBtn,
          playerOptionsButton, playerPlayPauseButton, playerPlaybackSpeedButton, playerProgressBar,
          playerRewindButton, playerShareButton, playerSnoozeButton, playerSnoozeTimeTextView,
          playerTitleTextView, playerViewTopGuideline);
    }
    // Turns the numeric id into its full resource name, in the package:type/entry form, so the
    // message names the view.
    String missingId = rootView.getResources().getResourceName(id);
    // Any missing view ends in this NullPointerException, and no partly built binding is returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
