// Stand-in for PowerMenu's MenuAnimation (com.skydoves:powermenu): the served PowerMenu builds are
// AndroidX builds (setLifecycleOwner takes androidx's type, no setWith), unusable with support 28.
package com.skydoves.powermenu;

public enum MenuAnimation {
    SHOWUP_BOTTOM_LEFT
}
