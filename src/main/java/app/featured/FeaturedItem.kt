/*
 * Defines the rows of the featured list: two wrappers around a FeaturedProfileModel and
 * single-instance placeholders for status rows. Profile rows take their id from the profile and
 * compare by type, profile and id. A spotlight row and a regular row for the same profile are
 * therefore never equal, though they share an id. Each placeholder returns Int.MIN_VALUE as its
 * id, and FeaturedItemDiffCallback matches rows by that id.
 */
package app.featured

import com.galleren.android.recommender.domain.model.FeaturedProfileModel

sealed class FeaturedItem {
  abstract val id: Int?

  class FeaturedProfileItem(val profile: FeaturedProfileModel) :
    FeaturedItem() {
    override val id: Int? = profile.id

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is FeaturedProfileItem) return false

      if (profile != other.profile) return false
      if (id != other.id) return false

      return true
    }

    override fun hashCode(): Int {
      var result = profile.hashCode()
      // With a profile hash of 5 and an id of 7, this gives 31 * 5 + 7 = 162; a null id adds 0.
      result = 31 * result + (id ?: 0)
      return result
    }

    override fun toString(): String {
      return "FeaturedProfileItem(featuredProfile=$profile, id=$id)"
    }


  }

  class SpotlightItem(val profile: FeaturedProfileModel) :
    FeaturedItem() {
    override val id: Int? = profile.id

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is SpotlightItem) return false

      if (profile != other.profile) return false
      if (id != other.id) return false

      return true
    }

    override fun hashCode(): Int {
      var result = profile.hashCode()
      result = 31 * result + (id ?: 0)
      return result
    }

    override fun toString(): String {
      return "FeaturedSpotlightItem(featuredProfile=$profile, id=$id)"
    }


  }

  object RestrictedItem : FeaturedItem() {

    override val id: Int?
      get() = Int.MIN_VALUE
  }

  object NetworkErrorItem : FeaturedItem() {
    override val id: Int
      get() = Int.MIN_VALUE
  }

  object LoadingItem : FeaturedItem() {
    override val id: Int
      get() = Int.MIN_VALUE
  }

  object HeaderItem : FeaturedItem() {
    override val id: Int
      get() = Int.MIN_VALUE
  }

  object EmptyItem : FeaturedItem() {
    override val id: Int
      get() = Int.MIN_VALUE
  }
}
