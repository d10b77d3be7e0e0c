package app.chat.ui2;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavDirections;

import com.galleren.android.R;
import com.galleren.android.chat.model.ConversationModel;

import java.io.Serializable;
import java.util.HashMap;

/**
 * Navigation action to the conversation screen carrying one conversationModel argument. Equality
 * covers the argument, and the hash also mixes in the action id.
 */
public final class RevealHerConversationDirections implements NavDirections {
    public final HashMap argumentValues;

    @Nullable
    public final ConversationModel getConversationModel() {
        return (ConversationModel) this.argumentValues.get("conversationModel");
    }

    /**
     * The key is always stored, even for a null model, so getArguments always writes an entry for
     * it.
     */
    public RevealHerConversationDirections(ConversationModel conversationModel) {
        HashMap hashMap = new HashMap();
        this.argumentValues = hashMap;
        hashMap.put("conversationModel", conversationModel);
    }

    @Override
    public final int getActionId() {
        return R.id.action_revealHerPop_up_to_conversationFragment3;
    }

    @Override
    @NonNull
    public final Bundle getArguments() {
        Bundle bundle = new Bundle();
        if (this.argumentValues.containsKey("conversationModel")) {
            ConversationModel conversationModel = (ConversationModel) this.argumentValues.get("conversationModel");
            // A null model takes the Parcelable branch whatever the type implements, so the bundle
            // holds an explicit null under the key.
            if (Parcelable.class.isAssignableFrom(ConversationModel.class) || conversationModel == null) {
                bundle.putParcelable("conversationModel", (Parcelable) Parcelable.class.cast(conversationModel));
            } else if (Serializable.class.isAssignableFrom(ConversationModel.class)) {
                bundle.putSerializable("conversationModel", (Serializable) Serializable.class.cast(conversationModel));
            } else {
                // Reached only for a non-null model whose class is neither Parcelable nor
                // Serializable.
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
        RevealHerConversationDirections revealHerConversationDirections = (RevealHerConversationDirections) obj;
        if (this.argumentValues.containsKey("conversationModel") != revealHerConversationDirections.argumentValues.containsKey("conversationModel")) {
            return false;
        }
        if (getConversationModel() != null) {
            if (!getConversationModel().equals(revealHerConversationDirections.getConversationModel())) {
                return false;
            }
        } else if (revealHerConversationDirections.getConversationModel() != null) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Example: a model hash of 5 gives (5 + 31) * 31 + actionId = 1116 + actionId. A null
        // model counts as 0.
        return ((getConversationModel() != null ? getConversationModel().hashCode() : 0) + 31) * 31 + getActionId();
    }

    @Override
    public final String toString() {
        return "ActionRevealHerPopUpToConversationFragment3(actionId=" + getActionId() + "){conversationModel=" + getConversationModel() + "}";
    }
}
