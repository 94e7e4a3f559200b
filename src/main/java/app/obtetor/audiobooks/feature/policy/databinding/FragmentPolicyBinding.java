/*
 * Binds the policy screen's layout to typed fields: a LinearLayout root holding a toolbar back
 * arrow, a title text view and a WebView. inflate loads the layout resource and passes its root to
 * bind. bind resolves the three children by id and throws with the resource name of the first one
 * missing. The root fills both rootView and fragmentPolicyContainerLayout, so the two fields are
 * the same object.
 */
package app.obtetor.audiobooks.feature.policy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.obtetor.audiobooks.feature.policy.R;

public final class FragmentPolicyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView customToolbarBackArrowImageView;

  @NonNull
  public final AppCompatTextView customToolbarTitleTextView;

  @NonNull
  public final LinearLayout fragmentPolicyContainerLayout;

  @NonNull
  public final WebView fragmentPolicyWebView;

  private FragmentPolicyBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView customToolbarBackArrowImageView,
      @NonNull AppCompatTextView customToolbarTitleTextView,
      @NonNull LinearLayout fragmentPolicyContainerLayout,
      @NonNull WebView fragmentPolicyWebView) {
    this.rootView = rootView;
    this.customToolbarBackArrowImageView = customToolbarBackArrowImageView;
    this.customToolbarTitleTextView = customToolbarTitleTextView;
    this.fragmentPolicyContainerLayout = fragmentPolicyContainerLayout;
    this.fragmentPolicyWebView = fragmentPolicyWebView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPolicyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPolicyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so this method decides whether to call addView. attachToParent
    // true requires a non-null parent, because addView is then called on it.
    View root = inflater.inflate(R.layout.fragment_policy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPolicyBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.customToolbarBackArrowImageView;
      ImageView customToolbarBackArrowImageView = ViewBindings.findChildViewById(rootView, id);
      if (customToolbarBackArrowImageView == null) {
        break missingId;
      }

      id = R.id.customToolbarTitleTextView;
      AppCompatTextView customToolbarTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (customToolbarTitleTextView == null) {
        break missingId;
      }

      // The root doubles as the container. This cast does not touch id, so a wrong root type
      // throws ClassCastException rather than the missing-view error, after the two toolbar
      // lookups have already run.
      LinearLayout fragmentPolicyContainerLayout = (LinearLayout) rootView;

      id = R.id.fragmentPolicyWebView;
      WebView fragmentPolicyWebView = ViewBindings.findChildViewById(rootView, id);
      if (fragmentPolicyWebView == null) {
        break missingId;
      }

      return new FragmentPolicyBinding((LinearLayout) rootView, customToolbarBackArrowImageView,
          customToolbarTitleTextView, fragmentPolicyContainerLayout, fragmentPolicyWebView);
    }
    // id still holds the last id tried, which is the one whose lookup returned null. For example,
    // it is R.id.fragmentPolicyWebView when only the WebView is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
