/*
 * An abstract data binding for the edit-profile layout. inflateInternal builds the concrete
 * binding for fragment_edit_profile, and that binding passes every view, in a fixed order, to the
 * protected constructor, which stores each one in a public final field. The one bindable variable,
 * mViewModel, is read through getViewModel and set through the abstract setViewModel. Callers
 * reach the views directly through the fields, so the declared type of each field decides what
 * they can call on it without a cast.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.galleren.android.R;
import com.google.android.material.card.MaterialCardView;

import profile.editprofile.viewmodel.ShareEditProfileViewModel;

/**
 * Abstract binding of fragment_edit_profile. UserCardBinding is its implementation: it maps the
 * views of the layout (tags binding_1..binding_20 and the ids of its sViewsWithIds table) and
 * passes them here in this order. EditProfileFragment and its helpers use the fields directly.
 * The two verification card texts sit at plain View slots, so the layout holds TextViews there.
 */
public abstract class BaseItemBinding extends ViewDataBinding {
    /**
     * Field order mirrors the constructor's parameter order, and that order is the contract the
     * subclass must follow when passing views.
     */
    @NonNull
    public final TextView profileProgressText;
    @NonNull
    public final TextView cardZodiacAddTextview;
    @NonNull
    public final TextView activitiesText;
    @NonNull
    public final TextView verificationTitle;
    @NonNull
    public final TextView childrenText;
    @NonNull
    public final TextView detailsText;
    @NonNull
    public final AppCompatImageView profileCompletion;
    @NonNull
    public final TextView badge1StatusText;
    @NonNull
    public final ConstraintLayout confirmEmailAlertContainer;
    /**
     * badge2Placeholder, badge2StatusContainer and badge2Card are typed plain View. Any use beyond
     * View methods needs a cast by the caller, which throws if the layout's view is of another
     * class.
     */
    @NonNull
    public final View badge2Placeholder;
    @NonNull
    public final View badge2StatusContainer;
    /**
     * Both badge-2 icons are ImageViews passed side by side, so only argument order tells the
     * status icon from the processing icon.
     */
    @NonNull
    public final ImageView badge2StatusIcon;
    @NonNull
    public final ImageView badge2ProcessingIcon;
    /**
     * sysaNo is the first of thirteen MaterialCardViews passed in a row, ending with badge1Card.
     * Because they share a type, argument order alone decides which card lands in which field.
     */
    @NonNull
    public final MaterialCardView sysaNo;
    @NonNull
    public final MaterialCardView cardChildren;
    @NonNull
    public final MaterialCardView cardDescription;
    @NonNull
    public final MaterialCardView cardHometown;
    @NonNull
    public final MaterialCardView cardInstagram;
    @NonNull
    public final MaterialCardView cardJob;
    @NonNull
    public final MaterialCardView cardLanguages;
    @NonNull
    public final MaterialCardView cardLookingFor;
    @NonNull
    public final MaterialCardView cardPets;
    @NonNull
    public final MaterialCardView cardReligion;
    @NonNull
    public final MaterialCardView cardSmoking;
    @NonNull
    public final MaterialCardView cardZodiac;
    @NonNull
    public final MaterialCardView badge1Card;
    @NonNull
    public final TextView badge1Description;
    @NonNull
    public final View badge2Card;
    /**
     * The verification section is the only FrameLayout field; verificationLayout and
     * verificationCardLayout are ConstraintLayouts.
     */
    @NonNull
    public final FrameLayout verificationSection;
    @NonNull
    public final ConstraintLayout verificationLayout;
    /**
     * The numbered edit icons arrive out of numeric order, mixed with instagramIcon,
     * verificationCardIcon and cardZodiacIcon. Thirteen ImageViews in a row mean a misplaced
     * argument compiles without complaint.
     */
    @NonNull
    public final ImageView eighthEditIcon;
    @NonNull
    public final ImageView instagramIcon;
    @NonNull
    public final ImageView verificationCardIcon;
    @NonNull
    public final ImageView fifthEditIcon;
    @NonNull
    public final ImageView firstEditIcon;
    @NonNull
    public final ImageView fourthEditIcon;
    @NonNull
    public final ImageView cardZodiacIcon;
    @NonNull
    public final ImageView ninthEditIcon;
    @NonNull
    public final ImageView secondEditIcon;
    @NonNull
    public final ImageView seventhEditIcon;
    @NonNull
    public final ImageView sixthEditIcon;
    @NonNull
    public final ImageView tenthEditIcon;
    @NonNull
    public final ImageView thirdEditIcon;
    @NonNull
    public final ConstraintLayout verificationCardLayout;
    /**
     * The Instagram images list gets no adapter or layout manager here; code using the binding has
     * to set them.
     */
    @NonNull
    public final RecyclerView instagramImagesRecycler;
    @NonNull
    public final TextView instagramStatusText;
    @NonNull
    public final TextView instagramDescriptionText;
    /**
     * instagramActionButton, instagramEmptyView and verificationCardButton are also plain View, so
     * the same casting rule applies.
     */
    @NonNull
    public final View instagramActionButton;
    @NonNull
    public final ConstraintLayout badge1Container;
    @NonNull
    public final TextView badge2StatusText;
    @NonNull
    public final View instagramEmptyView;
    @NonNull
    public final View verificationCardButton;
    @NonNull
    public final ScrollView scrollView;
    @NonNull
    public final TextView extraDetailText;
    @NonNull
    public final TextView hometownText;
    @NonNull
    public final TextView languagesText;
    @NonNull
    public final TextView lookingForText;
    @NonNull
    public final TextView petsText;
    @NonNull
    public final TextView religionText;
    @NonNull
    public final TextView smokeText;
    /**
     * These two fields are declared TextView although their parameters are View, so callers can
     * set text on them without casting.
     */
    @NonNull
    public final TextView verificationCardTitle;
    @NonNull
    public final TextView verificationCardSubtitle;
    /**
     * The four photo placeholders and photo1Loader are plain View. The fields hold no placeholder
     * for photo 1 and no loader for photos 2 to 5.
     */
    @NonNull
    public final View photo2EmptyIcon;
    @NonNull
    public final View photo3EmptyIcon;
    @NonNull
    public final View photo4EmptyIcon;
    @NonNull
    public final View photo5EmptyIcon;
    @NonNull
    public final View photo1Loader;
    @Bindable
    protected ShareEditProfileViewModel mViewModel;

    protected BaseItemBinding(DataBindingComponent _bindingComponent, View _root
        , TextView profileProgressText
        , TextView cardZodiacAddTextview
        , TextView activitiesText
        , TextView verificationTitle
        , TextView childrenText
        , TextView detailsText
        , AppCompatImageView profileCompletion
        , TextView badge1StatusText
        , ConstraintLayout confirmEmailAlertContainer
        , View badge2Placeholder
        , View badge2StatusContainer
        , ImageView badge2StatusIcon
        , ImageView badge2ProcessingIcon
        , MaterialCardView sysaNo
        , MaterialCardView cardChildren
        , MaterialCardView cardDescription
        , MaterialCardView cardHometown
        , MaterialCardView cardInstagram
        , MaterialCardView cardJob
        , MaterialCardView cardLanguages
        , MaterialCardView cardLookingFor
        , MaterialCardView cardPets
        , MaterialCardView cardReligion
        , MaterialCardView cardSmoking
        , MaterialCardView cardZodiac
        , MaterialCardView badge1Card
        , TextView badge1Description
        , View badge2Card
        , FrameLayout verificationSection
        , ConstraintLayout verificationLayout
        , ImageView eighthEditIcon
        , ImageView instagramIcon
        , ImageView verificationCardIcon
        , ImageView fifthEditIcon
        , ImageView firstEditIcon
        , ImageView fourthEditIcon
        , ImageView cardZodiacIcon
        , ImageView ninthEditIcon
        , ImageView secondEditIcon
        , ImageView seventhEditIcon
        , ImageView sixthEditIcon
        , ImageView tenthEditIcon
        , ImageView thirdEditIcon
        , ConstraintLayout verificationCardLayout
        , RecyclerView instagramImagesRecycler
        , TextView instagramStatusText
        , TextView instagramDescriptionText
        , View instagramActionButton
        , ConstraintLayout badge1Container
        , TextView badge2StatusText
        , View instagramEmptyView
        , View verificationCardButton
        , ScrollView scrollView
        , TextView extraDetailText
        , TextView hometownText
        , TextView languagesText
        , TextView lookingForText
        , TextView petsText
        , TextView religionText
        , TextView smokeText
        , View verificationCardTitle
        , View verificationCardSubtitle
        , View photo2EmptyIcon
        , View photo3EmptyIcon
        , View photo4EmptyIcon
        , View photo5EmptyIcon
        , View photo1Loader
    ) {
        // The count 10 sizes the array of local field observers, so field ids the subclass
        // observes must lie in 0 to 9.
        super(_bindingComponent, _root, 10);
        // Each parameter is stored exactly as given. The @NonNull marks are not checked here and
        // describe what the caller is expected to pass.
        this.profileProgressText = profileProgressText;
        this.cardZodiacAddTextview = cardZodiacAddTextview;
        this.activitiesText = activitiesText;
        this.verificationTitle = verificationTitle;
        this.childrenText = childrenText;
        this.detailsText = detailsText;
        this.profileCompletion = profileCompletion;
        this.badge1StatusText = badge1StatusText;
        this.confirmEmailAlertContainer = confirmEmailAlertContainer;
        this.badge2Placeholder = badge2Placeholder;
        this.badge2StatusContainer = badge2StatusContainer;
        this.badge2StatusIcon = badge2StatusIcon;
        this.badge2ProcessingIcon = badge2ProcessingIcon;
        this.sysaNo = sysaNo;
        this.cardChildren = cardChildren;
        this.cardDescription = cardDescription;
        this.cardHometown = cardHometown;
        this.cardInstagram = cardInstagram;
        this.cardJob = cardJob;
        this.cardLanguages = cardLanguages;
        this.cardLookingFor = cardLookingFor;
        this.cardPets = cardPets;
        this.cardReligion = cardReligion;
        this.cardSmoking = cardSmoking;
        this.cardZodiac = cardZodiac;
        this.badge1Card = badge1Card;
        this.badge1Description = badge1Description;
        this.badge2Card = badge2Card;
        this.verificationSection = verificationSection;
        this.verificationLayout = verificationLayout;
        this.eighthEditIcon = eighthEditIcon;
        this.instagramIcon = instagramIcon;
        this.verificationCardIcon = verificationCardIcon;
        this.fifthEditIcon = fifthEditIcon;
        this.firstEditIcon = firstEditIcon;
        this.fourthEditIcon = fourthEditIcon;
        this.cardZodiacIcon = cardZodiacIcon;
        this.ninthEditIcon = ninthEditIcon;
        this.secondEditIcon = secondEditIcon;
        this.seventhEditIcon = seventhEditIcon;
        this.sixthEditIcon = sixthEditIcon;
        this.tenthEditIcon = tenthEditIcon;
        this.thirdEditIcon = thirdEditIcon;
        this.verificationCardLayout = verificationCardLayout;
        this.instagramImagesRecycler = instagramImagesRecycler;
        this.instagramStatusText = instagramStatusText;
        this.instagramDescriptionText = instagramDescriptionText;
        this.instagramActionButton = instagramActionButton;
        this.badge1Container = badge1Container;
        this.badge2StatusText = badge2StatusText;
        this.instagramEmptyView = instagramEmptyView;
        this.verificationCardButton = verificationCardButton;
        this.scrollView = scrollView;
        this.extraDetailText = extraDetailText;
        this.hometownText = hometownText;
        this.languagesText = languagesText;
        this.lookingForText = lookingForText;
        this.petsText = petsText;
        this.religionText = religionText;
        this.smokeText = smokeText;
        // The casts run once, during construction. A view at either slot that is not a TextView
        // throws ClassCastException before the binding exists.
        this.verificationCardTitle = (TextView) verificationCardTitle;
        this.verificationCardSubtitle = (TextView) verificationCardSubtitle;
        this.photo2EmptyIcon = photo2EmptyIcon;
        this.photo3EmptyIcon = photo3EmptyIcon;
        this.photo4EmptyIcon = photo4EmptyIcon;
        this.photo5EmptyIcon = photo5EmptyIcon;
        this.photo1Loader = photo1Loader;
    }

    /**
     * The parameter is marked nullable, so subclasses must accept a missing view model.
     */
    public abstract void setViewModel(@Nullable ShareEditProfileViewModel viewModel);

    @Nullable
    public ShareEditProfileViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static BaseItemBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent and attachToRoot false, the inflated root gets no layout params from a
        // parent, so whoever adds it to a container must supply them.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BaseItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // The generic inflateInternal call returns the concrete binding for fragment_edit_profile
        // typed as this base class, created with the default binding component.
        return ViewDataBinding.<BaseItemBinding>inflateInternal(inflater, R.layout.fragment_edit_profile, root,
                attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
