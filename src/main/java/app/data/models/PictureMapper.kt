/*
 * A function object that turns a base Picture into a home Picture by copying its position and url.
 */
package app.data.models

import com.galleren.android.base.models.Picture

object PictureMapper: (Picture) -> com.galleren.android.home.models.Picture {
    override fun invoke(p1: Picture): com.galleren.android.home.models.Picture {
        return p1.run {
            com.galleren.android.home.models.Picture(this.position, this.url)
        }
    }
}
