/*
 * Rebuilds the conversation screen's navigation argument from a Bundle and exposes it through a
 * map-backed getter. fromBundle is the normal entry point. It checks that the key is present, that
 * ConversationModel can travel in a Bundle, and that the stored value is non-null, then returns an
 * instance holding that single entry. equals, hashCode and toString all read through
 * getConversationModel, so they see whatever is in the map at the time of the call.
 */
package app.chat.ui2;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import com.galleren.android.chat.model.ConversationModel;

import java.io.Serializable;
import java.util.HashMap;

public final class ConversationFragmentArgs implements NavArgs {
    /**
     * Holds the argument under the key "conversationModel", the only key this class reads or
     * writes; the no-arg constructor leaves the map empty.
     */
    public final HashMap argumentValues;

    public ConversationFragmentArgs() {
        this.argumentValues = new HashMap();
    }

    @NonNull
    public static ConversationFragmentArgs fromBundle(@NonNull Bundle bundle) {
        ConversationFragmentArgs conversationFragmentArgs = new ConversationFragmentArgs();
        // The model's class must be resolvable when the Bundle unpacks its entries, so the class
        // loader is set before bundle.get runs.
        bundle.setClassLoader(ConversationFragmentArgs.class.getClassLoader());
        if (bundle.containsKey("conversationModel")) {
            // Checks the declared class, not the stored value, so this branch is decided the same
            // way on every call.
            if (Parcelable.class.isAssignableFrom(ConversationModel.class) || Serializable.class.isAssignableFrom(ConversationModel.class)) {
                ConversationModel conversationModel = (ConversationModel) bundle.get("conversationModel");
                if (conversationModel != null) {
                    conversationFragmentArgs.argumentValues.put("conversationModel", conversationModel);
                    return conversationFragmentArgs;
                }
                throw new IllegalArgumentException("Argument \"conversationModel\" is marked as non-null but was passed a null value.");
            }
            throw new UnsupportedOperationException(ConversationModel.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
        // This check comes first: a Bundle without the key fails here before any type or null
        // check runs.
        throw new IllegalArgumentException("Required argument \"conversationModel\" is missing and does not have an android:defaultValue");
    }

    @NonNull
    public final ConversationModel getConversationModel() {
        // Returns null on an instance built with the public constructor, since that constructor
        // puts nothing into the map.
        return (ConversationModel) this.argumentValues.get("conversationModel");
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        ConversationFragmentArgs conversationFragmentArgs = (ConversationFragmentArgs) obj;
        if (this.argumentValues.containsKey("conversationModel") != conversationFragmentArgs.argumentValues.containsKey("conversationModel")) {
            return false;
        }
        if (getConversationModel() != null) {
            if (!getConversationModel().equals(conversationFragmentArgs.getConversationModel())) {
                return false;
            }
        } else if (conversationFragmentArgs.getConversationModel() != null) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Unlike the Directions classes, no action id is mixed in; a null model hashes to 31 + 0 =
        // 31.
        return 31 + (getConversationModel() != null ? getConversationModel().hashCode() : 0);
    }

    @Override
    public final String toString() {
        return "ConversationFragmentArgs{conversationModel=" + getConversationModel() + "}";
    }
}
