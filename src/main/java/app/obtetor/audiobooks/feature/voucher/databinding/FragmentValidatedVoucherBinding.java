/*
 * Keeps typed references to the views of the validated-voucher layout. inflate builds the view
 * tree and passes the root to bind. bind looks up the two button views and the header and message
 * texts by id and takes the container from the root. Any lookup that finds nothing stops
 * construction with a NullPointerException that names the id.
 */
package app.obtetor.audiobooks.feature.voucher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.obtetor.audiobooks.feature.voucher.R;

/**
 * Views of R.layout.fragment_validated_voucher (the screen after a valid voucher for a user who is
 * not yet a subscriber). All fields are non-null once bind() returns.
 */
public final class FragmentValidatedVoucherBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView fragmentValidatedBtnTextView;

  @NonNull
  public final TextView fragmentValidatedLoginBtnTextView;

  /**
   * Not looked up: it is the root view itself, the object getRoot also returns.
   */
  @NonNull
  public final ConstraintLayout fragmentValidatedVoucherContainerLayout;

  @NonNull
  public final TextView fragmentValidatedVoucherHeaderTextView;

  @NonNull
  public final TextView fragmentValidatedVoucherMsgTextView;

  /**
   * Only bind calls this, once every view has been found.
   */
  private FragmentValidatedVoucherBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView fragmentValidatedBtnTextView,
      @NonNull TextView fragmentValidatedLoginBtnTextView,
      @NonNull ConstraintLayout fragmentValidatedVoucherContainerLayout,
      @NonNull TextView fragmentValidatedVoucherHeaderTextView,
      @NonNull TextView fragmentValidatedVoucherMsgTextView) {
    this.rootView = rootView;
    this.fragmentValidatedBtnTextView = fragmentValidatedBtnTextView;
    this.fragmentValidatedLoginBtnTextView = fragmentValidatedLoginBtnTextView;
    this.fragmentValidatedVoucherContainerLayout = fragmentValidatedVoucherContainerLayout;
    this.fragmentValidatedVoucherHeaderTextView = fragmentValidatedVoucherHeaderTextView;
    this.fragmentValidatedVoucherMsgTextView = fragmentValidatedVoucherMsgTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentValidatedVoucherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentValidatedVoucherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only supplies layout params here; attaching happens below, and only on
    // request.
    View root = inflater.inflate(R.layout.fragment_validated_voucher, parent, false);
    // A null parent with attachToParent set to true throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentValidatedVoucherBinding bind(@NonNull View rootView) {
    int id;
    // The first null lookup breaks out to the throw, with id still set to the view that was not
    // found. If the header and the message are both missing, only the header is named.
    missingId: {
      id = R.id.fragmentValidatedBtnTextView;
      TextView fragmentValidatedBtnTextView = ViewBindings.findChildViewById(rootView, id);
      if (fragmentValidatedBtnTextView == null) {
        break missingId;
      }

      id = R.id.fragmentValidatedLoginBtnTextView;
      TextView fragmentValidatedLoginBtnTextView = ViewBindings.findChildViewById(rootView, id);
      if (fragmentValidatedLoginBtnTextView == null) {
        break missingId;
      }

      // Taken by cast because findChildViewById looks only below the root; a root of another class
      // throws ClassCastException.
      ConstraintLayout fragmentValidatedVoucherContainerLayout = (ConstraintLayout) rootView;

      id = R.id.fragmentValidatedVoucherHeaderTextView;
      TextView fragmentValidatedVoucherHeaderTextView = ViewBindings.findChildViewById(rootView, id);
      if (fragmentValidatedVoucherHeaderTextView == null) {
        break missingId;
      }

      id = R.id.fragmentValidatedVoucherMsgTextView;
      TextView fragmentValidatedVoucherMsgTextView = ViewBindings.findChildViewById(rootView, id);
      if (fragmentValidatedVoucherMsgTextView == null) {
        break missingId;
      }

      // Reached only when all four lookups succeeded.
      return new FragmentValidatedVoucherBinding((ConstraintLayout) rootView, fragmentValidatedBtnTextView, fragmentValidatedLoginBtnTextView, fragmentValidatedVoucherContainerLayout, fragmentValidatedVoucherHeaderTextView, fragmentValidatedVoucherMsgTextView);
    }
    // Names the failed view through its resource name, read from the root's resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
