// Stand-in for Firebase Dynamic Links' link builder (see FirebaseDynamicLinks): the deep link, the domain
// prefix and the Android, iOS and social-meta-tag parameters go to the backend replacement, which keeps
// them under a new short link beneath the prefix (POST links-api/short-links) and answers that link.
package com.google.firebase.dynamiclinks;

import android.net.Uri;

import com.google.android.gms.tasks.Task;
import com.google.gson.JsonObject;

public final class DynamicLink {
    private DynamicLink() {
    }

    public static final class Builder {
        private final FirebaseDynamicLinks links;
        private final JsonObject info = new JsonObject();

        Builder(FirebaseDynamicLinks links) {
            this.links = links;
        }

        public Builder setLink(Uri link) {
            info.addProperty("link", link.toString());
            return this;
        }

        public Builder setDomainUriPrefix(String domainUriPrefix) {
            info.addProperty("domainUriPrefix", domainUriPrefix);
            return this;
        }

        public Builder setAndroidParameters(AndroidParameters parameters) {
            info.add("androidInfo", parameters.info);
            return this;
        }

        public Builder setIosParameters(IosParameters parameters) {
            info.add("iosInfo", parameters.info);
            return this;
        }

        public Builder setSocialMetaTagParameters(SocialMetaTagParameters parameters) {
            info.add("socialMetaTagInfo", parameters.info);
            return this;
        }

        /** Fails (as the service refuses) when the link or the domain prefix is missing. */
        public Task<ShortDynamicLink> buildShortDynamicLink() {
            JsonObject body = info.deepCopy();
            return links.run(() -> {
                Uri shortLink = Uri.parse(links.call("POST", "short-links", body).get("shortLink").getAsString());
                // The result answers only getShortLink; the Firebase ShortDynamicLink also offers
                // a preview link and a list of warnings, which this stub does not provide.
                ShortDynamicLink made = () -> shortLink;
                return made;
            });
        }
    }

    public static final class AndroidParameters {
        final JsonObject info;

        AndroidParameters(JsonObject info) {
            this.info = info;
        }

        public static final class Builder {
            private final JsonObject info = new JsonObject();

            public Builder(String packageName) {
                info.addProperty("androidPackageName", packageName);
            }

            public Builder setMinimumVersion(int minimumVersion) {
                info.addProperty("androidMinPackageVersionCode", Integer.toString(minimumVersion));
                return this;
            }

            public AndroidParameters build() {
                return new AndroidParameters(info.deepCopy());
            }
        }
    }

    public static final class IosParameters {
        final JsonObject info;

        IosParameters(JsonObject info) {
            this.info = info;
        }

        public static final class Builder {
            private final JsonObject info = new JsonObject();

            public Builder(String bundleId) {
                info.addProperty("iosBundleId", bundleId);
            }

            public Builder setAppStoreId(String appStoreId) {
                info.addProperty("iosAppStoreId", appStoreId);
                return this;
            }

            public Builder setMinimumVersion(String minimumVersion) {
                info.addProperty("iosMinimumVersion", minimumVersion);
                return this;
            }

            public IosParameters build() {
                return new IosParameters(info.deepCopy());
            }
        }
    }

    public static final class SocialMetaTagParameters {
        final JsonObject info;

        SocialMetaTagParameters(JsonObject info) {
            this.info = info;
        }

        public static final class Builder {
            private final JsonObject info = new JsonObject();

            public Builder() {
            }

            public Builder setTitle(String title) {
                info.addProperty("socialTitle", title);
                return this;
            }

            public Builder setDescription(String description) {
                info.addProperty("socialDescription", description);
                return this;
            }

            public Builder setImageUrl(Uri imageUrl) {
                info.addProperty("socialImageLink", imageUrl.toString());
                return this;
            }

            public SocialMetaTagParameters build() {
                return new SocialMetaTagParameters(info.deepCopy());
            }
        }
    }
}
