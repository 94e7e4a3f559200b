/*
 * Gives typed, non-null references to the views of the account screen layout, so callers need no
 * findViewById calls or casts. Control runs from either inflate overload into bind. bind walks the
 * inflated tree looking up each required child by resource id, and binds the two included sections
 * and the not-logged-in section through their own binding classes. Only then does it call the
 * private constructor. A missing view stops the walk at the first gap and surfaces as a
 * NullPointerException naming that id, so a binding object exists only when every field could be
 * filled.
 */
package app.obtetor.audiobooks.feature.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.obtetor.audiobooks.feature.account.R;
import app.obtetor.audiobooks.library.base.databinding.IncludeHelpSectionBinding;
import app.obtetor.audiobooks.library.base.databinding.IncludeKeepInTouchBinding;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Holds one final reference per required view, so an instance does not change after construction.
 * Instances come only from bind, because the constructor is private. The logged-in views and the
 * not-logged container are bound together, so both must be present in the inflated tree for
 * binding to succeed.
 */
public final class FragmentAccountBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot; it is private, so the ViewBinding getter is
   * the only way to reach it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView. bind gets it by casting the root rather than by an id lookup, so it
   * can never be reported as missing, but a root that is not a ConstraintLayout makes bind fail
   * with ClassCastException.
   */
  @NonNull
  public final ConstraintLayout accountContainer;

  /**
   * Holds a nested binding rather than a View: bind wraps the found include root with
   * IncludeHelpSectionBinding.bind, so the section's children are reached through this object.
   */
  @NonNull
  public final IncludeHelpSectionBinding includeHelpSectionLayout;

  /**
   * Same pattern as the help section, built through IncludeKeepInTouchBinding.bind on the view
   * found under this id.
   */
  @NonNull
  public final IncludeKeepInTouchBinding includeKeepInTouchLayout;

  @NonNull
  public final ConstraintLayout loggedAccountFragmentContainerLayout;

  @NonNull
  public final ImageView loggedAccountFragmentInsertVoucherArrowImageView;

  @NonNull
  public final ImageView loggedAccountFragmentInsertVoucherImageView;

  @NonNull
  public final ConstraintLayout loggedAccountFragmentInsertVoucherLayout;

  @NonNull
  public final TextView loggedAccountFragmentInsertVoucherTextView;

  /**
   * Typed as plain View, like the other dividers, so only View methods are available on it without
   * a cast.
   */
  @NonNull
  public final View loggedAccountFragmentInstagramDividerView;

  @NonNull
  public final View loggedAccountFragmentLogoutDividerView;

  @NonNull
  public final ImageView loggedAccountFragmentLogoutImageView;

  @NonNull
  public final ConstraintLayout loggedAccountFragmentLogoutLayout;

  @NonNull
  public final TextView loggedAccountFragmentLogoutTextView;

  @NonNull
  public final ImageView loggedAccountFragmentMyPlanArrowImageView;

  @NonNull
  public final View loggedAccountFragmentMyPlanDividerView;

  @NonNull
  public final ImageView loggedAccountFragmentMyPlanImageView;

  @NonNull
  public final ConstraintLayout loggedAccountFragmentMyPlanLayout;

  @NonNull
  public final TextView loggedAccountFragmentMyPlanTextView;

  @NonNull
  public final TextView loggedAccountFragmentPolicyTextView;

  @NonNull
  public final RelativeLayout loggedAccountFragmentProfileImageLayout;

  /**
   * Declared as CircleImageView from the de.hdodenhof library, so the layout element with this id
   * must be that class for the typed assignment in bind to pass.
   */
  @NonNull
  public final CircleImageView loggedAccountFragmentProfileImageView;

  @NonNull
  public final ConstraintLayout loggedAccountFragmentProfileLayout;

  @NonNull
  public final TextView loggedAccountFragmentProfileNameTextView;

  @NonNull
  public final ProgressBar loggedAccountFragmentProfileProgressBar;

  @NonNull
  public final TextView loggedAccountFragmentProfileSeeTextView;

  @NonNull
  public final NestedScrollView loggedAccountFragmentScrollView;

  @NonNull
  public final ImageView loggedAccountFragmentSettingsArrowImageView;

  @NonNull
  public final View loggedAccountFragmentSettingsDividerView;

  @NonNull
  public final ImageView loggedAccountFragmentSettingsImageView;

  @NonNull
  public final ConstraintLayout loggedAccountFragmentSettingsLayout;

  @NonNull
  public final TextView loggedAccountFragmentSettingsTextView;

  @NonNull
  public final ConstraintLayout loggedAccountFragmentTermsPolicyLayout;

  @NonNull
  public final TextView loggedAccountFragmentTermsTextView;

  /**
   * The only field declared as AppCompatTextView while the other texts are TextView; a plain
   * TextView under this id would be found but fail the assignment in bind.
   */
  @NonNull
  public final AppCompatTextView loggedAccountFragmentToolbarTitleTextView;

  @NonNull
  public final RelativeLayout loggedAccountHeaderContainer;

  /**
   * Binding of the not-logged-in section, built by FragmentNotLoggedAccountBinding.bind on the
   * view found under notLoggedContainer; it lives in the same tree as the logged-in views.
   */
  @NonNull
  public final FragmentNotLoggedAccountBinding notLoggedContainer;

  /**
   * Only stores what bind passes in and checks nothing, relying on bind to have rejected every
   * null before the call.
   */
  private FragmentAccountBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout accountContainer,
      @NonNull IncludeHelpSectionBinding includeHelpSectionLayout,
      @NonNull IncludeKeepInTouchBinding includeKeepInTouchLayout,
      @NonNull ConstraintLayout loggedAccountFragmentContainerLayout,
      @NonNull ImageView loggedAccountFragmentInsertVoucherArrowImageView,
      @NonNull ImageView loggedAccountFragmentInsertVoucherImageView,
      @NonNull ConstraintLayout loggedAccountFragmentInsertVoucherLayout,
      @NonNull TextView loggedAccountFragmentInsertVoucherTextView,
      @NonNull View loggedAccountFragmentInstagramDividerView,
      @NonNull View loggedAccountFragmentLogoutDividerView,
      @NonNull ImageView loggedAccountFragmentLogoutImageView,
      @NonNull ConstraintLayout loggedAccountFragmentLogoutLayout,
      @NonNull TextView loggedAccountFragmentLogoutTextView,
      @NonNull ImageView loggedAccountFragmentMyPlanArrowImageView,
      @NonNull View loggedAccountFragmentMyPlanDividerView,
      @NonNull ImageView loggedAccountFragmentMyPlanImageView,
      @NonNull ConstraintLayout loggedAccountFragmentMyPlanLayout,
      @NonNull TextView loggedAccountFragmentMyPlanTextView,
      @NonNull TextView loggedAccountFragmentPolicyTextView,
      @NonNull RelativeLayout loggedAccountFragmentProfileImageLayout,
      @NonNull CircleImageView loggedAccountFragmentProfileImageView,
      @NonNull ConstraintLayout loggedAccountFragmentProfileLayout,
      @NonNull TextView loggedAccountFragmentProfileNameTextView,
      @NonNull ProgressBar loggedAccountFragmentProfileProgressBar,
      @NonNull TextView loggedAccountFragmentProfileSeeTextView,
      @NonNull NestedScrollView loggedAccountFragmentScrollView,
      @NonNull ImageView loggedAccountFragmentSettingsArrowImageView,
      @NonNull View loggedAccountFragmentSettingsDividerView,
      @NonNull ImageView loggedAccountFragmentSettingsImageView,
      @NonNull ConstraintLayout loggedAccountFragmentSettingsLayout,
      @NonNull TextView loggedAccountFragmentSettingsTextView,
      @NonNull ConstraintLayout loggedAccountFragmentTermsPolicyLayout,
      @NonNull TextView loggedAccountFragmentTermsTextView,
      @NonNull AppCompatTextView loggedAccountFragmentToolbarTitleTextView,
      @NonNull RelativeLayout loggedAccountHeaderContainer,
      @NonNull FragmentNotLoggedAccountBinding notLoggedContainer) {
    // bind passes the same root object twice, so rootView and accountContainer refer to one view.
    this.rootView = rootView;
    this.accountContainer = accountContainer;
    this.includeHelpSectionLayout = includeHelpSectionLayout;
    this.includeKeepInTouchLayout = includeKeepInTouchLayout;
    this.loggedAccountFragmentContainerLayout = loggedAccountFragmentContainerLayout;
    this.loggedAccountFragmentInsertVoucherArrowImageView = loggedAccountFragmentInsertVoucherArrowImageView;
    this.loggedAccountFragmentInsertVoucherImageView = loggedAccountFragmentInsertVoucherImageView;
    this.loggedAccountFragmentInsertVoucherLayout = loggedAccountFragmentInsertVoucherLayout;
    this.loggedAccountFragmentInsertVoucherTextView = loggedAccountFragmentInsertVoucherTextView;
    this.loggedAccountFragmentInstagramDividerView = loggedAccountFragmentInstagramDividerView;
    this.loggedAccountFragmentLogoutDividerView = loggedAccountFragmentLogoutDividerView;
    this.loggedAccountFragmentLogoutImageView = loggedAccountFragmentLogoutImageView;
    this.loggedAccountFragmentLogoutLayout = loggedAccountFragmentLogoutLayout;
    this.loggedAccountFragmentLogoutTextView = loggedAccountFragmentLogoutTextView;
    this.loggedAccountFragmentMyPlanArrowImageView = loggedAccountFragmentMyPlanArrowImageView;
    this.loggedAccountFragmentMyPlanDividerView = loggedAccountFragmentMyPlanDividerView;
    this.loggedAccountFragmentMyPlanImageView = loggedAccountFragmentMyPlanImageView;
    this.loggedAccountFragmentMyPlanLayout = loggedAccountFragmentMyPlanLayout;
    this.loggedAccountFragmentMyPlanTextView = loggedAccountFragmentMyPlanTextView;
    this.loggedAccountFragmentPolicyTextView = loggedAccountFragmentPolicyTextView;
    this.loggedAccountFragmentProfileImageLayout = loggedAccountFragmentProfileImageLayout;
    this.loggedAccountFragmentProfileImageView = loggedAccountFragmentProfileImageView;
    this.loggedAccountFragmentProfileLayout = loggedAccountFragmentProfileLayout;
    this.loggedAccountFragmentProfileNameTextView = loggedAccountFragmentProfileNameTextView;
    this.loggedAccountFragmentProfileProgressBar = loggedAccountFragmentProfileProgressBar;
    this.loggedAccountFragmentProfileSeeTextView = loggedAccountFragmentProfileSeeTextView;
    this.loggedAccountFragmentScrollView = loggedAccountFragmentScrollView;
    this.loggedAccountFragmentSettingsArrowImageView = loggedAccountFragmentSettingsArrowImageView;
    this.loggedAccountFragmentSettingsDividerView = loggedAccountFragmentSettingsDividerView;
    this.loggedAccountFragmentSettingsImageView = loggedAccountFragmentSettingsImageView;
    this.loggedAccountFragmentSettingsLayout = loggedAccountFragmentSettingsLayout;
    this.loggedAccountFragmentSettingsTextView = loggedAccountFragmentSettingsTextView;
    this.loggedAccountFragmentTermsPolicyLayout = loggedAccountFragmentTermsPolicyLayout;
    this.loggedAccountFragmentTermsTextView = loggedAccountFragmentTermsTextView;
    this.loggedAccountFragmentToolbarTitleTextView = loggedAccountFragmentToolbarTitleTextView;
    this.loggedAccountHeaderContainer = loggedAccountHeaderContainer;
    this.notLoggedContainer = notLoggedContainer;
  }

  /**
   * Returns the view bind was given, already typed as ConstraintLayout, so callers get the
   * concrete type without casting.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Form with no parent: nothing is attached, and because LayoutInflater gets a null parent, no
   * parent supplies layout params for the root.
   */
  @NonNull
  public static FragmentAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: parent must be non-null whenever attachToParent is true, because it is
   * dereferenced directly in that case; with attachToParent false, parent may be null and only
   * supplies layout params.
   */
  @NonNull
  public static FragmentAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false, because LayoutInflater would otherwise return the
    // parent instead of the layout root, and bind needs the layout root; attaching, when asked,
    // happens separately below.
    View root = inflater.inflate(R.layout.fragment_account, parent, false);
    // Attaching after inflation gives the same tree that attaching during inflation would, but
    // keeps root pointing at the layout's own top view. For example, with a FrameLayout parent and
    // attachToParent true, root becomes the FrameLayout's last child and bind still receives root.
    if (attachToParent) {
      parent.addView(root);
    }
    // If bind throws because a view is missing, the root has already been added to parent when
    // attachToParent was true; nothing here removes it.
    return bind(root);
  }

  /**
   * Works on an already inflated tree, so it also accepts a view obtained some other way, provided
   * the view holds every required id. Lookups run in the written order and stop at the first
   * failure. Nested bindings are created as soon as their root is found, so an exception from one
   * of those nested bind calls propagates unchanged and no later lookups happen.
   */
  @NonNull
  public static FragmentAccountBinding bind(@NonNull View rootView) {
    // No lookup for the root: it is cast straight to ConstraintLayout, which throws
    // ClassCastException before any id is checked if the root has another type.
    ConstraintLayout accountContainer = (ConstraintLayout) rootView;
    // id is declared outside the labeled block so that after a break it still holds the id of the
    // lookup that failed; each step assigns it before searching.
    int id;
    // Labeled block used as a single exit for all failures. Every null result breaks out, skipping
    // the constructor call and landing on the exception code after the block, while the success
    // path returns from inside.
    missingId: {
      // Ids are tried in the written order, so if several views are missing only the first one in
      // this order is reported; fixing the layout may then reveal the next missing id on the
      // following run.
      id = R.id.includeHelpSectionLayout;
      // findChildViewById searches the views below the root; a null result means no view with this
      // id exists among them.
      View includeHelpSectionLayout = ViewBindings.findChildViewById(rootView, id);
      if (includeHelpSectionLayout == null) {
        break missingId;
      }
      // Bound at once, before the next lookup; if the included section lacks its own required
      // views, the failure comes from that nested bind and not from this method's missing-id path.
      IncludeHelpSectionBinding binding_includeHelpSectionLayout = IncludeHelpSectionBinding.bind(includeHelpSectionLayout);

      id = R.id.includeKeepInTouchLayout;
      View includeKeepInTouchLayout = ViewBindings.findChildViewById(rootView, id);
      if (includeKeepInTouchLayout == null) {
        break missingId;
      }
      IncludeKeepInTouchBinding binding_includeKeepInTouchLayout = IncludeKeepInTouchBinding.bind(includeKeepInTouchLayout);

      id = R.id.loggedAccountFragmentContainerLayout;
      // The generic result of findChildViewById is assigned to the declared type, so a view found
      // with this id but of another class fails with ClassCastException here rather than with the
      // missing-id exception.
      ConstraintLayout loggedAccountFragmentContainerLayout = ViewBindings.findChildViewById(rootView, id);
      if (loggedAccountFragmentContainerLayout == null) {
        break missingId;
      }

      id = R.id.loggedAccountFragmentInsertVoucherArrowImageView;
      ImageView loggedAccountFragmentInsertVoucherArrowImageView = ViewBindings.findChildViewById(rootView, id);
      if (loggedAccountFragmentInsertVoucherArrowImageView == null) {
        break missingId;
      }

      id = R.id.loggedAccountFragmentInsertVoucherImageView;
      ImageView loggedAccountFragmentInsertVoucherImageView = ViewBindings.findChildViewById(rootView, id);
      if (loggedAccountFragmentInsertVoucherImageView == null) {
        break missingId;
      }

      id = R.id.loggedAccountFragmentInsertVoucherLayout;
      ConstraintLayout loggedAccountFragmentInsertVoucherLayout = ViewBindings.findChildViewById(rootView, id);
      if (loggedAccountFragmentInsertVoucherLayout == null) {
        break missingId;
      }

      id = R.id.loggedAccountFragmentInsertVoucherTextView;
      TextView loggedAccountFragmentInsertVoucherTextView = ViewBindings.findChildViewById(rootView, id);
      if (loggedAccountFragmentInsertVoucherTextView == null) {
        break missingId;
      }

      id = R.id.loggedAccountFragmentInstagramDividerView;
      View loggedAccountFragmentInstagramDividerView = ViewBindings.findChildViewById(rootView, id);
      if (loggedAccountFragmentInstagramDividerView == null) {
        break missingId;
      }

      id = R.id.loggedAccountFragmentLogoutDividerView;
      View loggedAccountFragmentLogoutDividerView = ViewBindings.findChildViewById(rootView, id);
      if (loggedAccountFragmentLogoutDividerView == null) {
        break missingId;
      }

      id = R.id.loggedAccountFragmentLogoutImageView;
      ImageView loggedAccountFragmentLogoutImageView = ViewBindings.findChildViewById(rootView, id);
      if (loggedAccountFragmentLogoutImageView == null) {
        break missingId;
      }

      id = R.id.loggedAccountFragmentLogoutLayout;
      ConstraintLayout loggedAccountFragmentLogoutLayout = ViewBindings.findChildViewById(rootView, id);
      if (loggedAccountFragmentLogoutLayout == null) {
        break missingId;
      }

      id = R.id.loggedAccountFragmentLogoutTextView;
      TextView loggedAccountFragmentLogoutTextView = ViewBindings.findChildViewById(rootView, id);
      if (loggedAccountFragmentLogoutTextView == null) {
        break missingId;
      }

      id = R.id.loggedAccountFragmentMyPlanArrowImageView;
      ImageView loggedAccountFragmentMyPlanArrowImageView = ViewBindings.findChildViewById(rootView, id);
      if (loggedAccountFragmentMyPlanArrowImageView == null) {
        break missingId;
      }

      id = R.id.loggedAccountFragmentMyPlanDividerView;
      View loggedAccountFragmentMyPlanDividerView = ViewBindings.findChildViewById(rootView, id);
      if (loggedAccountFragmentMyPlanDividerView == null) {
        break missingId;
      }

      id = R.id.loggedAccountFragmentMyPlanImageView;
      ImageView loggedAccountFragmentMyPlanImageView = ViewBindings.findChildViewById(rootView, id);
      if (loggedAccountFragmentMyPlanImageView == null) {
        break missingId;
      }

      id = R.id.loggedAccountFragmentMyPlanLayout;
      ConstraintLayout loggedAccountFragmentMyPlanLayout = ViewBindings.findChildViewById(rootView, id);
      if (loggedAccountFragmentMyPlanLayout == null) {
        break missingId;
      }

      id = R.id.loggedAccountFragmentMyPlanTextView;
      TextView loggedAccountFragmentMyPlanTextView = ViewBindings.findChildViewById(rootView, id);
      if (loggedAccountFragmentMyPlanTextView == null) {
        break missingId;
      }

      id = R.id.loggedAccountFragmentPolicyTextView;
      TextView loggedAccountFragmentPolicyTextView = ViewBindings.findChildViewById(rootView, id);
      if (loggedAccountFragmentPolicyTextView == null) {
        break missingId;
      }

      id = R.id.loggedAccountFragmentProfileImageLayout;
      RelativeLayout loggedAccountFragmentProfileImageLayout = ViewBindings.findChildViewById(rootView, id);
      if (loggedAccountFragmentProfileImageLayout == null) {
        break missingId;
      }

      id = R.id.loggedAccountFragmentProfileImageView;
      CircleImageView loggedAccountFragmentProfileImageView = ViewBindings.findChildViewById(rootView, id);
      if (loggedAccountFragmentProfileImageView == null) {
        break missingId;
      }

      id = R.id.loggedAccountFragmentProfileLayout;
      ConstraintLayout loggedAccountFragmentProfileLayout = ViewBindings.findChildViewById(rootView, id);
      if (loggedAccountFragmentProfileLayout == null) {
        break missingId;
      }

      id = R.id.loggedAccountFragmentProfileNameTextView;
      TextView loggedAccountFragmentProfileNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (loggedAccountFragmentProfileNameTextView == null) {
        break missingId;
      }

      id = R.id.loggedAccountFragmentProfileProgressBar;
      ProgressBar loggedAccountFragmentProfileProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (loggedAccountFragmentProfileProgressBar == null) {
        break missingId;
      }

      id = R.id.loggedAccountFragmentProfileSeeTextView;
      TextView loggedAccountFragmentProfileSeeTextView = ViewBindings.findChildViewById(rootView, id);
      if (loggedAccountFragmentProfileSeeTextView == null) {
        break missingId;
      }

      id = R.id.loggedAccountFragmentScrollView;
      NestedScrollView loggedAccountFragmentScrollView = ViewBindings.findChildViewById(rootView, id);
      if (loggedAccountFragmentScrollView == null) {
        break missingId;
      }

      id = R.id.loggedAccountFragmentSettingsArrowImageView;
      ImageView loggedAccountFragmentSettingsArrowImageView = ViewBindings.findChildViewById(rootView, id);
      if (loggedAccountFragmentSettingsArrowImageView == null) {
        break missingId;
      }

      id = R.id.loggedAccountFragmentSettingsDividerView;
      View loggedAccountFragmentSettingsDividerView = ViewBindings.findChildViewById(rootView, id);
      if (loggedAccountFragmentSettingsDividerView == null) {
        break missingId;
      }

      id = R.id.loggedAccountFragmentSettingsImageView;
      ImageView loggedAccountFragmentSettingsImageView = ViewBindings.findChildViewById(rootView, id);
      if (loggedAccountFragmentSettingsImageView == null) {
        break missingId;
      }

      id = R.id.loggedAccountFragmentSettingsLayout;
      ConstraintLayout loggedAccountFragmentSettingsLayout = ViewBindings.findChildViewById(rootView, id);
      if (loggedAccountFragmentSettingsLayout == null) {
        break missingId;
      }

      id = R.id.loggedAccountFragmentSettingsTextView;
      TextView loggedAccountFragmentSettingsTextView = ViewBindings.findChildViewById(rootView, id);
      if (loggedAccountFragmentSettingsTextView == null) {
        break missingId;
      }

      id = R.id.loggedAccountFragmentTermsPolicyLayout;
      ConstraintLayout loggedAccountFragmentTermsPolicyLayout = ViewBindings.findChildViewById(rootView, id);
      if (loggedAccountFragmentTermsPolicyLayout == null) {
        break missingId;
      }

      id = R.id.loggedAccountFragmentTermsTextView;
      TextView loggedAccountFragmentTermsTextView = ViewBindings.findChildViewById(rootView, id);
      if (loggedAccountFragmentTermsTextView == null) {
        break missingId;
      }

      id = R.id.loggedAccountFragmentToolbarTitleTextView;
      AppCompatTextView loggedAccountFragmentToolbarTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (loggedAccountFragmentToolbarTitleTextView == null) {
        break missingId;
      }

      id = R.id.loggedAccountHeaderContainer;
      RelativeLayout loggedAccountHeaderContainer = ViewBindings.findChildViewById(rootView, id);
      if (loggedAccountHeaderContainer == null) {
        break missingId;
      }

      id = R.id.notLoggedContainer;
      // Looked up as a plain View because only its wrapping binding is kept; the constructor
      // receives FragmentNotLoggedAccountBinding, not this view.
      View notLoggedContainer = ViewBindings.findChildViewById(rootView, id);
      if (notLoggedContainer == null) {
        break missingId;
      }
      // Last lookup before construction; reaching the next statement means every required view was
      // found and every nested binding was built.
      FragmentNotLoggedAccountBinding binding_notLoggedContainer = FragmentNotLoggedAccountBinding.bind(notLoggedContainer);

      // Passes the root twice: once cast for the private root field and once as accountContainer
      // from the earlier cast, so both fields refer to the same object. Argument order must match
      // the constructor's parameter order, because many arguments share a type, and a swap would
      // compile but wire the wrong views.
      return new FragmentAccountBinding((ConstraintLayout) rootView, accountContainer,
          binding_includeHelpSectionLayout, binding_includeKeepInTouchLayout,
          loggedAccountFragmentContainerLayout, loggedAccountFragmentInsertVoucherArrowImageView,
          loggedAccountFragmentInsertVoucherImageView, loggedAccountFragmentInsertVoucherLayout,
          loggedAccountFragmentInsertVoucherTextView, loggedAccountFragmentInstagramDividerView,
          loggedAccountFragmentLogoutDividerView, loggedAccountFragmentLogoutImageView,
          loggedAccountFragmentLogoutLayout, loggedAccountFragmentLogoutTextView,
          loggedAccountFragmentMyPlanArrowImageView, loggedAccountFragmentMyPlanDividerView,
          loggedAccountFragmentMyPlanImageView, loggedAccountFragmentMyPlanLayout,
          loggedAccountFragmentMyPlanTextView, loggedAccountFragmentPolicyTextView,
          loggedAccountFragmentProfileImageLayout, loggedAccountFragmentProfileImageView,
          loggedAccountFragmentProfileLayout, loggedAccountFragmentProfileNameTextView,
          loggedAccountFragmentProfileProgressBar, loggedAccountFragmentProfileSeeTextView,
          loggedAccountFragmentScrollView, loggedAccountFragmentSettingsArrowImageView,
          loggedAccountFragmentSettingsDividerView, loggedAccountFragmentSettingsImageView,
          loggedAccountFragmentSettingsLayout, loggedAccountFragmentSettingsTextView,
          loggedAccountFragmentTermsPolicyLayout, loggedAccountFragmentTermsTextView,
          loggedAccountFragmentToolbarTitleTextView, loggedAccountHeaderContainer,
          binding_notLoggedContainer);
    }
    // Reached only through a break, so id holds the failing lookup. getResourceName turns it into
    // the full resource name in the form package:id/name, so the message points at the exact view
    // the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException matches the @NonNull contract of the fields, since a required view
    // came back null; callers that catch it can read the failing id from the message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
