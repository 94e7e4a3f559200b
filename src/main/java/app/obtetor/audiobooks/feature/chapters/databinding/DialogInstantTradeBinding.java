/*
 * Gives typed access to the instant-trade dialog, whose root is a NestedScrollView holding
 * eighteen child views reached through public final fields. Either inflate overload inflates
 * R.layout.dialog_instant_trade and forwards the root to bind, which can also be called on a view
 * inflated elsewhere. bind looks up every child by ID before calling the private constructor, so a
 * returned binding never holds a missing child. All lookups fail through one shared exception path
 * that names the first absent ID. The fields are set once, so they reflect the hierarchy as it was
 * when bind ran.
 */
package app.obtetor.audiobooks.feature.chapters.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.obtetor.audiobooks.feature.chapters.R;

import io.alterac.blurkit.BlurLayout;

public final class DialogInstantTradeBinding implements ViewBinding {
  /**
   * Typed as NestedScrollView because bind casts the root to that class; getRoot returns it with
   * that narrower type instead of plain View.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ConstraintLayout dialogInstantTradeActionLayout;

  @NonNull
  public final BlurLayout dialogInstantTradeBlurLayout;

  @NonNull
  public final ImageView dialogInstantTradeCloseImageView;

  @NonNull
  public final TextView dialogInstantTradeConfirmTradeBtnTextView;

  @NonNull
  public final ConstraintLayout dialogInstantTradeContainerLayout;

  @NonNull
  public final ConstraintLayout dialogInstantTradeCoverLayout;

  /**
   * This guideline and instantTradeGuideline below are separate views with separate IDs, each
   * matched to its own lookup in bind.
   */
  @NonNull
  public final Guideline dialogInstantTradeGuideline;

  @NonNull
  public final TextView dialogInstantTradeMsgTextView;

  @NonNull
  public final TextView dialogInstantTradeStartListenBtnTextView;

  @NonNull
  public final TextView dialogInstantTradeTitleTextView;

  /**
   * Declared as plain View, so callers get only View methods on it; any view class under this ID
   * satisfies bind.
   */
  @NonNull
  public final View dialogInstantTradeView;

  @NonNull
  public final TextView instantTradeAuthorInfoTextView;

  @NonNull
  public final ImageView instantTradeCoverImageView;

  @NonNull
  public final ProgressBar instantTradeCoverProgressBar;

  @NonNull
  public final Guideline instantTradeGuideline;

  @NonNull
  public final CardView instantTradeImageCardView;

  @NonNull
  public final LinearLayout instantTradeInfoContainer;

  @NonNull
  public final TextView instantTradeTitleTextView;

  /**
   * Private, so instances come only from bind, which supplies a found view for every parameter in
   * the order the fields are declared.
   */
  private DialogInstantTradeBinding(@NonNull NestedScrollView rootView,
      @NonNull ConstraintLayout dialogInstantTradeActionLayout,
      @NonNull BlurLayout dialogInstantTradeBlurLayout,
      @NonNull ImageView dialogInstantTradeCloseImageView,
      @NonNull TextView dialogInstantTradeConfirmTradeBtnTextView,
      @NonNull ConstraintLayout dialogInstantTradeContainerLayout,
      @NonNull ConstraintLayout dialogInstantTradeCoverLayout,
      @NonNull Guideline dialogInstantTradeGuideline,
      @NonNull TextView dialogInstantTradeMsgTextView,
      @NonNull TextView dialogInstantTradeStartListenBtnTextView,
      @NonNull TextView dialogInstantTradeTitleTextView, @NonNull View dialogInstantTradeView,
      @NonNull TextView instantTradeAuthorInfoTextView,
      @NonNull ImageView instantTradeCoverImageView,
      @NonNull ProgressBar instantTradeCoverProgressBar, @NonNull Guideline instantTradeGuideline,
      @NonNull CardView instantTradeImageCardView, @NonNull LinearLayout instantTradeInfoContainer,
      @NonNull TextView instantTradeTitleTextView) {
    this.rootView = rootView;
    this.dialogInstantTradeActionLayout = dialogInstantTradeActionLayout;
    this.dialogInstantTradeBlurLayout = dialogInstantTradeBlurLayout;
    this.dialogInstantTradeCloseImageView = dialogInstantTradeCloseImageView;
    this.dialogInstantTradeConfirmTradeBtnTextView = dialogInstantTradeConfirmTradeBtnTextView;
    this.dialogInstantTradeContainerLayout = dialogInstantTradeContainerLayout;
    this.dialogInstantTradeCoverLayout = dialogInstantTradeCoverLayout;
    this.dialogInstantTradeGuideline = dialogInstantTradeGuideline;
    this.dialogInstantTradeMsgTextView = dialogInstantTradeMsgTextView;
    this.dialogInstantTradeStartListenBtnTextView = dialogInstantTradeStartListenBtnTextView;
    this.dialogInstantTradeTitleTextView = dialogInstantTradeTitleTextView;
    this.dialogInstantTradeView = dialogInstantTradeView;
    this.instantTradeAuthorInfoTextView = instantTradeAuthorInfoTextView;
    this.instantTradeCoverImageView = instantTradeCoverImageView;
    this.instantTradeCoverProgressBar = instantTradeCoverProgressBar;
    this.instantTradeGuideline = instantTradeGuideline;
    this.instantTradeImageCardView = instantTradeImageCardView;
    this.instantTradeInfoContainer = instantTradeInfoContainer;
    this.instantTradeTitleTextView = instantTradeTitleTextView;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogInstantTradeBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and no attachment: the root comes back detached, with no layout params taken
    // from any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogInstantTradeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params for parent
    // without attaching the root. With attachToParent true, parent must be non-null or addView
    // throws NullPointerException.
    View root = inflater.inflate(R.layout.dialog_instant_trade, parent, false);
    if (attachToParent) {
      // Attachment happens only after inflation, and bind then runs on the same root whether or
      // not it was added.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogInstantTradeBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its resource name.
    int id;
    // A break leaves this labelled block, skipping the return and reaching the throw with id still
    // holding the ID that failed. If, say, instantTradeCoverProgressBar is absent, the thirteen
    // lookups before it have succeeded, the four after it never run, and that ID is the one
    // reported. The lookup order therefore decides which ID is named when several are missing.
    missingId: {
      id = R.id.dialogInstantTradeActionLayout;
      ConstraintLayout dialogInstantTradeActionLayout = ViewBindings.findChildViewById(rootView, id);
      if (dialogInstantTradeActionLayout == null) {
        break missingId;
      }

      id = R.id.dialogInstantTradeBlurLayout;
      // BlurLayout comes from the io.alterac.blurkit library. A view of another class under this
      // ID fails with ClassCastException at this assignment, not with the missing-view message.
      BlurLayout dialogInstantTradeBlurLayout = ViewBindings.findChildViewById(rootView, id);
      if (dialogInstantTradeBlurLayout == null) {
        break missingId;
      }

      id = R.id.dialogInstantTradeCloseImageView;
      ImageView dialogInstantTradeCloseImageView = ViewBindings.findChildViewById(rootView, id);
      if (dialogInstantTradeCloseImageView == null) {
        break missingId;
      }

      id = R.id.dialogInstantTradeConfirmTradeBtnTextView;
      TextView dialogInstantTradeConfirmTradeBtnTextView = ViewBindings.findChildViewById(rootView, id);
      if (dialogInstantTradeConfirmTradeBtnTextView == null) {
        break missingId;
      }

      id = R.id.dialogInstantTradeContainerLayout;
      ConstraintLayout dialogInstantTradeContainerLayout = ViewBindings.findChildViewById(rootView, id);
      if (dialogInstantTradeContainerLayout == null) {
        break missingId;
      }

      id = R.id.dialogInstantTradeCoverLayout;
      ConstraintLayout dialogInstantTradeCoverLayout = ViewBindings.findChildViewById(rootView, id);
      if (dialogInstantTradeCoverLayout == null) {
        break missingId;
      }

      id = R.id.dialogInstantTradeGuideline;
      Guideline dialogInstantTradeGuideline = ViewBindings.findChildViewById(rootView, id);
      if (dialogInstantTradeGuideline == null) {
        break missingId;
      }

      id = R.id.dialogInstantTradeMsgTextView;
      TextView dialogInstantTradeMsgTextView = ViewBindings.findChildViewById(rootView, id);
      if (dialogInstantTradeMsgTextView == null) {
        break missingId;
      }

      id = R.id.dialogInstantTradeStartListenBtnTextView;
      TextView dialogInstantTradeStartListenBtnTextView = ViewBindings.findChildViewById(rootView, id);
      if (dialogInstantTradeStartListenBtnTextView == null) {
        break missingId;
      }

      id = R.id.dialogInstantTradeTitleTextView;
      TextView dialogInstantTradeTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (dialogInstantTradeTitleTextView == null) {
        break missingId;
      }

      // Typed as View, this lookup can fail only through absence, never through a class mismatch.
      id = R.id.dialogInstantTradeView;
      View dialogInstantTradeView = ViewBindings.findChildViewById(rootView, id);
      if (dialogInstantTradeView == null) {
        break missingId;
      }

      id = R.id.instantTradeAuthorInfoTextView;
      TextView instantTradeAuthorInfoTextView = ViewBindings.findChildViewById(rootView, id);
      if (instantTradeAuthorInfoTextView == null) {
        break missingId;
      }

      id = R.id.instantTradeCoverImageView;
      ImageView instantTradeCoverImageView = ViewBindings.findChildViewById(rootView, id);
      if (instantTradeCoverImageView == null) {
        break missingId;
      }

      id = R.id.instantTradeCoverProgressBar;
      ProgressBar instantTradeCoverProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (instantTradeCoverProgressBar == null) {
        break missingId;
      }

      id = R.id.instantTradeGuideline;
      Guideline instantTradeGuideline = ViewBindings.findChildViewById(rootView, id);
      if (instantTradeGuideline == null) {
        break missingId;
      }

      id = R.id.instantTradeImageCardView;
      CardView instantTradeImageCardView = ViewBindings.findChildViewById(rootView, id);
      if (instantTradeImageCardView == null) {
        break missingId;
      }

      id = R.id.instantTradeInfoContainer;
      LinearLayout instantTradeInfoContainer = ViewBindings.findChildViewById(rootView, id);
      if (instantTradeInfoContainer == null) {
        break missingId;
      }

      id = R.id.instantTradeTitleTextView;
      TextView instantTradeTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (instantTradeTitleTextView == null) {
        break missingId;
      }

      // The root must be a NestedScrollView; any other class throws ClassCastException here even
      // after all eighteen children were found.
      return new DialogInstantTradeBinding((NestedScrollView) rootView,
          dialogInstantTradeActionLayout, dialogInstantTradeBlurLayout,
          dialogInstantTradeCloseImageView, dialogInstantTradeConfirmTradeBtnTextView,
          dialogInstantTradeContainerLayout, dialogInstantTradeCoverLayout,
          dialogInstantTradeGuideline, dialogInstantTradeMsgTextView,
          dialogInstantTradeStartListenBtnTextView, dialogInstantTradeTitleTextView,
          dialogInstantTradeView, instantTradeAuthorInfoTextView, instantTradeCoverImageView,
          instantTradeCoverProgressBar, instantTradeGuideline, instantTradeImageCardView,
          instantTradeInfoContainer, instantTradeTitleTextView);
    }
    // getResourceName gives the package:type/entry form, so the message shows the ID's name
    // instead of its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
