/*
 * Data binding for a navigation screen that hands its bottom navigation view and two included
 * layouts to the superclass. The constructor maps five slots from the view tree and then binds
 * each included layout by hand. bindHeader and bindSection look up every required child by ID and
 * throw on the first one missing, or return null when the include slot is empty. The binding has
 * no variables, so the dirty flag only records whether a rebind pass is pending.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBindings;

import com.galleren.android.views.DuaButton;
import com.google.android.material.bottomnavigation.BottomNavigationView;

public final class NavigationBinding extends MainNavBinding {
   /**
    * Maps four view IDs to slots 1 to 4 of the bindings array. Slot 0 is the root layout.
    */
   @Nullable
   public static final SparseIntArray sViewsWithIds;
   public long mDirtyFlags;

   static {
      SparseIntArray ids = new SparseIntArray();
      sViewsWithIds = ids;
      ids.put(2131427818, 1);
      sViewsWithIds.put(2131428142, 2);
      sViewsWithIds.put(2131429302, 3);
      sViewsWithIds.put(2131427760, 4);
   }

   public NavigationBinding(@NonNull View view, @Nullable DataBindingComponent component) {
      this(view, component, ViewDataBinding.mapBindings(component, view, 5, null, sViewsWithIds));
   }

   private NavigationBinding(View view, DataBindingComponent component, Object[] bindings) {
      // Binds the included layouts by hand, failing on the first missing child view.
      super(component, view, (BottomNavigationView) bindings[4], bindHeader(bindings[1]), bindSection(bindings[2]));
      FragmentContainerView fragmentContainer = (FragmentContainerView) bindings[3];
      // invalidateAll overwrites this straight away, leaving the single pending bit set.
      this.mDirtyFlags = -1L;
      ((ConstraintLayout) bindings[0]).setTag(null);
      this.setRootTag(view);
      this.invalidateAll();
   }

   /**
    * Returns null when the include slot is empty. Otherwise it requires two text children and
    * throws, naming the first one that is missing.
    */
   private static TitleRowBinding bindHeader(Object headerObject) {
      TitleRowBinding header;
      headerBlock: {
         if (headerObject != null) {
            View headerView = (View) headerObject;
            ConstraintLayout headerLayout = (ConstraintLayout) headerView;
            // missingId always holds the ID being looked up, so the throw below names whichever
            // child was not found.
            int missingId = 2131428202;
            TextView headerText = (TextView) ViewBindings.findChildViewById(headerView, 2131428202);
            if (headerText != null) {
               missingId = 2131429583;
               // This second text view is only checked for presence. The binding is built from the
               // layout and the first text.
               if ((TextView) ViewBindings.findChildViewById(headerView, 2131429583) != null) {
                  header = new TitleRowBinding(headerLayout, headerLayout, headerText);
                  break headerBlock;
               }
            }
            String resourceName = headerView.getResources().getResourceName(missingId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
         }
         header = null;
      }
      return header;
   }

   /**
    * Returns null for an empty include slot. Otherwise it binds two nested cards in order, first
    * the action card and then the plain card, and throws on the first missing view.
    */
   private static NestedLayoutBinding bindSection(Object sectionObject) {
      NestedLayoutBinding section;
      sectionBlock: {
         if (sectionObject != null) {
            View sectionView = (View) sectionObject;
            // missingId names the section-level child being sought. Missing views inside a card
            // are reported through that card's own ID variable instead.
            int missingId = 2131428137;
            View actionCardView = ViewBindings.findChildViewById(sectionView, 2131428137);
            // This block is left in two ways: when the action card is absent, or through the break
            // once the plain card is absent. Both reach the section-level throw, with missingId
            // naming that card.
            actionCardBlock: {
               if (actionCardView != null) {
                  ConstraintLayout actionCardLayout = (ConstraintLayout) actionCardView;
                  int missingChildId = 2131428709;
                  // Five children are checked in order. Only the text and the button are kept; the
                  // image and the two other texts are presence checks.
                  if ((AppCompatImageView) ViewBindings.findChildViewById(actionCardView, 2131428709) != null) {
                     missingChildId = 2131428980;
                     TextView actionCardText = (TextView) ViewBindings.findChildViewById(actionCardView, 2131428980);
                     if (actionCardText != null) {
                        missingChildId = 2131429588;
                        DuaButton actionCardButton = (DuaButton) ViewBindings.findChildViewById(actionCardView, 2131429588);
                        if (actionCardButton != null) {
                           missingChildId = 2131430046;
                           if ((TextView) ViewBindings.findChildViewById(actionCardView, 2131430046) != null) {
                              missingChildId = 2131430071;
                              if ((TextView) ViewBindings.findChildViewById(actionCardView, 2131430071) != null) {
                                 DualLayoutButtonBinding actionCard = new DualLayoutButtonBinding(actionCardLayout, actionCardLayout, actionCardText, actionCardButton);
                                 // Switches the section-level ID to the plain card before looking
                                 // it up, so a missing plain card is reported by its own ID.
                                 missingId = 2131428139;
                                 View plainCardView = ViewBindings.findChildViewById(sectionView, 2131428139);
                                 if (plainCardView != null) {
                                    ConstraintLayout plainCardLayout = (ConstraintLayout) plainCardView;
                                    int missingPlainId = 2131428710;
                                    // All three plain-card children are presence checks only, and
                                    // the plain-card binding keeps just the layout.
                                    if ((AppCompatImageView) ViewBindings.findChildViewById(plainCardView, 2131428710) != null) {
                                       missingPlainId = 2131430047;
                                       if ((TextView) ViewBindings.findChildViewById(plainCardView, 2131430047) != null) {
                                          missingPlainId = 2131430072;
                                          if ((TextView) ViewBindings.findChildViewById(plainCardView, 2131430072) != null) {
                                             ContainerBinding3 plainCard = new ContainerBinding3(plainCardLayout, plainCardLayout);
                                             ConstraintLayout sectionLayout = (ConstraintLayout) sectionView;
                                             // The section layout is passed as both the first and
                                             // the last argument, with the two card bindings
                                             // between them.
                                             section = new NestedLayoutBinding(sectionLayout, actionCard, plainCard, sectionLayout);
                                             break sectionBlock;
                                          }
                                       }
                                    }
                                    // Reports the first missing child of the plain card, resolved
                                    // through that card's resources.
                                    String resourceName = plainCardView.getResources().getResourceName(missingPlainId);
                                    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
                                 }
                                 break actionCardBlock;
                              }
                           }
                        }
                     }
                  }
                  // Reports the first missing child of the action card. The action card must be
                  // complete before the plain card is searched.
                  String resourceName = actionCardView.getResources().getResourceName(missingChildId);
                  throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
               }
            }
            String resourceName = sectionView.getResources().getResourceName(missingId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
         }
         section = null;
      }
      return section;
   }

   @Override
   public final void executeBindings() {
      synchronized (this) {
         this.mDirtyFlags = 0L;
      }
   }

   @Override
   public final boolean hasPendingBindings() {
      synchronized (this) {
         if (this.mDirtyFlags != 0L) {
            return true;
         }
         return false;
      }
   }

   @Override
   public final void invalidateAll() {
      synchronized (this) {
         this.mDirtyFlags = 1L;
      }
      // Schedules executeBindings, which only clears the flag because nothing is bound.
      this.requestRebind();
   }

   @Override
   public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      return false;
   }

   @Override
   public final boolean setVariable(int variableId, @Nullable Object variable) {
      return true;
   }
}
