/*
 * Bundles the community settings screen's scroll view root with its attention text, flag image,
 * name and description so they can be reached as typed fields. It has no inflate or bind and only
 * stores what its constructor receives.
 */
package app.binding;

import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of the community settings screen; CommunitySettingsFragment looks the views up
 * itself and hands them in.
 */
public final class CommunitySettingsBinding implements ViewBinding {
  @NonNull
  public final ScrollView rootView;

  @NonNull
  public final TextView attentionText;

  @NonNull
  public final ImageView chosenCommunityFlag;

  @NonNull
  public final TextView communityName;

  @NonNull
  public final TextView communityDescription;

  /**
   * The three TextView parameters can be swapped without a compile error, so only the argument
   * order decides which field gets which view.
   */
  public CommunitySettingsBinding(@NonNull ScrollView rootView, @NonNull TextView attentionText,
      @NonNull ImageView chosenCommunityFlag, @NonNull TextView communityName,
      @NonNull TextView communityDescription) {
    this.rootView = rootView;
    this.attentionText = attentionText;
    this.chosenCommunityFlag = chosenCommunityFlag;
    this.communityName = communityName;
    this.communityDescription = communityDescription;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }
}
