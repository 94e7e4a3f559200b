/*
 * Resolves the terms screen's back-arrow image, toolbar title and web view under a LinearLayout
 * root, inflating the layout first when asked. bind performs the lookups in order and throws a
 * NullPointerException naming the first absent id.
 */
package app.obtetor.audiobooks.feature.terms.databinding;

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

import app.obtetor.audiobooks.feature.terms.R;

public final class FragmentTermsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView customToolbarBackArrowImageView;

  @NonNull
  public final AppCompatTextView customToolbarTitleTextView;

  /**
   * Refers to the same LinearLayout as rootView, because bind sets both from the one argument.
   */
  @NonNull
  public final LinearLayout fragmentTermsContainerLayout;

  @NonNull
  public final WebView fragmentTermsWebView;

  private FragmentTermsBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView customToolbarBackArrowImageView,
      @NonNull AppCompatTextView customToolbarTitleTextView,
      @NonNull LinearLayout fragmentTermsContainerLayout, @NonNull WebView fragmentTermsWebView) {
    this.rootView = rootView;
    this.customToolbarBackArrowImageView = customToolbarBackArrowImageView;
    this.customToolbarTitleTextView = customToolbarTitleTextView;
    this.fragmentTermsContainerLayout = fragmentTermsContainerLayout;
    this.fragmentTermsWebView = fragmentTermsWebView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTermsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTermsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the inflated root, not the parent. The root is added
    // by hand below when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_terms, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup sets id first, so a break leaves it naming the missing view and later views are
   * never searched.
   */
  @NonNull
  public static FragmentTermsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.customToolbarBackArrowImageView;
      ImageView customToolbarBackArrowImageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (customToolbarBackArrowImageView == null) {
        break missingId;
      }

      id = R.id.customToolbarTitleTextView;
      AppCompatTextView customToolbarTitleTextView = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (customToolbarTitleTextView == null) {
        break missingId;
      }

      // Taken from the root by a cast, because findChildViewById searches only below the root and
      // never matches the root itself. A root that is not a LinearLayout throws ClassCastException
      // here, before the web view is checked.
      LinearLayout fragmentTermsContainerLayout = (LinearLayout) rootView;

      id = R.id.fragmentTermsWebView;
      WebView fragmentTermsWebView = (WebView) ViewBindings.findChildViewById(rootView, id);
      if (fragmentTermsWebView == null) {
        break missingId;
      }

      return new FragmentTermsBinding((LinearLayout) rootView, customToolbarBackArrowImageView,
          customToolbarTitleTextView, fragmentTermsContainerLayout, fragmentTermsWebView);
    }
    // Example: if the web view is missing, the arrow and title lookups pass, id ends as
    // R.id.fragmentTermsWebView, and the message carries that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
