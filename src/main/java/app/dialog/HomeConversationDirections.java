/*
 * Describes the navigation action from the home screen to the conversation screen, carrying one
 * model argument. The constructor stores the model, and getActionId gives the fixed action
 * resource. getArguments packs the model into a Bundle under "conversationModel", the key
 * ConversationFragmentArgs.fromBundle reads. Equality compares only the stored model; hashing also
 * mixes in the action id.
 */
package app.dialog;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.galleren.android.R;
import com.galleren.android.chat.model.ConversationModel;

import java.io.Serializable;
import java.util.HashMap;

public final class HomeConversationDirections implements NavDirections {
    public final HashMap argumentValues;

    @NonNull
    public final ConversationModel getConversationModel() {
        return (ConversationModel) this.argumentValues.get("conversationModel");
    }

    public HomeConversationDirections(ConversationModel conversationModel) {
        HashMap hashMap = new HashMap();
        this.argumentValues = hashMap;
        // Stored as given with no null check, so the key is present on every instance.
        hashMap.put("conversationModel", conversationModel);
    }

    @Override
    public final int getActionId() {
        // This is constant across instances, so two instances differ only by their model.
        return R.id.action_homeFragment_to_conversationFragment4;
    }

    @Override
    @NonNull
    public final Bundle getArguments() {
        Bundle bundle = new Bundle();
        if (this.argumentValues.containsKey("conversationModel")) {
            ConversationModel conversationModel = (ConversationModel) this.argumentValues.get("conversationModel");
            // The test is on the declared class, with a null value also routed here; a null
            // reaches the Bundle as an explicit null entry.
            if (Parcelable.class.isAssignableFrom(ConversationModel.class) || conversationModel == null) {
                bundle.putParcelable("conversationModel", (Parcelable) Parcelable.class.cast(conversationModel));
            } else if (Serializable.class.isAssignableFrom(ConversationModel.class)) {
                // Used only when ConversationModel is not Parcelable but is Serializable.
                bundle.putSerializable("conversationModel", (Serializable) Serializable.class.cast(conversationModel));
            } else {
                // Thrown only for a non-null value whose class implements neither interface.
                throw new UnsupportedOperationException(ConversationModel.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        }
        return bundle;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        HomeConversationDirections homeConversationDirections = (HomeConversationDirections) obj;
        // Both sides always hold the key after construction, so in practice this returns false
        // only for an instance whose map was altered from outside.
        if (this.argumentValues.containsKey("conversationModel") != homeConversationDirections.argumentValues.containsKey("conversationModel")) {
            return false;
        }
        if (getConversationModel() != null) {
            if (!getConversationModel().equals(homeConversationDirections.getConversationModel())) {
                return false;
            }
        } else if (homeConversationDirections.getConversationModel() != null) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Example: a model with hashCode 5 gives (5 + 31) * 31 + actionId = 1116 + actionId.
        return ((getConversationModel() != null ? getConversationModel().hashCode() : 0) + 31) * 31 + getActionId();
    }

    @Override
    public final String toString() {
        return "ActionHomeFragmentToConversationFragment4(actionId=" + getActionId() + "){conversationModel=" + getConversationModel() + "}";
    }
}
