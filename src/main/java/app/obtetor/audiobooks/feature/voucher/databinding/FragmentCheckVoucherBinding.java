/*
 * Wraps the fragment_check_voucher layout, whose root is a ConstraintLayout, giving typed final
 * references to nine required views, among them a Material TextInputLayout and its
 * TextInputEditText. Each inflate overload inflates the layout and passes the root to bind, which
 * may also wrap a root inflated elsewhere. bind looks up every child by id and calls the private
 * constructor only when all were found, so no field of a returned binding is null. The first id
 * that cannot be found is reported in a NullPointerException.
 */
package app.obtetor.audiobooks.feature.voucher.databinding;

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

import app.obtetor.audiobooks.feature.voucher.R;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class FragmentCheckVoucherBinding implements ViewBinding {
  /**
   * Private; getRoot returns it typed as ConstraintLayout. It is a different view from
   * fragmentCheckVoucherContentLayout, which is a child found by id.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Final, set once by the constructor and non-null on any binding that bind returns; the same
   * holds for every public field below.
   */
  @NonNull
  public final ImageView fragmentCheckVoucherBackArrowImageView;

  @NonNull
  public final TextView fragmentCheckVoucherBtnTextView;

  @NonNull
  public final ConstraintLayout fragmentCheckVoucherContentLayout;

  /**
   * Typed as the Material TextInputEditText rather than a plain EditText, so callers get its own
   * API without a cast; bind looks it up separately from its TextInputLayout, so each needs its
   * own id.
   */
  @NonNull
  public final TextInputEditText fragmentCheckVoucherEditText;

  @NonNull
  public final TextView fragmentCheckVoucherHeaderTextView;

  @NonNull
  public final ScrollView fragmentCheckVoucherScrollView;

  @NonNull
  public final TextInputLayout fragmentCheckVoucherTextLayout;

  @NonNull
  public final RelativeLayout fragmentCheckVoucherToolbarLayout;

  @NonNull
  public final AppCompatTextView fragmentCheckVoucherToolbarTextView;

  /**
   * Only bind calls this, after all nine lookups have succeeded.
   */
  private FragmentCheckVoucherBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView fragmentCheckVoucherBackArrowImageView,
      @NonNull TextView fragmentCheckVoucherBtnTextView,
      @NonNull ConstraintLayout fragmentCheckVoucherContentLayout,
      @NonNull TextInputEditText fragmentCheckVoucherEditText,
      @NonNull TextView fragmentCheckVoucherHeaderTextView,
      @NonNull ScrollView fragmentCheckVoucherScrollView,
      @NonNull TextInputLayout fragmentCheckVoucherTextLayout,
      @NonNull RelativeLayout fragmentCheckVoucherToolbarLayout,
      @NonNull AppCompatTextView fragmentCheckVoucherToolbarTextView) {
    this.rootView = rootView;
    this.fragmentCheckVoucherBackArrowImageView = fragmentCheckVoucherBackArrowImageView;
    this.fragmentCheckVoucherBtnTextView = fragmentCheckVoucherBtnTextView;
    this.fragmentCheckVoucherContentLayout = fragmentCheckVoucherContentLayout;
    this.fragmentCheckVoucherEditText = fragmentCheckVoucherEditText;
    this.fragmentCheckVoucherHeaderTextView = fragmentCheckVoucherHeaderTextView;
    this.fragmentCheckVoucherScrollView = fragmentCheckVoucherScrollView;
    this.fragmentCheckVoucherTextLayout = fragmentCheckVoucherTextLayout;
    this.fragmentCheckVoucherToolbarLayout = fragmentCheckVoucherToolbarLayout;
    this.fragmentCheckVoucherToolbarTextView = fragmentCheckVoucherToolbarTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCheckVoucherBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so the root gets no container layout
    // params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCheckVoucherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps LayoutInflater from attaching and returning the parent; the parent only
    // shapes layout params, and attaching happens by hand below.
    View root = inflater.inflate(R.layout.fragment_check_voucher, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws a NullPointerException at this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCheckVoucherBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block
    // with its id so it can be reported.
    int id;
    missingId: {
      id = R.id.fragmentCheckVoucherBackArrowImageView;
      ImageView fragmentCheckVoucherBackArrowImageView = ViewBindings.findChildViewById(rootView, id);
      if (fragmentCheckVoucherBackArrowImageView == null) {
        break missingId;
      }

      id = R.id.fragmentCheckVoucherBtnTextView;
      TextView fragmentCheckVoucherBtnTextView = ViewBindings.findChildViewById(rootView, id);
      if (fragmentCheckVoucherBtnTextView == null) {
        break missingId;
      }

      id = R.id.fragmentCheckVoucherContentLayout;
      ConstraintLayout fragmentCheckVoucherContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (fragmentCheckVoucherContentLayout == null) {
        break missingId;
      }

      id = R.id.fragmentCheckVoucherEditText;
      TextInputEditText fragmentCheckVoucherEditText = ViewBindings.findChildViewById(rootView, id);
      if (fragmentCheckVoucherEditText == null) {
        break missingId;
      }

      id = R.id.fragmentCheckVoucherHeaderTextView;
      TextView fragmentCheckVoucherHeaderTextView = ViewBindings.findChildViewById(rootView, id);
      if (fragmentCheckVoucherHeaderTextView == null) {
        break missingId;
      }

      id = R.id.fragmentCheckVoucherScrollView;
      ScrollView fragmentCheckVoucherScrollView = ViewBindings.findChildViewById(rootView, id);
      if (fragmentCheckVoucherScrollView == null) {
        break missingId;
      }

      id = R.id.fragmentCheckVoucherTextLayout;
      TextInputLayout fragmentCheckVoucherTextLayout = ViewBindings.findChildViewById(rootView, id);
      if (fragmentCheckVoucherTextLayout == null) {
        break missingId;
      }

      id = R.id.fragmentCheckVoucherToolbarLayout;
      RelativeLayout fragmentCheckVoucherToolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (fragmentCheckVoucherToolbarLayout == null) {
        break missingId;
      }

      id = R.id.fragmentCheckVoucherToolbarTextView;
      AppCompatTextView fragmentCheckVoucherToolbarTextView = ViewBindings.findChildViewById(rootView, id);
      if (fragmentCheckVoucherToolbarTextView == null) {
        break missingId;
      }

      // The ConstraintLayout cast runs only after every lookup passed, so a root of another type
      // throws ClassCastException instead of the missing-view error.
      return new FragmentCheckVoucherBinding((ConstraintLayout) rootView,
          fragmentCheckVoucherBackArrowImageView, fragmentCheckVoucherBtnTextView,
          fragmentCheckVoucherContentLayout, fragmentCheckVoucherEditText,
          fragmentCheckVoucherHeaderTextView, fragmentCheckVoucherScrollView,
          fragmentCheckVoucherTextLayout, fragmentCheckVoucherToolbarLayout,
          fragmentCheckVoucherToolbarTextView);
    }
    // id holds the first id whose lookup failed; if the scroll view and the toolbar text view are
    // both missing, the scroll view id is reported, as it is checked sixth and the toolbar text
    // view ninth. getResourceName turns that int into the resource's package, type and entry name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
