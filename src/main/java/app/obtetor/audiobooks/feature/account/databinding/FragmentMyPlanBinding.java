/*
 * Inflates the fragment_my_plan layout or wraps a given root, and exposes a RecyclerView, a
 * back-arrow image and a title as typed fields. The LinearLayout root is also exposed under a
 * second name, myPlanFragmentContainerLayout. Construction goes only through bind, which throws on
 * the first of the three looked-up views that is missing.
 */
package app.obtetor.audiobooks.feature.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.obtetor.audiobooks.feature.account.R;

public final class FragmentMyPlanBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout myPlanFragmentContainerLayout;

  @NonNull
  public final RecyclerView myPlanFragmentRecyclerView;

  @NonNull
  public final ImageView myPlanFragmentToolbarBackArrowImageView;

  @NonNull
  public final AppCompatTextView myPlanFragmentToolbarTitleTextView;

  private FragmentMyPlanBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout myPlanFragmentContainerLayout,
      @NonNull RecyclerView myPlanFragmentRecyclerView,
      @NonNull ImageView myPlanFragmentToolbarBackArrowImageView,
      @NonNull AppCompatTextView myPlanFragmentToolbarTitleTextView) {
    this.rootView = rootView;
    this.myPlanFragmentContainerLayout = myPlanFragmentContainerLayout;
    this.myPlanFragmentRecyclerView = myPlanFragmentRecyclerView;
    this.myPlanFragmentToolbarBackArrowImageView = myPlanFragmentToolbarBackArrowImageView;
    this.myPlanFragmentToolbarTitleTextView = myPlanFragmentToolbarTitleTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyPlanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyPlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies only layout params here; attaching happens separately when
    // attachToParent is true, and that case requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_my_plan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyPlanBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The container is the root itself, so it needs no lookup and can never be the missing view;
      // the cast throws ClassCastException if the root is not a LinearLayout.
      LinearLayout myPlanFragmentContainerLayout = (LinearLayout) rootView;

      // Only these three ids are checked, in this order; the first missing one is the one the
      // exception names.
      id = R.id.myPlanFragmentRecyclerView;
      RecyclerView myPlanFragmentRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (myPlanFragmentRecyclerView == null) {
        break missingId;
      }

      id = R.id.myPlanFragmentToolbarBackArrowImageView;
      ImageView myPlanFragmentToolbarBackArrowImageView = ViewBindings.findChildViewById(rootView, id);
      if (myPlanFragmentToolbarBackArrowImageView == null) {
        break missingId;
      }

      id = R.id.myPlanFragmentToolbarTitleTextView;
      AppCompatTextView myPlanFragmentToolbarTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (myPlanFragmentToolbarTitleTextView == null) {
        break missingId;
      }

      return new FragmentMyPlanBinding((LinearLayout) rootView, myPlanFragmentContainerLayout,
          myPlanFragmentRecyclerView, myPlanFragmentToolbarBackArrowImageView,
          myPlanFragmentToolbarTitleTextView);
    }
    // id still holds the last id tried, which is the missing one, since every break follows a
    // failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
