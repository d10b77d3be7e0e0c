/*
 * Holds the seventeen views of the upload-photos screen plus its root, all passed in by the caller
 * through the public constructor. Nothing here inflates a layout or looks views up by id, and no
 * argument is checked against null at runtime. The fields are final, and getRoot returns the root
 * given at construction.
 */
package databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.galleren.android.views.DuaButton;

/**
 * View binding of the upload-photos screen: the single result with its warning, the grid of
 * several results, and the buttons that upload, retry, send and confirm.
 */
public final class FragmentUploadPhotosBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * One of three DuaButton fields, along with sendButton and retryButton. Their constructor
   * parameters share a type, so passing them out of order still compiles and silently swaps the
   * buttons.
   */
  @NonNull
  public final DuaButton confirmButton;

  @NonNull
  public final TextView helpText;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final ImageView uploadedImage;

  @NonNull
  public final ImageButton removeImageButton;

  @NonNull
  public final DuaButton sendButton;

  @NonNull
  public final TextView uploadImageResDesc;

  @NonNull
  public final ConstraintLayout uploadContainer;

  @NonNull
  public final DuaButton retryButton;

  /**
   * An ImageView rather than an ImageButton, unlike removeImageButton.
   */
  @NonNull
  public final ImageView backButton;

  @NonNull
  public final RecyclerView picturesRecyclerView;

  /**
   * multipleResultsContainer and singleResultContainer are ConstraintLayouts, like uploadContainer
   * and the root, so their constructor order matters just as it does for the buttons.
   */
  @NonNull
  public final ConstraintLayout multipleResultsContainer;

  @NonNull
  public final TextView resultTitleText;

  @NonNull
  public final ConstraintLayout singleResultContainer;

  @NonNull
  public final ImageView warningImage;

  @NonNull
  public final ImageView warningImageIcon;

  @NonNull
  public final TextView warningText;

  public FragmentUploadPhotosBinding(@NonNull ConstraintLayout rootView,
      @NonNull DuaButton confirmButton, @NonNull TextView helpText,
      @NonNull TextView descriptionText, @NonNull ImageView uploadedImage,
      @NonNull ImageButton removeImageButton, @NonNull DuaButton sendButton,
      @NonNull TextView uploadImageResDesc, @NonNull ConstraintLayout uploadContainer,
      @NonNull DuaButton retryButton, @NonNull ImageView backButton,
      @NonNull RecyclerView picturesRecyclerView,
      @NonNull ConstraintLayout multipleResultsContainer, @NonNull TextView resultTitleText,
      @NonNull ConstraintLayout singleResultContainer, @NonNull ImageView warningImage,
      @NonNull ImageView warningImageIcon, @NonNull TextView warningText) {
    // Each assignment follows its parameter one to one; a field added to the class needs a
    // matching parameter here, or the final field will not compile unassigned.
    this.rootView = rootView;
    this.confirmButton = confirmButton;
    this.helpText = helpText;
    this.descriptionText = descriptionText;
    this.uploadedImage = uploadedImage;
    this.removeImageButton = removeImageButton;
    this.sendButton = sendButton;
    this.uploadImageResDesc = uploadImageResDesc;
    this.uploadContainer = uploadContainer;
    this.retryButton = retryButton;
    this.backButton = backButton;
    this.picturesRecyclerView = picturesRecyclerView;
    this.multipleResultsContainer = multipleResultsContainer;
    this.resultTitleText = resultTitleText;
    this.singleResultContainer = singleResultContainer;
    this.warningImage = warningImage;
    this.warningImageIcon = warningImageIcon;
    this.warningText = warningText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
