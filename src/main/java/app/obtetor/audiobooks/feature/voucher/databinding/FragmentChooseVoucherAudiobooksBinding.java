/*
 * Holds direct references to the views of the voucher audiobook selection layout, so the screen
 * can use them without lookups. inflate creates the layout and passes its root to bind. bind finds
 * each required view by id and builds the instance only when all are present; otherwise it throws
 * NullPointerException naming the first missing id. getRoot returns the root ConstraintLayout,
 * which is also the container layout field.
 */
package app.obtetor.audiobooks.feature.voucher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.obtetor.audiobooks.feature.voucher.R;

/**
 * Views of R.layout.fragment_choose_voucher_audiobooks (choosing the voucher's audiobooks). All
 * fields are non-null once bind() returns.
 */
public final class FragmentChooseVoucherAudiobooksBinding implements ViewBinding {
  /**
   * Root of the inflated layout, exposed only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView fragmentChooseVoucherAudiobooksBackArrowImageView;

  @NonNull
  public final TextView fragmentChooseVoucherAudiobooksConfirmBtnTextView;

  /**
   * Same object as rootView: bind takes it from the root instead of looking it up.
   */
  @NonNull
  public final ConstraintLayout fragmentChooseVoucherAudiobooksContainerLayout;

  @NonNull
  public final ConstraintLayout fragmentChooseVoucherAudiobooksContentLayout;

  @NonNull
  public final RecyclerView fragmentChooseVoucherAudiobooksGenreRecyclerView;

  @NonNull
  public final NestedScrollView fragmentChooseVoucherAudiobooksScrollView;

  @NonNull
  public final TextView fragmentChooseVoucherAudiobooksSelectedLabelTextView;

  @NonNull
  public final RecyclerView fragmentChooseVoucherAudiobooksSelectedRecyclerView;

  @NonNull
  public final AppCompatTextView fragmentChooseVoucherAudiobooksTitleTextView;

  @NonNull
  public final TextView fragmentChooseVoucherAudiobooksToSelectLabelTextView;

  @NonNull
  public final RecyclerView fragmentChooseVoucherAudiobooksToSelectRecyclerView;

  @NonNull
  public final LinearLayout fragmentChooseVoucherAudiobooksToolbarLayout;

  private FragmentChooseVoucherAudiobooksBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView fragmentChooseVoucherAudiobooksBackArrowImageView,
      @NonNull TextView fragmentChooseVoucherAudiobooksConfirmBtnTextView,
      @NonNull ConstraintLayout fragmentChooseVoucherAudiobooksContainerLayout,
      @NonNull ConstraintLayout fragmentChooseVoucherAudiobooksContentLayout,
      @NonNull RecyclerView fragmentChooseVoucherAudiobooksGenreRecyclerView,
      @NonNull NestedScrollView fragmentChooseVoucherAudiobooksScrollView,
      @NonNull TextView fragmentChooseVoucherAudiobooksSelectedLabelTextView,
      @NonNull RecyclerView fragmentChooseVoucherAudiobooksSelectedRecyclerView,
      @NonNull AppCompatTextView fragmentChooseVoucherAudiobooksTitleTextView,
      @NonNull TextView fragmentChooseVoucherAudiobooksToSelectLabelTextView,
      @NonNull RecyclerView fragmentChooseVoucherAudiobooksToSelectRecyclerView,
      @NonNull LinearLayout fragmentChooseVoucherAudiobooksToolbarLayout) {
    // Plain stores; the constructor checks nothing itself.
    this.rootView = rootView;
    this.fragmentChooseVoucherAudiobooksBackArrowImageView = fragmentChooseVoucherAudiobooksBackArrowImageView;
    this.fragmentChooseVoucherAudiobooksConfirmBtnTextView = fragmentChooseVoucherAudiobooksConfirmBtnTextView;
    this.fragmentChooseVoucherAudiobooksContainerLayout = fragmentChooseVoucherAudiobooksContainerLayout;
    this.fragmentChooseVoucherAudiobooksContentLayout = fragmentChooseVoucherAudiobooksContentLayout;
    this.fragmentChooseVoucherAudiobooksGenreRecyclerView = fragmentChooseVoucherAudiobooksGenreRecyclerView;
    this.fragmentChooseVoucherAudiobooksScrollView = fragmentChooseVoucherAudiobooksScrollView;
    this.fragmentChooseVoucherAudiobooksSelectedLabelTextView = fragmentChooseVoucherAudiobooksSelectedLabelTextView;
    this.fragmentChooseVoucherAudiobooksSelectedRecyclerView = fragmentChooseVoucherAudiobooksSelectedRecyclerView;
    this.fragmentChooseVoucherAudiobooksTitleTextView = fragmentChooseVoucherAudiobooksTitleTextView;
    this.fragmentChooseVoucherAudiobooksToSelectLabelTextView = fragmentChooseVoucherAudiobooksToSelectLabelTextView;
    this.fragmentChooseVoucherAudiobooksToSelectRecyclerView = fragmentChooseVoucherAudiobooksToSelectRecyclerView;
    this.fragmentChooseVoucherAudiobooksToolbarLayout = fragmentChooseVoucherAudiobooksToolbarLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Same object as fragmentChooseVoucherAudiobooksContainerLayout.
    return rootView;
  }

  @NonNull
  public static FragmentChooseVoucherAudiobooksBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, LayoutInflater does not turn the root's layout_ attributes into layout
    // params, and the caller must attach the root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChooseVoucherAudiobooksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when a parent is given. The parent then only builds
    // the root's layout params, and the returned view is the layout's own root, not the parent.
    View root = inflater.inflate(R.layout.fragment_choose_voucher_audiobooks, parent, false);
    // If attachToParent is true and parent is null, this fails with NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on both paths, so a layout missing a view fails at inflate time.
    return bind(root);
  }

  @NonNull
  public static FragmentChooseVoucherAudiobooksBinding bind(@NonNull View rootView) {
    // Declared outside the block, so the code after it can still read the id that failed.
    int id;
    // Each failed lookup breaks out of this labeled block; the only normal exit is the return at
    // its end. Lookups run in field order, so when several views are missing the first one tried
    // is reported. For example, with the confirm button and the title both absent, the message
    // names the confirm button.
    missingId: {
      id = R.id.fragmentChooseVoucherAudiobooksBackArrowImageView;
      // findChildViewById searches the root's children and their descendants, not the root itself,
      // and returns null when no view has the id. The generic result is cast to the variable's
      // type, so a view of another class at this id ends in ClassCastException rather than the
      // missing-view error.
      ImageView fragmentChooseVoucherAudiobooksBackArrowImageView = ViewBindings.findChildViewById(rootView, id);
      if (fragmentChooseVoucherAudiobooksBackArrowImageView == null) {
        break missingId;
      }

      id = R.id.fragmentChooseVoucherAudiobooksConfirmBtnTextView;
      TextView fragmentChooseVoucherAudiobooksConfirmBtnTextView = ViewBindings.findChildViewById(rootView, id);
      if (fragmentChooseVoucherAudiobooksConfirmBtnTextView == null) {
        break missingId;
      }

      // The root is used as the container without a lookup, since findChildViewById never returns
      // the root. A root that is not a ConstraintLayout fails here with ClassCastException.
      ConstraintLayout fragmentChooseVoucherAudiobooksContainerLayout = (ConstraintLayout) rootView;

      id = R.id.fragmentChooseVoucherAudiobooksContentLayout;
      ConstraintLayout fragmentChooseVoucherAudiobooksContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (fragmentChooseVoucherAudiobooksContentLayout == null) {
        break missingId;
      }

      id = R.id.fragmentChooseVoucherAudiobooksGenreRecyclerView;
      RecyclerView fragmentChooseVoucherAudiobooksGenreRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (fragmentChooseVoucherAudiobooksGenreRecyclerView == null) {
        break missingId;
      }

      id = R.id.fragmentChooseVoucherAudiobooksScrollView;
      NestedScrollView fragmentChooseVoucherAudiobooksScrollView = ViewBindings.findChildViewById(rootView, id);
      if (fragmentChooseVoucherAudiobooksScrollView == null) {
        break missingId;
      }

      id = R.id.fragmentChooseVoucherAudiobooksSelectedLabelTextView;
      TextView fragmentChooseVoucherAudiobooksSelectedLabelTextView = ViewBindings.findChildViewById(rootView, id);
      if (fragmentChooseVoucherAudiobooksSelectedLabelTextView == null) {
        break missingId;
      }

      id = R.id.fragmentChooseVoucherAudiobooksSelectedRecyclerView;
      RecyclerView fragmentChooseVoucherAudiobooksSelectedRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (fragmentChooseVoucherAudiobooksSelectedRecyclerView == null) {
        break missingId;
      }

      id = R.id.fragmentChooseVoucherAudiobooksTitleTextView;
      AppCompatTextView fragmentChooseVoucherAudiobooksTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (fragmentChooseVoucherAudiobooksTitleTextView == null) {
        break missingId;
      }

      id = R.id.fragmentChooseVoucherAudiobooksToSelectLabelTextView;
      TextView fragmentChooseVoucherAudiobooksToSelectLabelTextView = ViewBindings.findChildViewById(rootView, id);
      if (fragmentChooseVoucherAudiobooksToSelectLabelTextView == null) {
        break missingId;
      }

      id = R.id.fragmentChooseVoucherAudiobooksToSelectRecyclerView;
      RecyclerView fragmentChooseVoucherAudiobooksToSelectRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (fragmentChooseVoucherAudiobooksToSelectRecyclerView == null) {
        break missingId;
      }

      id = R.id.fragmentChooseVoucherAudiobooksToolbarLayout;
      LinearLayout fragmentChooseVoucherAudiobooksToolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (fragmentChooseVoucherAudiobooksToolbarLayout == null) {
        break missingId;
      }

      // Reached only when all eleven lookups found a view. rootView is cast a second time for the
      // private root field.
      return new FragmentChooseVoucherAudiobooksBinding((ConstraintLayout) rootView, fragmentChooseVoucherAudiobooksBackArrowImageView, fragmentChooseVoucherAudiobooksConfirmBtnTextView, fragmentChooseVoucherAudiobooksContainerLayout, fragmentChooseVoucherAudiobooksContentLayout, fragmentChooseVoucherAudiobooksGenreRecyclerView, fragmentChooseVoucherAudiobooksScrollView, fragmentChooseVoucherAudiobooksSelectedLabelTextView, fragmentChooseVoucherAudiobooksSelectedRecyclerView, fragmentChooseVoucherAudiobooksTitleTextView, fragmentChooseVoucherAudiobooksToSelectLabelTextView, fragmentChooseVoucherAudiobooksToSelectRecyclerView, fragmentChooseVoucherAudiobooksToolbarLayout);
    }
    // Turns the failed id into its resource name for the message; id holds the last value assigned
    // before the break.
    String missingId = rootView.getResources().getResourceName(id);
    // inflate reaches this too, since both inflate overloads end in bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
