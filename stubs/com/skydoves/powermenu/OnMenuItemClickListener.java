// Stand-in for PowerMenu's OnMenuItemClickListener (com.skydoves:powermenu): the served PowerMenu
// builds are AndroidX builds (setLifecycleOwner takes androidx's type, no setWith).
package com.skydoves.powermenu;

public interface OnMenuItemClickListener<T> {
    void onItemClick(int position, T item);
}
