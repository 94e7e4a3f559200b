/*
 * Binds the contact-form layout R.layout.fragment_contact to one object holding its
 * ConstraintLayout root and fourteen required child views. Calling inflate creates the views and
 * hands them to bind. Calling bind with an existing root skips inflation and performs only the
 * lookups. bind resolves each child by id, fails fast on the first one it cannot find, and
 * otherwise passes all of them to the private constructor. The resulting instance is read-only:
 * callers reach the form's name, email, MSISDN and message inputs, its toolbar and its send button
 * through the public final fields.
 */
package app.obtetor.audiobooks.feature.contact.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.obtetor.audiobooks.feature.contact.R;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * The field set mirrors the ids looked up in bind one for one, and the constructor's parameter
 * order must match the argument order used there.
 */
public final class FragmentContactBinding implements ViewBinding {
  /**
   * Returned by getRoot, and typed as ConstraintLayout because bind casts the root to that type
   * before storing it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout contactContentLayout;

  @NonNull
  public final TextInputEditText contactEmailEditText;

  @NonNull
  public final TextInputLayout contactEmailTextInputLayout;

  @NonNull
  public final ImageView contactFragmentToolbarBackArrowImageView;

  @NonNull
  public final AppCompatTextView contactFragmentToolbarTitleTextView;

  @NonNull
  public final TextView contactHeaderTextView;

  @NonNull
  public final TextInputEditText contactMessageEditText;

  @NonNull
  public final TextInputLayout contactMessageTextInputLayout;

  @NonNull
  public final TextInputEditText contactMsisdnEditText;

  @NonNull
  public final TextInputLayout contactMsisdnTextInputLayout;

  @NonNull
  public final TextInputEditText contactNameEditText;

  @NonNull
  public final TextInputLayout contactNameTextInputLayout;

  @NonNull
  public final TextView contactSendMessageBtnTextView;

  @NonNull
  public final ScrollView nestedScrollView;

  /**
   * Callers cannot construct this directly. bind guarantees that each argument was found in the
   * layout and is non-null.
   */
  private FragmentContactBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contactContentLayout,
      @NonNull TextInputEditText contactEmailEditText,
      @NonNull TextInputLayout contactEmailTextInputLayout,
      @NonNull ImageView contactFragmentToolbarBackArrowImageView,
      @NonNull AppCompatTextView contactFragmentToolbarTitleTextView,
      @NonNull TextView contactHeaderTextView,
      @NonNull TextInputEditText contactMessageEditText,
      @NonNull TextInputLayout contactMessageTextInputLayout,
      @NonNull TextInputEditText contactMsisdnEditText,
      @NonNull TextInputLayout contactMsisdnTextInputLayout,
      @NonNull TextInputEditText contactNameEditText,
      @NonNull TextInputLayout contactNameTextInputLayout,
      @NonNull TextView contactSendMessageBtnTextView, @NonNull ScrollView nestedScrollView) {
    this.rootView = rootView;
    this.contactContentLayout = contactContentLayout;
    this.contactEmailEditText = contactEmailEditText;
    this.contactEmailTextInputLayout = contactEmailTextInputLayout;
    this.contactFragmentToolbarBackArrowImageView = contactFragmentToolbarBackArrowImageView;
    this.contactFragmentToolbarTitleTextView = contactFragmentToolbarTitleTextView;
    this.contactHeaderTextView = contactHeaderTextView;
    this.contactMessageEditText = contactMessageEditText;
    this.contactMessageTextInputLayout = contactMessageTextInputLayout;
    this.contactMsisdnEditText = contactMsisdnEditText;
    this.contactMsisdnTextInputLayout = contactMsisdnTextInputLayout;
    this.contactNameEditText = contactNameEditText;
    this.contactNameTextInputLayout = contactNameTextInputLayout;
    this.contactSendMessageBtnTextView = contactSendMessageBtnTextView;
    this.nestedScrollView = nestedScrollView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentContactBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent, leaving the caller to attach the returned root
    // wherever it is needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told never to attach, so it returns the layout root itself. The parent only
    // supplies layout params, and the optional attach below is done with addView instead, which
    // needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_contact, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate overloads finish here, so a layout missing any required view fails at inflate
    // time, not later on first use.
    return bind(root);
  }

  @NonNull
  public static FragmentContactBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block lets any failed lookup jump straight to the error code below. Because id
    // is assigned right before each search, it always identifies the view that caused the jump.
    missingId: {
      id = R.id.contactContentLayout;
      // findChildViewById searches beneath rootView and returns null if no view carries this id.
      // Each later lookup repeats that pattern for one more required view.
      ConstraintLayout contactContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contactContentLayout == null) {
        break missingId;
      }

      id = R.id.contactEmailEditText;
      TextInputEditText contactEmailEditText = ViewBindings.findChildViewById(rootView, id);
      if (contactEmailEditText == null) {
        break missingId;
      }

      id = R.id.contactEmailTextInputLayout;
      TextInputLayout contactEmailTextInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (contactEmailTextInputLayout == null) {
        break missingId;
      }

      id = R.id.contactFragmentToolbarBackArrowImageView;
      ImageView contactFragmentToolbarBackArrowImageView = ViewBindings.findChildViewById(rootView, id);
      if (contactFragmentToolbarBackArrowImageView == null) {
        break missingId;
      }

      id = R.id.contactFragmentToolbarTitleTextView;
      AppCompatTextView contactFragmentToolbarTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (contactFragmentToolbarTitleTextView == null) {
        break missingId;
      }

      id = R.id.contactHeaderTextView;
      TextView contactHeaderTextView = ViewBindings.findChildViewById(rootView, id);
      if (contactHeaderTextView == null) {
        break missingId;
      }

      id = R.id.contactMessageEditText;
      TextInputEditText contactMessageEditText = ViewBindings.findChildViewById(rootView, id);
      if (contactMessageEditText == null) {
        break missingId;
      }

      id = R.id.contactMessageTextInputLayout;
      TextInputLayout contactMessageTextInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (contactMessageTextInputLayout == null) {
        break missingId;
      }

      id = R.id.contactMsisdnEditText;
      TextInputEditText contactMsisdnEditText = ViewBindings.findChildViewById(rootView, id);
      if (contactMsisdnEditText == null) {
        break missingId;
      }

      id = R.id.contactMsisdnTextInputLayout;
      TextInputLayout contactMsisdnTextInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (contactMsisdnTextInputLayout == null) {
        break missingId;
      }

      id = R.id.contactNameEditText;
      TextInputEditText contactNameEditText = ViewBindings.findChildViewById(rootView, id);
      if (contactNameEditText == null) {
        break missingId;
      }

      id = R.id.contactNameTextInputLayout;
      TextInputLayout contactNameTextInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (contactNameTextInputLayout == null) {
        break missingId;
      }

      id = R.id.contactSendMessageBtnTextView;
      TextView contactSendMessageBtnTextView = ViewBindings.findChildViewById(rootView, id);
      if (contactSendMessageBtnTextView == null) {
        break missingId;
      }

      id = R.id.nestedScrollView;
      ScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      // The root must itself be a ConstraintLayout, or this cast throws ClassCastException instead
      // of the missing-view exception.
      return new FragmentContactBinding((ConstraintLayout) rootView, contactContentLayout,
          contactEmailEditText, contactEmailTextInputLayout,
          contactFragmentToolbarBackArrowImageView, contactFragmentToolbarTitleTextView,
          contactHeaderTextView, contactMessageEditText, contactMessageTextInputLayout,
          contactMsisdnEditText, contactMsisdnTextInputLayout, contactNameEditText,
          contactNameTextInputLayout, contactSendMessageBtnTextView, nestedScrollView);
    }
    // Only the first missing id is reported, because lookups stop at the first null. For example,
    // if contactMessageEditText were absent, the email fields would already have been found, and
    // the message would name R.id.contactMessageEditText by its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
