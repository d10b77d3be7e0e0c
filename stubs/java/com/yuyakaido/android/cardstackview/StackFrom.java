// Stand-in for CardStackView (com.yuyakaido.android:card-stack-view, served by no registry):
// where the cards behind the top one peek out (the stand-in lays them straight behind it).
package com.yuyakaido.android.cardstackview;

public enum StackFrom {
    None, Top, Bottom, Left, Right
}
