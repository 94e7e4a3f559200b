/*
 * Connects the fragment_settings layout to typed, non-null fields for its toolbar, label, icon and
 * switch. Each inflate overload inflates the layout and passes the root to bind, which finds each
 * child by id and either builds the binding or throws, naming the first id it could not find.
 * Instances come only through inflate or bind, and the layout root must be a LinearLayout.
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
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.obtetor.audiobooks.feature.account.R;

/**
 * Holds the root and one final reference per child. Since only bind constructs it, after null
 * checks, none of these fields is ever null.
 */
public final class FragmentSettingsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout settingsFragmentContainerLayout;

  @NonNull
  public final ImageView settingsFragmentSettingsImageView;

  @NonNull
  public final TextView settingsFragmentSettingsTextView;

  /**
   * The switch widget is only handed out; listeners and the checked state are left to the caller.
   */
  @NonNull
  public final SwitchCompat settingsFragmentSwitch;

  @NonNull
  public final ImageView settingsFragmentToolbarBackArrowImageView;

  @NonNull
  public final AppCompatTextView settingsFragmentToolbarTitleTextView;

  private FragmentSettingsBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout settingsFragmentContainerLayout,
      @NonNull ImageView settingsFragmentSettingsImageView,
      @NonNull TextView settingsFragmentSettingsTextView,
      @NonNull SwitchCompat settingsFragmentSwitch,
      @NonNull ImageView settingsFragmentToolbarBackArrowImageView,
      @NonNull AppCompatTextView settingsFragmentToolbarTitleTextView) {
    this.rootView = rootView;
    this.settingsFragmentContainerLayout = settingsFragmentContainerLayout;
    this.settingsFragmentSettingsImageView = settingsFragmentSettingsImageView;
    this.settingsFragmentSettingsTextView = settingsFragmentSettingsTextView;
    this.settingsFragmentSwitch = settingsFragmentSwitch;
    this.settingsFragmentToolbarBackArrowImageView = settingsFragmentToolbarBackArrowImageView;
    this.settingsFragmentToolbarTitleTextView = settingsFragmentToolbarTitleTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must be non-null, because addView is called on it.
   */
  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so that root is the layout's own view for bind, while a non-null parent
    // still supplies LayoutParams for it.
    View root = inflater.inflate(R.layout.fragment_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingsBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first one missing ends the lookup.
    int id;
    // A break jumps past the return to the error path, with id holding the id of the lookup that
    // failed.
    missingId: {
      id = R.id.settingsFragmentContainerLayout;
      // The found view is cast to the declared type, so a child with this id but an incompatible
      // class throws ClassCastException rather than the missing-view error.
      ConstraintLayout settingsFragmentContainerLayout = ViewBindings.findChildViewById(rootView, id);
      if (settingsFragmentContainerLayout == null) {
        break missingId;
      }

      id = R.id.settingsFragmentSettingsImageView;
      ImageView settingsFragmentSettingsImageView = ViewBindings.findChildViewById(rootView, id);
      if (settingsFragmentSettingsImageView == null) {
        break missingId;
      }

      id = R.id.settingsFragmentSettingsTextView;
      TextView settingsFragmentSettingsTextView = ViewBindings.findChildViewById(rootView, id);
      if (settingsFragmentSettingsTextView == null) {
        break missingId;
      }

      id = R.id.settingsFragmentSwitch;
      SwitchCompat settingsFragmentSwitch = ViewBindings.findChildViewById(rootView, id);
      if (settingsFragmentSwitch == null) {
        break missingId;
      }

      id = R.id.settingsFragmentToolbarBackArrowImageView;
      ImageView settingsFragmentToolbarBackArrowImageView = ViewBindings.findChildViewById(rootView, id);
      if (settingsFragmentToolbarBackArrowImageView == null) {
        break missingId;
      }

      id = R.id.settingsFragmentToolbarTitleTextView;
      AppCompatTextView settingsFragmentToolbarTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (settingsFragmentToolbarTitleTextView == null) {
        break missingId;
      }

      // The root cast happens only after every child lookup has succeeded, so a non-LinearLayout
      // root fails here.
      return new FragmentSettingsBinding((LinearLayout) rootView, settingsFragmentContainerLayout,
          settingsFragmentSettingsImageView, settingsFragmentSettingsTextView,
          settingsFragmentSwitch, settingsFragmentToolbarBackArrowImageView,
          settingsFragmentToolbarTitleTextView);
    }
    // Turns the failing numeric id into its resource name so the exception message identifies the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
