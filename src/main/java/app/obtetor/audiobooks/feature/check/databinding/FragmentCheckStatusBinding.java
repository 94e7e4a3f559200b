/*
 * Wraps an inflated check-status layout and keeps typed references to its root ConstraintLayout
 * and twelve required child views. Callers get an instance either from inflate, which builds the
 * view tree from R.layout.fragment_check_status and then calls bind, or by passing an already
 * inflated root to bind directly. bind looks up every child by id, and the constructor only ever
 * receives views it has already found. Once built, the object only hands out references and keeps
 * no other state, so it stays valid as long as the view tree it was bound to.
 */
package app.obtetor.audiobooks.feature.check.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.obtetor.audiobooks.feature.check.R;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Every public field is final and set once by the private constructor, so a binding always refers
 * to the same views it was created with.
 */
public final class FragmentCheckStatusBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, so the ViewBinding contract has one accessor
   * for the tree's top view.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView fragmentCheckStatusAdvanceBtnTextView;

  @NonNull
  public final ImageView fragmentCheckStatusBackArrowImageView;

  @NonNull
  public final ConstraintLayout fragmentCheckStatusContainerLayout;

  @NonNull
  public final TextInputEditText fragmentCheckStatusCpfEditText;

  @NonNull
  public final TextInputLayout fragmentCheckStatusCpfInputLayout;

  @NonNull
  public final TextView fragmentCheckStatusHeaderTextView;

  @NonNull
  public final TextInputEditText fragmentCheckStatusMsisdnEditText;

  @NonNull
  public final TextInputLayout fragmentCheckStatusMsisdnInputLayout;

  @NonNull
  public final ScrollView fragmentCheckStatusScrollView;

  @NonNull
  public final RelativeLayout fragmentCheckStatusToolbarLayout;

  @NonNull
  public final AppCompatTextView fragmentCheckStatusToolbarTextView;

  @NonNull
  public final TextView fragmentCheckStatusWhyInsertNumberBtnTextView;

  /**
   * Private so the only route in is bind, which has already rejected any null view before calling
   * this.
   */
  private FragmentCheckStatusBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView fragmentCheckStatusAdvanceBtnTextView,
      @NonNull ImageView fragmentCheckStatusBackArrowImageView,
      @NonNull ConstraintLayout fragmentCheckStatusContainerLayout,
      @NonNull TextInputEditText fragmentCheckStatusCpfEditText,
      @NonNull TextInputLayout fragmentCheckStatusCpfInputLayout,
      @NonNull TextView fragmentCheckStatusHeaderTextView,
      @NonNull TextInputEditText fragmentCheckStatusMsisdnEditText,
      @NonNull TextInputLayout fragmentCheckStatusMsisdnInputLayout,
      @NonNull ScrollView fragmentCheckStatusScrollView,
      @NonNull RelativeLayout fragmentCheckStatusToolbarLayout,
      @NonNull AppCompatTextView fragmentCheckStatusToolbarTextView,
      @NonNull TextView fragmentCheckStatusWhyInsertNumberBtnTextView) {
    this.rootView = rootView;
    this.fragmentCheckStatusAdvanceBtnTextView = fragmentCheckStatusAdvanceBtnTextView;
    this.fragmentCheckStatusBackArrowImageView = fragmentCheckStatusBackArrowImageView;
    this.fragmentCheckStatusContainerLayout = fragmentCheckStatusContainerLayout;
    this.fragmentCheckStatusCpfEditText = fragmentCheckStatusCpfEditText;
    this.fragmentCheckStatusCpfInputLayout = fragmentCheckStatusCpfInputLayout;
    this.fragmentCheckStatusHeaderTextView = fragmentCheckStatusHeaderTextView;
    this.fragmentCheckStatusMsisdnEditText = fragmentCheckStatusMsisdnEditText;
    this.fragmentCheckStatusMsisdnInputLayout = fragmentCheckStatusMsisdnInputLayout;
    this.fragmentCheckStatusScrollView = fragmentCheckStatusScrollView;
    this.fragmentCheckStatusToolbarLayout = fragmentCheckStatusToolbarLayout;
    this.fragmentCheckStatusToolbarTextView = fragmentCheckStatusToolbarTextView;
    this.fragmentCheckStatusWhyInsertNumberBtnTextView = fragmentCheckStatusWhyInsertNumberBtnTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCheckStatusBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attach, so the returned root stands alone and the caller must add it
    // to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCheckStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so that LayoutInflater returns the layout's own root
    // rather than the parent. The parent is still passed so the root can get layout params from
    // it. Attaching is then done by hand, which means attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_check_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Whichever inflate path ran, the views are resolved by the same lookup in bind.
    return bind(root);
  }

  @NonNull
  public static FragmentCheckStatusBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is written before each lookup, so when a lookup fails and breaks out of this block, id
    // still holds the id that was not found. The only way to succeed is the return at the end of
    // the block, so falling out of it always means failure.
    missingId: {
      id = R.id.fragmentCheckStatusAdvanceBtnTextView;
      // ViewBindings.findChildViewById searches the views under rootView for the id and returns
      // null when none matches. That null is what triggers the break.
      TextView fragmentCheckStatusAdvanceBtnTextView = ViewBindings.findChildViewById(rootView, id);
      if (fragmentCheckStatusAdvanceBtnTextView == null) {
        break missingId;
      }

      id = R.id.fragmentCheckStatusBackArrowImageView;
      ImageView fragmentCheckStatusBackArrowImageView = ViewBindings.findChildViewById(rootView, id);
      if (fragmentCheckStatusBackArrowImageView == null) {
        break missingId;
      }

      id = R.id.fragmentCheckStatusContainerLayout;
      ConstraintLayout fragmentCheckStatusContainerLayout = ViewBindings.findChildViewById(rootView, id);
      if (fragmentCheckStatusContainerLayout == null) {
        break missingId;
      }

      id = R.id.fragmentCheckStatusCpfEditText;
      TextInputEditText fragmentCheckStatusCpfEditText = ViewBindings.findChildViewById(rootView, id);
      if (fragmentCheckStatusCpfEditText == null) {
        break missingId;
      }

      id = R.id.fragmentCheckStatusCpfInputLayout;
      TextInputLayout fragmentCheckStatusCpfInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (fragmentCheckStatusCpfInputLayout == null) {
        break missingId;
      }

      id = R.id.fragmentCheckStatusHeaderTextView;
      TextView fragmentCheckStatusHeaderTextView = ViewBindings.findChildViewById(rootView, id);
      if (fragmentCheckStatusHeaderTextView == null) {
        break missingId;
      }

      id = R.id.fragmentCheckStatusMsisdnEditText;
      TextInputEditText fragmentCheckStatusMsisdnEditText = ViewBindings.findChildViewById(rootView, id);
      if (fragmentCheckStatusMsisdnEditText == null) {
        break missingId;
      }

      id = R.id.fragmentCheckStatusMsisdnInputLayout;
      TextInputLayout fragmentCheckStatusMsisdnInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (fragmentCheckStatusMsisdnInputLayout == null) {
        break missingId;
      }

      id = R.id.fragmentCheckStatusScrollView;
      ScrollView fragmentCheckStatusScrollView = ViewBindings.findChildViewById(rootView, id);
      if (fragmentCheckStatusScrollView == null) {
        break missingId;
      }

      id = R.id.fragmentCheckStatusToolbarLayout;
      RelativeLayout fragmentCheckStatusToolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (fragmentCheckStatusToolbarLayout == null) {
        break missingId;
      }

      id = R.id.fragmentCheckStatusToolbarTextView;
      AppCompatTextView fragmentCheckStatusToolbarTextView = ViewBindings.findChildViewById(rootView, id);
      if (fragmentCheckStatusToolbarTextView == null) {
        break missingId;
      }

      id = R.id.fragmentCheckStatusWhyInsertNumberBtnTextView;
      TextView fragmentCheckStatusWhyInsertNumberBtnTextView = ViewBindings.findChildViewById(rootView, id);
      if (fragmentCheckStatusWhyInsertNumberBtnTextView == null) {
        break missingId;
      }

      // The cast requires the inflated root itself to be a ConstraintLayout, and a layout with a
      // different root type would throw ClassCastException here rather than the missing-view
      // error.
      return new FragmentCheckStatusBinding((ConstraintLayout) rootView,
          fragmentCheckStatusAdvanceBtnTextView, fragmentCheckStatusBackArrowImageView,
          fragmentCheckStatusContainerLayout, fragmentCheckStatusCpfEditText,
          fragmentCheckStatusCpfInputLayout, fragmentCheckStatusHeaderTextView,
          fragmentCheckStatusMsisdnEditText, fragmentCheckStatusMsisdnInputLayout,
          fragmentCheckStatusScrollView, fragmentCheckStatusToolbarLayout,
          fragmentCheckStatusToolbarTextView, fragmentCheckStatusWhyInsertNumberBtnTextView);
    }
    // Lookups run in the order written and stop at the first gap, so only one missing view is
    // reported. For example, if the CPF edit text is absent, id still equals
    // R.id.fragmentCheckStatusCpfEditText and the message ends with that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
