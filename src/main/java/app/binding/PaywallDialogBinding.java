/*
 * Binds the paywall_dialog layout. inflate creates it unattached, optionally adds it to the
 * parent, and passes the root to bind. bind looks up 37 children one by one in constructor
 * argument order, then either builds the binding or throws a NullPointerException naming the first
 * id it failed to find, so the layout must contain every one of them. The constructor is private,
 * making bind the only way in, and the root stays private behind getRoot.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.galleren.android.R;
import com.galleren.android.views.DuaButton;

/**
 * View binding of paywall_dialog: the in-app purchase paywall for one payment type, its packages and countdown.
 */
public final class PaywallDialogBinding implements ViewBinding {
  /**
   * Private; callers get it only through getRoot, already typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * bind requires all four ConstraintLayout bodies; nothing in this class shows, hides or chooses
   * among them.
   */
  @NonNull
  public final ConstraintLayout bodyDefault;

  @NonNull
  public final ConstraintLayout bodyImpressions;

  @NonNull
  public final ConstraintLayout bodyNoDiscount;

  @NonNull
  public final ConstraintLayout bodyUndo;

  /**
   * An ImageView, unlike the four ConstraintLayout bodies above that share its prefix.
   */
  @NonNull
  public final ImageView bodyUser;

  /**
   * This field and the two below begin with a capital letter. BoostWatchOne and BoostWatchOneIcon
   * differ from boostWatchOne and boostWatchOneIcon only in case, and Java names and resource ids
   * are case-sensitive, so each is a separate view with its own id.
   */
  @NonNull
  public final TextView BoostCTAValueHuge;

  @NonNull
  public final TextView BoostWatchOne;

  /**
   * A TextView, not an image, as is boostWatchOneIcon below.
   */
  @NonNull
  public final TextView BoostWatchOneIcon;

  @NonNull
  public final TextView boostWatchOne;

  @NonNull
  public final TextView boostWatchOneIcon;

  @NonNull
  public final TextView boostWatchOneValue;

  @NonNull
  public final TextView boostWatchOneValueHuge;

  @NonNull
  public final TextView boostWatchOneValueText;

  /**
   * A plain TextView; this binding holds no timer, so its text must be set from outside.
   */
  @NonNull
  public final TextView countDown;

  /**
   * CTAsubString and ctaValueHuge also use different capitalisation; the lookup depends on the
   * exact R.id spelling.
   */
  @NonNull
  public final TextView CTAsubString;

  @NonNull
  public final TextView ctaValueHuge;

  /**
   * A field, not a method, despite its name; it holds the DuaButton with that id.
   */
  @NonNull
  public final DuaButton getImpressions;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ImageView imageNoDiscount;

  @NonNull
  public final ImageView imageUser;

  /**
   * likeLine, package2Highlight and package3Highlight are typed as plain View, so any view class
   * with those ids passes the lookup.
   */
  @NonNull
  public final View likeLine;

  @NonNull
  public final ImageView mainImage;

  @NonNull
  public final TextView message;

  /**
   * Of the four package containers, package1 has only a price text, package2 and package3 each add
   * a highlight and a saving text, and packageOffer has a price.
   */
  @NonNull
  public final ConstraintLayout package1;

  @NonNull
  public final TextView package1Price;

  @NonNull
  public final ConstraintLayout package2;

  @NonNull
  public final View package2Highlight;

  @NonNull
  public final TextView package2Price;

  @NonNull
  public final TextView package2Saving;

  @NonNull
  public final ConstraintLayout package3;

  @NonNull
  public final View package3Highlight;

  @NonNull
  public final TextView package3Price;

  @NonNull
  public final TextView package3Saving;

  @NonNull
  public final ConstraintLayout packageOffer;

  @NonNull
  public final TextView packageOfferPrice;

  @NonNull
  public final ImageView secondaryImage;

  @NonNull
  public final TextView title;

  /**
   * Positional and private. Of the 38 parameters, many share a type, such as 24 TextViews, so an
   * argument out of order in bind compiles but wires a view to the wrong field.
   */
  private PaywallDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bodyDefault,
      @NonNull ConstraintLayout bodyImpressions,
      @NonNull ConstraintLayout bodyNoDiscount,
      @NonNull ConstraintLayout bodyUndo,
      @NonNull ImageView bodyUser,
      @NonNull TextView BoostCTAValueHuge,
      @NonNull TextView BoostWatchOne,
      @NonNull TextView BoostWatchOneIcon,
      @NonNull TextView boostWatchOne,
      @NonNull TextView boostWatchOneIcon,
      @NonNull TextView boostWatchOneValue,
      @NonNull TextView boostWatchOneValueHuge,
      @NonNull TextView boostWatchOneValueText,
      @NonNull TextView countDown,
      @NonNull TextView CTAsubString,
      @NonNull TextView ctaValueHuge,
      @NonNull DuaButton getImpressions,
      @NonNull ImageView image,
      @NonNull ImageView imageNoDiscount,
      @NonNull ImageView imageUser,
      @NonNull View likeLine,
      @NonNull ImageView mainImage,
      @NonNull TextView message,
      @NonNull ConstraintLayout package1,
      @NonNull TextView package1Price,
      @NonNull ConstraintLayout package2,
      @NonNull View package2Highlight,
      @NonNull TextView package2Price,
      @NonNull TextView package2Saving,
      @NonNull ConstraintLayout package3,
      @NonNull View package3Highlight,
      @NonNull TextView package3Price,
      @NonNull TextView package3Saving,
      @NonNull ConstraintLayout packageOffer,
      @NonNull TextView packageOfferPrice,
      @NonNull ImageView secondaryImage,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.bodyDefault = bodyDefault;
    this.bodyImpressions = bodyImpressions;
    this.bodyNoDiscount = bodyNoDiscount;
    this.bodyUndo = bodyUndo;
    this.bodyUser = bodyUser;
    this.BoostCTAValueHuge = BoostCTAValueHuge;
    this.BoostWatchOne = BoostWatchOne;
    this.BoostWatchOneIcon = BoostWatchOneIcon;
    this.boostWatchOne = boostWatchOne;
    this.boostWatchOneIcon = boostWatchOneIcon;
    this.boostWatchOneValue = boostWatchOneValue;
    this.boostWatchOneValueHuge = boostWatchOneValueHuge;
    this.boostWatchOneValueText = boostWatchOneValueText;
    this.countDown = countDown;
    this.CTAsubString = CTAsubString;
    this.ctaValueHuge = ctaValueHuge;
    this.getImpressions = getImpressions;
    this.image = image;
    this.imageNoDiscount = imageNoDiscount;
    this.imageUser = imageUser;
    this.likeLine = likeLine;
    this.mainImage = mainImage;
    this.message = message;
    this.package1 = package1;
    this.package1Price = package1Price;
    this.package2 = package2;
    this.package2Highlight = package2Highlight;
    this.package2Price = package2Price;
    this.package2Saving = package2Saving;
    this.package3 = package3;
    this.package3Highlight = package3Highlight;
    this.package3Price = package3Price;
    this.package3Saving = package3Saving;
    this.packageOffer = packageOffer;
    this.packageOfferPrice = packageOfferPrice;
    this.secondaryImage = secondaryImage;
    this.title = title;
  }

  /**
   * Covariant return: callers get the ConstraintLayout without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PaywallDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attach: the returned root is detached and gets no layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaywallDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView, which runs only for attachToParent true and fails on a null
    // parent.
    View root = inflater.inflate(R.layout.paywall_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaywallDialogBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Worked case: with bodyDefault found and bodyImpressions missing, the break happens while id
    // equals R.id.bodyImpressions, so the message ends with that entry's resource name and the
    // other 35 lookups never run.
    missingId: {
      id = R.id.bodyDefault;
      ConstraintLayout bodyDefault = ViewBindings.findChildViewById(rootView, id);
      if (bodyDefault == null) {
        break missingId;
      }

      id = R.id.bodyImpressions;
      ConstraintLayout bodyImpressions = ViewBindings.findChildViewById(rootView, id);
      if (bodyImpressions == null) {
        break missingId;
      }

      id = R.id.bodyNoDiscount;
      ConstraintLayout bodyNoDiscount = ViewBindings.findChildViewById(rootView, id);
      if (bodyNoDiscount == null) {
        break missingId;
      }

      id = R.id.bodyUndo;
      ConstraintLayout bodyUndo = ViewBindings.findChildViewById(rootView, id);
      if (bodyUndo == null) {
        break missingId;
      }

      id = R.id.bodyUser;
      ImageView bodyUser = ViewBindings.findChildViewById(rootView, id);
      if (bodyUser == null) {
        break missingId;
      }

      // The capitalised and lowercase boost ids are looked up separately, so a layout with only
      // one spelling of a name fails at the other.
      id = R.id.BoostCTAValueHuge;
      TextView BoostCTAValueHuge = ViewBindings.findChildViewById(rootView, id);
      if (BoostCTAValueHuge == null) {
        break missingId;
      }

      id = R.id.BoostWatchOne;
      TextView BoostWatchOne = ViewBindings.findChildViewById(rootView, id);
      if (BoostWatchOne == null) {
        break missingId;
      }

      id = R.id.BoostWatchOneIcon;
      TextView BoostWatchOneIcon = ViewBindings.findChildViewById(rootView, id);
      if (BoostWatchOneIcon == null) {
        break missingId;
      }

      id = R.id.boostWatchOne;
      TextView boostWatchOne = ViewBindings.findChildViewById(rootView, id);
      if (boostWatchOne == null) {
        break missingId;
      }

      id = R.id.boostWatchOneIcon;
      TextView boostWatchOneIcon = ViewBindings.findChildViewById(rootView, id);
      if (boostWatchOneIcon == null) {
        break missingId;
      }

      id = R.id.boostWatchOneValue;
      TextView boostWatchOneValue = ViewBindings.findChildViewById(rootView, id);
      if (boostWatchOneValue == null) {
        break missingId;
      }

      id = R.id.boostWatchOneValueHuge;
      TextView boostWatchOneValueHuge = ViewBindings.findChildViewById(rootView, id);
      if (boostWatchOneValueHuge == null) {
        break missingId;
      }

      id = R.id.boostWatchOneValueText;
      TextView boostWatchOneValueText = ViewBindings.findChildViewById(rootView, id);
      if (boostWatchOneValueText == null) {
        break missingId;
      }

      id = R.id.countDown;
      TextView countDown = ViewBindings.findChildViewById(rootView, id);
      if (countDown == null) {
        break missingId;
      }

      id = R.id.CTAsubString;
      TextView CTAsubString = ViewBindings.findChildViewById(rootView, id);
      if (CTAsubString == null) {
        break missingId;
      }

      id = R.id.ctaValueHuge;
      TextView ctaValueHuge = ViewBindings.findChildViewById(rootView, id);
      if (ctaValueHuge == null) {
        break missingId;
      }

      // getImpressions is the only DuaButton required here; a view with this id of another class
      // would fail the assignment with ClassCastException.
      id = R.id.getImpressions;
      DuaButton getImpressions = ViewBindings.findChildViewById(rootView, id);
      if (getImpressions == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.imageNoDiscount;
      ImageView imageNoDiscount = ViewBindings.findChildViewById(rootView, id);
      if (imageNoDiscount == null) {
        break missingId;
      }

      id = R.id.imageUser;
      ImageView imageUser = ViewBindings.findChildViewById(rootView, id);
      if (imageUser == null) {
        break missingId;
      }

      id = R.id.likeLine;
      View likeLine = ViewBindings.findChildViewById(rootView, id);
      if (likeLine == null) {
        break missingId;
      }

      id = R.id.mainImage;
      ImageView mainImage = ViewBindings.findChildViewById(rootView, id);
      if (mainImage == null) {
        break missingId;
      }

      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      // The package views are checked as package1 and its price, then package2 with its highlight,
      // price and saving, then package3 likewise, then packageOffer and its price.
      id = R.id.package1;
      ConstraintLayout package1 = ViewBindings.findChildViewById(rootView, id);
      if (package1 == null) {
        break missingId;
      }

      id = R.id.package1Price;
      TextView package1Price = ViewBindings.findChildViewById(rootView, id);
      if (package1Price == null) {
        break missingId;
      }

      id = R.id.package2;
      ConstraintLayout package2 = ViewBindings.findChildViewById(rootView, id);
      if (package2 == null) {
        break missingId;
      }

      id = R.id.package2Highlight;
      View package2Highlight = ViewBindings.findChildViewById(rootView, id);
      if (package2Highlight == null) {
        break missingId;
      }

      id = R.id.package2Price;
      TextView package2Price = ViewBindings.findChildViewById(rootView, id);
      if (package2Price == null) {
        break missingId;
      }

      id = R.id.package2Saving;
      TextView package2Saving = ViewBindings.findChildViewById(rootView, id);
      if (package2Saving == null) {
        break missingId;
      }

      id = R.id.package3;
      ConstraintLayout package3 = ViewBindings.findChildViewById(rootView, id);
      if (package3 == null) {
        break missingId;
      }

      id = R.id.package3Highlight;
      View package3Highlight = ViewBindings.findChildViewById(rootView, id);
      if (package3Highlight == null) {
        break missingId;
      }

      id = R.id.package3Price;
      TextView package3Price = ViewBindings.findChildViewById(rootView, id);
      if (package3Price == null) {
        break missingId;
      }

      id = R.id.package3Saving;
      TextView package3Saving = ViewBindings.findChildViewById(rootView, id);
      if (package3Saving == null) {
        break missingId;
      }

      id = R.id.packageOffer;
      ConstraintLayout packageOffer = ViewBindings.findChildViewById(rootView, id);
      if (packageOffer == null) {
        break missingId;
      }

      id = R.id.packageOfferPrice;
      TextView packageOfferPrice = ViewBindings.findChildViewById(rootView, id);
      if (packageOfferPrice == null) {
        break missingId;
      }

      id = R.id.secondaryImage;
      ImageView secondaryImage = ViewBindings.findChildViewById(rootView, id);
      if (secondaryImage == null) {
        break missingId;
      }

      // title is the last of the 37 checks, so it is reported only when every view before it was
      // found.
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root is cast only after all 37 lookups succeed; a root that is not a ConstraintLayout
      // then throws ClassCastException. The arguments follow the constructor's parameter order
      // exactly.
      return new PaywallDialogBinding((ConstraintLayout) rootView, bodyDefault, bodyImpressions, bodyNoDiscount, bodyUndo, bodyUser, BoostCTAValueHuge, BoostWatchOne, BoostWatchOneIcon, boostWatchOne, boostWatchOneIcon, boostWatchOneValue, boostWatchOneValueHuge, boostWatchOneValueText, countDown, CTAsubString, ctaValueHuge, getImpressions, image, imageNoDiscount, imageUser, likeLine, mainImage, message, package1, package1Price, package2, package2Highlight, package2Price, package2Saving, package3, package3Highlight, package3Price, package3Saving, packageOffer, packageOfferPrice, secondaryImage, title);
    }
    // getResourceName gives the name in package:type/entry form, and throws
    // Resources.NotFoundException instead if the id has no name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
