/*
 * Passes the grid manager and blur query straight to FeaturedScrollListener and keeps the fragment
 * as a public property.
 */
package app.dialog

import androidx.recyclerview.widget.GridLayoutManager
import app.featured.FeaturedScrollListener
import com.galleren.android.home.fragments.HomeFragment

class CardSwipeHelper
constructor(manager: GridLayoutManager, blurStateQuery: BlurStateQuery, val fragment: HomeFragment) : FeaturedScrollListener(manager, blurStateQuery)
