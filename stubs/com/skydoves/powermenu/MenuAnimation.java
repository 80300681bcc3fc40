// Stand-in for PowerMenu's MenuAnimation (com.skydoves:powermenu): the served PowerMenu builds are
// AndroidX builds (setLifecycleOwner takes androidx's type, no setWith), unusable with support 28.
package com.skydoves.powermenu;

public enum MenuAnimation {
    NONE,
    DROP_DOWN,
    FADE,
    SHOWUP_BOTTOM_LEFT,
    SHOWUP_BOTTOM_RIGHT,
    SHOWUP_TOP_LEFT,
    SHOWUP_TOP_RIGHT
}
