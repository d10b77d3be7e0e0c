/*
 * Data-binding class for a large layout whose root is a ScrollView. VIEW_IDS assigns 103 view
 * resource ids to slots 1 through 103, and the public constructor uses mapBindings to fill a
 * bindings array from the view tree. The private constructor then casts selected slots and passes
 * them to the superclass as its child views. The class keeps a dirty flag, but it declares no
 * variables and no bound expressions, so executeBindings only clears the flag. Construction ends
 * by clearing the root's tag, storing the binding on the root and scheduling a first rebind.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.switchmaterial.SwitchMaterial;

public final class MyInformationBinding extends FragmentLayoutBinding {
    /**
     * Filled once in the static block and shared by every instance; each key is a view resource id
     * and each value is that view's slot in the bindings array.
     */
    @Nullable
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();
    /**
     * A value of -1 makes hasPendingBindings true before the first executeBindings; after that the
     * only values written are 1 by invalidateAll and 0 by executeBindings.
     */
    public long pendingUpdates = -1L;

    /**
     * Only clears the dirty flag under the lock; no view is updated because the layout has no
     * expressions.
     */
    @Override
    public final void executeBindings() {
        synchronized (this) {
            pendingUpdates = 0L;
        }
    }

    /**
     * Reads the flag under the same lock that executeBindings and invalidateAll use, so it sees
     * their latest writes.
     */
    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return pendingUpdates != 0L;
        }
    }

    /**
     * Marks the binding dirty, then asks the framework to run executeBindings on a later pass.
     */
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            pendingUpdates = 1L;
        }
        // Called after the synchronized block so the lock is not held while the rebind is
        // scheduled.
        requestRebind();
    }

    /**
     * Returns false for any field id, because no observable fields are registered for this layout.
     */
    @Override
    public final boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object value) {
        return true;
    }
	
	static {
        // Slot numbers are distinct and run from 1 to 103, with no gaps; slot 0 is left for the
        // root, which mapBindings fills itself.
        VIEW_IDS.put(2131428590, 1);
        VIEW_IDS.put(2131428983, 2);
        VIEW_IDS.put(2131429481, 3);
        VIEW_IDS.put(2131428671, 4);
        VIEW_IDS.put(2131429705, 5);
        VIEW_IDS.put(2131428432, 6);
        VIEW_IDS.put(2131428433, 7);
        VIEW_IDS.put(2131429713, 8);
        VIEW_IDS.put(2131428672, 9);
        VIEW_IDS.put(2131427555, 10);
        VIEW_IDS.put(2131429988, 11);
        VIEW_IDS.put(2131427556, 12);
        VIEW_IDS.put(2131427847, 13);
        VIEW_IDS.put(2131429275, 14);
        VIEW_IDS.put(2131427903, 15);
        // Some keys are named R.id constants rather than int literals; both kinds go into the same
        // int-keyed map and are looked up the same way.
        VIEW_IDS.put(com.galleren.android.R.id.name, 16);
        VIEW_IDS.put(2131429280, 17);
        VIEW_IDS.put(2131427846, 18);
        VIEW_IDS.put(2131428442, 19);
        VIEW_IDS.put(2131427901, 20);
        VIEW_IDS.put(2131428443, 21);
        VIEW_IDS.put(2131428446, 22);
        VIEW_IDS.put(2131427843, 23);
        VIEW_IDS.put(2131427731, 24);
        VIEW_IDS.put(2131427894, 25);
        VIEW_IDS.put(2131427732, 26);
        VIEW_IDS.put(2131427734, 27);
        VIEW_IDS.put(2131429281, 28);
        VIEW_IDS.put(2131428447, 29);
        VIEW_IDS.put(2131427735, 30);
        VIEW_IDS.put(2131427554, 31);
        VIEW_IDS.put(2131427898, 32);
        VIEW_IDS.put(2131429991, 33);
        VIEW_IDS.put(2131427900, 34);
        VIEW_IDS.put(2131427844, 35);
        VIEW_IDS.put(2131427969, 36);
        VIEW_IDS.put(2131427899, 37);
        VIEW_IDS.put(2131427971, 38);
        VIEW_IDS.put(2131427975, 39);
        VIEW_IDS.put(2131428676, 40);
        VIEW_IDS.put(2131428677, 41);
        VIEW_IDS.put(2131427884, 42);
        VIEW_IDS.put(2131429990, 43);
        VIEW_IDS.put(2131427848, 44);
        VIEW_IDS.put(2131429439, 45);
        VIEW_IDS.put(2131429445, 46);
        VIEW_IDS.put(2131429452, 47);
        VIEW_IDS.put(2131427845, 48);
        VIEW_IDS.put(2131428229, 49);
        VIEW_IDS.put(2131428233, 50);
        VIEW_IDS.put(2131428239, 51);
        VIEW_IDS.put(2131428665, 52);
        VIEW_IDS.put(2131428666, 53);
        VIEW_IDS.put(2131428667, 54);
        VIEW_IDS.put(2131428176, 55);
        VIEW_IDS.put(2131428180, 56);
        VIEW_IDS.put(2131428178, 57);
        VIEW_IDS.put(2131428173, 58);
        VIEW_IDS.put(2131428175, 59);
        VIEW_IDS.put(2131428174, 60);
        VIEW_IDS.put(2131428730, 61);
        VIEW_IDS.put(2131428670, 62);
        VIEW_IDS.put(2131428459, 63);
        VIEW_IDS.put(2131428462, 64);
        VIEW_IDS.put(2131429994, 65);
        VIEW_IDS.put(2131427853, 66);
        VIEW_IDS.put(2131428461, 67);
        VIEW_IDS.put(2131428455, 68);
        VIEW_IDS.put(2131428458, 69);
        VIEW_IDS.put(2131428457, 70);
        VIEW_IDS.put(2131428454, 71);
        VIEW_IDS.put(2131429995, 72);
        VIEW_IDS.put(2131428609, 73);
        VIEW_IDS.put(2131429347, 74);
        VIEW_IDS.put(2131427854, 75);
        VIEW_IDS.put(2131428610, 76);
        VIEW_IDS.put(2131428608, 77);
        VIEW_IDS.put(2131428662, 78);
        VIEW_IDS.put(2131428663, 79);
        VIEW_IDS.put(2131429993, 80);
        VIEW_IDS.put(2131427850, 81);
        VIEW_IDS.put(2131428584, 82);
        VIEW_IDS.put(2131428661, 83);
        VIEW_IDS.put(2131428664, 84);
        VIEW_IDS.put(2131429348, 85);
        // Slots 86 through 103 are passed in ascending order as the last eighteen superclass
        // arguments, so a view added at this end gets the next slot and the next constructor
        // position.
        VIEW_IDS.put(com.galleren.android.R.id.footerValue, 86);
        VIEW_IDS.put(com.galleren.android.R.id.footerLabel, 87);
        VIEW_IDS.put(com.galleren.android.R.id.footerIcon, 88);
        VIEW_IDS.put(com.galleren.android.R.id.labelFive, 89);
        VIEW_IDS.put(com.galleren.android.R.id.rowFive, 90);
        VIEW_IDS.put(com.galleren.android.R.id.valueSix, 91);
        VIEW_IDS.put(com.galleren.android.R.id.valueFive, 92);
        VIEW_IDS.put(com.galleren.android.R.id.iconThree, 93);
        VIEW_IDS.put(com.galleren.android.R.id.labelFour, 94);
        VIEW_IDS.put(com.galleren.android.R.id.rowFour, 95);
        VIEW_IDS.put(com.galleren.android.R.id.captionText, 96);
        VIEW_IDS.put(com.galleren.android.R.id.subtitleText, 97);
        VIEW_IDS.put(com.galleren.android.R.id.iconImage, 98);
        VIEW_IDS.put(com.galleren.android.R.id.labelOne, 99);
        VIEW_IDS.put(com.galleren.android.R.id.rowOne, 100);
        VIEW_IDS.put(com.galleren.android.R.id.valueTwo, 101);
        VIEW_IDS.put(com.galleren.android.R.id.valueOne, 102);
        VIEW_IDS.put(com.galleren.android.R.id.iconTwo, 103);
    }

    /**
     * mapBindings walks the tree under view, puts the root in slot 0 and puts each descendant
     * whose id is in VIEW_IDS into its slot. A slot whose view is not found stays null.
     */
    public MyInformationBinding(
            @NonNull View view,
            @Nullable DataBindingComponent comp) {

        // 104 must exceed the largest slot, 103. A smaller count makes the array too short for
        // bindings[103].
        this(comp, view, ViewDataBinding.mapBindings(comp, view, 104,
                null, VIEW_IDS));

    }

    private MyInformationBinding(
            @Nullable DataBindingComponent comp,
            @NonNull View view,
            Object[] bindings) {

        // Order follows the superclass constructor's parameters. Each cast must match the view
        // type at that slot, or construction throws ClassCastException. Some slots, such as 3, 4
        // and 8, are looked up but never passed.
        super(comp, view,
                (View) bindings[31],
                (TextView) bindings[12],
                (ImageView) bindings[24],
                (TextView) bindings[26],
                (TextView) bindings[27],
                (View) bindings[30],
                (ConstraintLayout) bindings[23],
                (ConstraintLayout) bindings[35],
                (ConstraintLayout) bindings[48],
                (ConstraintLayout) bindings[18],
                (ConstraintLayout) bindings[13],
                (ConstraintLayout) bindings[44],
                (ConstraintLayout) bindings[81],
                (ConstraintLayout) bindings[42],
                (TextView) bindings[25],
                (TextView) bindings[37],
                (TextView) bindings[34],
                (TextView) bindings[20],
                (TextView) bindings[15],
                (ImageView) bindings[36],
                (TextView) bindings[38],
                (TextView) bindings[39],
                (ConstraintLayout) bindings[58],
                (TextView) bindings[50],
                (TextView) bindings[7],
                (ImageView) bindings[19],
                (TextView) bindings[21],
                (TextView) bindings[22],
                (View) bindings[29],
                (View) bindings[70],
                (View) bindings[69],
                (ConstraintLayout) bindings[63],
                (SwitchMaterial) bindings[67],
                (TextView) bindings[1],
                (SwitchMaterial) bindings[76],
                (View) bindings[83],
                (View) bindings[78],
                (View) bindings[79],
                (View) bindings[84],
                (View) bindings[52],
                (View) bindings[53],
                (View) bindings[54],
                (View) bindings[62],
                (View) bindings[40],
                (View) bindings[41],
                (View) bindings[61],
                (ConstraintLayout) bindings[2],
                (TextView) bindings[16],
                (ImageView) bindings[14],
                (TextView) bindings[17],
                (View) bindings[28],
                (TextView) bindings[74],
                (TextView) bindings[85],
                (TextView) bindings[46],
                (ConstraintLayout) bindings[5],
                (ConstraintLayout) bindings[66],
                (ConstraintLayout) bindings[75],
                (View) bindings[6],
                (View) bindings[73],
                (TextView) bindings[9],
                (TextView) bindings[86],
                (TextView) bindings[87],
                (ImageView) bindings[88],
                (TextView) bindings[89],
                (ConstraintLayout) bindings[90],
                (TextView) bindings[91],
                (TextView) bindings[92],
                (ImageView) bindings[93],
                (TextView) bindings[94],
                (ConstraintLayout) bindings[95],
                (TextView) bindings[96],
                (TextView) bindings[97],
                (ImageView) bindings[98],
                (TextView) bindings[99],
                (ConstraintLayout) bindings[100],
                (TextView) bindings[101],
                (TextView) bindings[102],
                (ImageView) bindings[103]);
        ((ScrollView) bindings[0]).setTag(null);
        // Stores this binding on the root view so the binding can be found from the view later.
        setRootTag(view);
        // Sets the flag to 1 and requests a rebind, so the first executeBindings runs after
        // construction.
        invalidateAll();
    }
}
