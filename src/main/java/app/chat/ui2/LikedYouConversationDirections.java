/*
 * Describes one navigation action to the conversation screen together with its single argument.
 * The constructor stores the model in argumentValues, and getActionId names the fixed action.
 * getArguments turns the stored model into a Bundle under the key
 * ConversationFragmentArgs.fromBundle expects. Equality and hashing follow the stored model.
 */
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

public final class LikedYouConversationDirections implements NavDirections {
    public final HashMap argumentValues;

    @Nullable
    public final ConversationModel getConversationModel() {
        // Returns null when the constructor was given null, since HashMap keeps null values.
        return (ConversationModel) this.argumentValues.get("conversationModel");
    }

    public LikedYouConversationDirections(ConversationModel conversationModel) {
        HashMap hashMap = new HashMap();
        this.argumentValues = hashMap;
        // The key is always present after construction, so getArguments always writes an entry.
        hashMap.put("conversationModel", conversationModel);
    }

    @Override
    public final int getActionId() {
        // This is the same for every instance, so in hashCode it only adds a constant.
        return R.id.action_likedYouFragment_to_conversationFragment4;
    }

    @Override
    @NonNull
    public final Bundle getArguments() {
        Bundle bundle = new Bundle();
        if (this.argumentValues.containsKey("conversationModel")) {
            ConversationModel conversationModel = (ConversationModel) this.argumentValues.get("conversationModel");
            // A null model takes the Parcelable branch whatever the class implements, so the
            // Bundle holds an explicit null, which fromBundle rejects with
            // IllegalArgumentException.
            if (Parcelable.class.isAssignableFrom(ConversationModel.class) || conversationModel == null) {
                bundle.putParcelable("conversationModel", (Parcelable) Parcelable.class.cast(conversationModel));
            } else if (Serializable.class.isAssignableFrom(ConversationModel.class)) {
                bundle.putSerializable("conversationModel", (Serializable) Serializable.class.cast(conversationModel));
            } else {
                // Reached only when the value is non-null and ConversationModel implements neither
                // interface.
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
        LikedYouConversationDirections likedYouConversationDirections = (LikedYouConversationDirections) obj;
        if (this.argumentValues.containsKey("conversationModel") != likedYouConversationDirections.argumentValues.containsKey("conversationModel")) {
            return false;
        }
        if (getConversationModel() != null) {
            if (!getConversationModel().equals(likedYouConversationDirections.getConversationModel())) {
                return false;
            }
        } else if (likedYouConversationDirections.getConversationModel() != null) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Example: a null model gives (0 + 31) * 31 + actionId = 961 + actionId.
        return ((getConversationModel() != null ? getConversationModel().hashCode() : 0) + 31) * 31 + getActionId();
    }

    @Override
    public final String toString() {
        return "ActionLikedYouFragmentToConversationFragment4(actionId=" + getActionId() + "){conversationModel=" + getConversationModel() + "}";
    }
}
