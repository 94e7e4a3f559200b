/*
 * Inflates the fragment_not_logged_account layout or wraps a given root. It exposes seven child
 * views found by id, plus the ConstraintLayout root under a second name, notLoggedContainer. Every
 * inflate path goes through bind, and bind is the only caller of the private constructor, so each
 * instance has every field set. bind checks the seven lookups in order and throws on the first
 * miss; the root cast comes only after all of them succeed.
 */
package app.obtetor.audiobooks.feature.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.obtetor.audiobooks.feature.account.R;

public final class FragmentNotLoggedAccountBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same object as notLoggedContainer.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView notLoggedAccountFragmentEnterBtnTextView;

  @NonNull
  public final ImageView notLoggedAccountFragmentHeaderImageView;

  @NonNull
  public final TextView notLoggedAccountFragmentHeaderTextView;

  @NonNull
  public final TextView notLoggedAccountFragmentInsertVoucherLabelTextView;

  @NonNull
  public final LinearLayout notLoggedAccountFragmentInsertVoucherLayout;

  @NonNull
  public final TextView notLoggedAccountFragmentInsertVoucherUnderlineLabelTextView;

  @NonNull
  public final TextView notLoggedAccountFragmentRegisterBtnTextView;

  /**
   * Not looked up by id: bind takes it from the root itself, so it and rootView always refer to
   * the same view.
   */
  @NonNull
  public final ConstraintLayout notLoggedContainer;

  /**
   * Private and reached only from bind, once all seven lookups have returned views.
   */
  private FragmentNotLoggedAccountBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView notLoggedAccountFragmentEnterBtnTextView,
      @NonNull ImageView notLoggedAccountFragmentHeaderImageView,
      @NonNull TextView notLoggedAccountFragmentHeaderTextView,
      @NonNull TextView notLoggedAccountFragmentInsertVoucherLabelTextView,
      @NonNull LinearLayout notLoggedAccountFragmentInsertVoucherLayout,
      @NonNull TextView notLoggedAccountFragmentInsertVoucherUnderlineLabelTextView,
      @NonNull TextView notLoggedAccountFragmentRegisterBtnTextView,
      @NonNull ConstraintLayout notLoggedContainer) {
    this.rootView = rootView;
    this.notLoggedAccountFragmentEnterBtnTextView = notLoggedAccountFragmentEnterBtnTextView;
    this.notLoggedAccountFragmentHeaderImageView = notLoggedAccountFragmentHeaderImageView;
    this.notLoggedAccountFragmentHeaderTextView = notLoggedAccountFragmentHeaderTextView;
    this.notLoggedAccountFragmentInsertVoucherLabelTextView = notLoggedAccountFragmentInsertVoucherLabelTextView;
    this.notLoggedAccountFragmentInsertVoucherLayout = notLoggedAccountFragmentInsertVoucherLayout;
    this.notLoggedAccountFragmentInsertVoucherUnderlineLabelTextView = notLoggedAccountFragmentInsertVoucherUnderlineLabelTextView;
    this.notLoggedAccountFragmentRegisterBtnTextView = notLoggedAccountFragmentRegisterBtnTextView;
    this.notLoggedContainer = notLoggedContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNotLoggedAccountBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor given parent layout params here.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNotLoggedAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so that a non-null parent can supply layout params; the addView below
    // attaches only when asked.
    View root = inflater.inflate(R.layout.fragment_not_logged_account, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws a NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNotLoggedAccountBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A break from this block carries the id of the missing view to the error path below.
    missingId: {
      // Each id is stored before its lookup so the exception can name the failing view; lookups
      // stop at the first null.
      id = R.id.notLoggedAccountFragmentEnterBtnTextView;
      TextView notLoggedAccountFragmentEnterBtnTextView = ViewBindings.findChildViewById(rootView, id);
      if (notLoggedAccountFragmentEnterBtnTextView == null) {
        break missingId;
      }

      id = R.id.notLoggedAccountFragmentHeaderImageView;
      ImageView notLoggedAccountFragmentHeaderImageView = ViewBindings.findChildViewById(rootView, id);
      if (notLoggedAccountFragmentHeaderImageView == null) {
        break missingId;
      }

      id = R.id.notLoggedAccountFragmentHeaderTextView;
      TextView notLoggedAccountFragmentHeaderTextView = ViewBindings.findChildViewById(rootView, id);
      if (notLoggedAccountFragmentHeaderTextView == null) {
        break missingId;
      }

      id = R.id.notLoggedAccountFragmentInsertVoucherLabelTextView;
      TextView notLoggedAccountFragmentInsertVoucherLabelTextView = ViewBindings.findChildViewById(rootView, id);
      if (notLoggedAccountFragmentInsertVoucherLabelTextView == null) {
        break missingId;
      }

      id = R.id.notLoggedAccountFragmentInsertVoucherLayout;
      LinearLayout notLoggedAccountFragmentInsertVoucherLayout = ViewBindings.findChildViewById(rootView, id);
      if (notLoggedAccountFragmentInsertVoucherLayout == null) {
        break missingId;
      }

      id = R.id.notLoggedAccountFragmentInsertVoucherUnderlineLabelTextView;
      TextView notLoggedAccountFragmentInsertVoucherUnderlineLabelTextView = ViewBindings.findChildViewById(rootView, id);
      if (notLoggedAccountFragmentInsertVoucherUnderlineLabelTextView == null) {
        break missingId;
      }

      id = R.id.notLoggedAccountFragmentRegisterBtnTextView;
      TextView notLoggedAccountFragmentRegisterBtnTextView = ViewBindings.findChildViewById(rootView, id);
      if (notLoggedAccountFragmentRegisterBtnTextView == null) {
        break missingId;
      }

      // Cast only after every lookup succeeded, so a missing view is reported before a wrong root
      // type would raise ClassCastException.
      ConstraintLayout notLoggedContainer = (ConstraintLayout) rootView;

      return new FragmentNotLoggedAccountBinding((ConstraintLayout) rootView,
          notLoggedAccountFragmentEnterBtnTextView, notLoggedAccountFragmentHeaderImageView,
          notLoggedAccountFragmentHeaderTextView, notLoggedAccountFragmentInsertVoucherLabelTextView,
          notLoggedAccountFragmentInsertVoucherLayout,
          notLoggedAccountFragmentInsertVoucherUnderlineLabelTextView,
          notLoggedAccountFragmentRegisterBtnTextView, notLoggedContainer);
    }
    // Resolves the id to its resource name for the message. For example, a layout without
    // notLoggedAccountFragmentRegisterBtnTextView fails here, naming that entry after the six
    // earlier views were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
