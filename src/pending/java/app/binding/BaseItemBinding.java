package app.binding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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
 * Data binding of fragment_edit_profile: the detail cards, the verification section, the
 * Instagram card and the progress text that EditProfileFragment and its helpers use. The layout
 * has no binding expressions, so the view model variable is only held. Slot 0 is the root, the
 * other slots are found by id.
 */
public class BaseItemBinding extends ViewDataBinding {
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    @NonNull
    public final ScrollView scrollView;
    @NonNull
    public final TextView profileProgressText;
    @NonNull
    public final MaterialCardView cardDescription;
    @NonNull
    public final MaterialCardView cardJob;
    @NonNull
    public final MaterialCardView sysaNo;
    @NonNull
    public final MaterialCardView cardHometown;
    @NonNull
    public final MaterialCardView cardLanguages;
    @NonNull
    public final MaterialCardView cardLookingFor;
    @NonNull
    public final MaterialCardView cardSmoking;
    @NonNull
    public final MaterialCardView cardPets;
    @NonNull
    public final MaterialCardView cardReligion;
    @NonNull
    public final MaterialCardView cardChildren;
    @NonNull
    public final MaterialCardView cardZodiac;
    @NonNull
    public final ImageView cardZodiacIcon;
    @NonNull
    public final TextView cardZodiacAddTextview;
    @NonNull
    public final LinearLayout verificationSection;
    @NonNull
    public final TextView verificationTitle;
    @NonNull
    public final ConstraintLayout verificationLayout;
    @NonNull
    public final MaterialCardView badge1Card;
    @NonNull
    public final ConstraintLayout badge1Container;
    @NonNull
    public final TextView badge1StatusText;
    @NonNull
    public final TextView badge1Description;
    @NonNull
    public final MaterialCardView badge2Card;
    @NonNull
    public final LinearLayout badge2StatusContainer;
    @NonNull
    public final ImageView badge2StatusIcon;
    @NonNull
    public final ImageView badge2ProcessingIcon;
    @NonNull
    public final TextView badge2StatusText;
    @NonNull
    public final View badge2Placeholder;
    @NonNull
    public final MaterialCardView cardInstagram;
    @NonNull
    public final ImageView instagramIcon;
    @NonNull
    public final TextView instagramStatusText;
    @NonNull
    public final TextView instagramDescriptionText;
    @NonNull
    public final TextView instagramActionButton;
    @NonNull
    public final RecyclerView instagramImagesRecycler;
    @NonNull
    public final TextView instagramEmptyView;
    @NonNull
    public final ConstraintLayout verificationCardLayout;
    @NonNull
    public final ImageView verificationCardIcon;
    @NonNull
    public final TextView verificationCardTitle;
    @NonNull
    public final TextView verificationCardSubtitle;
    @NonNull
    public final TextView verificationCardButton;
    @Bindable
    public ShareEditProfileViewModel mViewModel;
    public long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.scrollView, 1);
        sViewsWithIds.put(R.id.profileProgressText, 2);
        sViewsWithIds.put(R.id.cardDescription, 3);
        sViewsWithIds.put(R.id.cardJob, 4);
        sViewsWithIds.put(R.id.sysaNo, 5);
        sViewsWithIds.put(R.id.cardHometown, 6);
        sViewsWithIds.put(R.id.cardLanguages, 7);
        sViewsWithIds.put(R.id.cardLookingFor, 8);
        sViewsWithIds.put(R.id.cardSmoking, 9);
        sViewsWithIds.put(R.id.cardPets, 10);
        sViewsWithIds.put(R.id.cardReligion, 11);
        sViewsWithIds.put(R.id.cardChildren, 12);
        sViewsWithIds.put(R.id.cardZodiac, 13);
        sViewsWithIds.put(R.id.cardZodiacIcon, 14);
        sViewsWithIds.put(R.id.cardZodiacAddTextview, 15);
        sViewsWithIds.put(R.id.verificationSection, 16);
        sViewsWithIds.put(R.id.verificationTitle, 17);
        sViewsWithIds.put(R.id.verificationLayout, 18);
        sViewsWithIds.put(R.id.badge1Card, 19);
        sViewsWithIds.put(R.id.badge1Container, 20);
        sViewsWithIds.put(R.id.badge1StatusText, 21);
        sViewsWithIds.put(R.id.badge1Description, 22);
        sViewsWithIds.put(R.id.badge2Card, 23);
        sViewsWithIds.put(R.id.badge2StatusContainer, 24);
        sViewsWithIds.put(R.id.badge2StatusIcon, 25);
        sViewsWithIds.put(R.id.badge2ProcessingIcon, 26);
        sViewsWithIds.put(R.id.badge2StatusText, 27);
        sViewsWithIds.put(R.id.badge2Placeholder, 28);
        sViewsWithIds.put(R.id.cardInstagram, 29);
        sViewsWithIds.put(R.id.instagramIcon, 30);
        sViewsWithIds.put(R.id.instagramStatusText, 31);
        sViewsWithIds.put(R.id.instagramDescriptionText, 32);
        sViewsWithIds.put(R.id.instagramActionButton, 33);
        sViewsWithIds.put(R.id.instagramImagesRecycler, 34);
        sViewsWithIds.put(R.id.instagramEmptyView, 35);
        sViewsWithIds.put(R.id.verificationCardLayout, 36);
        sViewsWithIds.put(R.id.verificationCardIcon, 37);
        sViewsWithIds.put(R.id.verificationCardTitle, 38);
        sViewsWithIds.put(R.id.verificationCardSubtitle, 39);
        sViewsWithIds.put(R.id.verificationCardButton, 40);
    }

    public BaseItemBinding(@NonNull View view, @Nullable DataBindingComponent dataBindingComponent) {
        this(view, dataBindingComponent,
                ViewDataBinding.mapBindings(dataBindingComponent, view, 41, null, sViewsWithIds));
    }

    private BaseItemBinding(View view, DataBindingComponent dataBindingComponent, Object[] bindings) {
        super(dataBindingComponent, view, 0);
        this.scrollView = (ScrollView) bindings[1];
        this.profileProgressText = (TextView) bindings[2];
        this.cardDescription = (MaterialCardView) bindings[3];
        this.cardJob = (MaterialCardView) bindings[4];
        this.sysaNo = (MaterialCardView) bindings[5];
        this.cardHometown = (MaterialCardView) bindings[6];
        this.cardLanguages = (MaterialCardView) bindings[7];
        this.cardLookingFor = (MaterialCardView) bindings[8];
        this.cardSmoking = (MaterialCardView) bindings[9];
        this.cardPets = (MaterialCardView) bindings[10];
        this.cardReligion = (MaterialCardView) bindings[11];
        this.cardChildren = (MaterialCardView) bindings[12];
        this.cardZodiac = (MaterialCardView) bindings[13];
        this.cardZodiacIcon = (ImageView) bindings[14];
        this.cardZodiacAddTextview = (TextView) bindings[15];
        this.verificationSection = (LinearLayout) bindings[16];
        this.verificationTitle = (TextView) bindings[17];
        this.verificationLayout = (ConstraintLayout) bindings[18];
        this.badge1Card = (MaterialCardView) bindings[19];
        this.badge1Container = (ConstraintLayout) bindings[20];
        this.badge1StatusText = (TextView) bindings[21];
        this.badge1Description = (TextView) bindings[22];
        this.badge2Card = (MaterialCardView) bindings[23];
        this.badge2StatusContainer = (LinearLayout) bindings[24];
        this.badge2StatusIcon = (ImageView) bindings[25];
        this.badge2ProcessingIcon = (ImageView) bindings[26];
        this.badge2StatusText = (TextView) bindings[27];
        this.badge2Placeholder = (View) bindings[28];
        this.cardInstagram = (MaterialCardView) bindings[29];
        this.instagramIcon = (ImageView) bindings[30];
        this.instagramStatusText = (TextView) bindings[31];
        this.instagramDescriptionText = (TextView) bindings[32];
        this.instagramActionButton = (TextView) bindings[33];
        this.instagramImagesRecycler = (RecyclerView) bindings[34];
        this.instagramEmptyView = (TextView) bindings[35];
        this.verificationCardLayout = (ConstraintLayout) bindings[36];
        this.verificationCardIcon = (ImageView) bindings[37];
        this.verificationCardTitle = (TextView) bindings[38];
        this.verificationCardSubtitle = (TextView) bindings[39];
        this.verificationCardButton = (TextView) bindings[40];
        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Nullable
    public ShareEditProfileViewModel getViewModel() {
        return mViewModel;
    }

    public void setViewModel(@Nullable ShareEditProfileViewModel viewModel) {
        this.mViewModel = viewModel;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (48 == variableId) {
            setViewModel((ShareEditProfileViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0L;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }

    @NonNull
    public static BaseItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BaseItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return ViewDataBinding.<BaseItemBinding>inflateInternal(inflater, R.layout.fragment_edit_profile, root,
                attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
