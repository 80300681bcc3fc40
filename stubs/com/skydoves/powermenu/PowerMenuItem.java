// Stand-in for PowerMenu's PowerMenuItem (com.skydoves:powermenu): the served PowerMenu builds are
// AndroidX builds (setLifecycleOwner takes androidx's type, no setWith).
package com.skydoves.powermenu;

public class PowerMenuItem {

    private final String title;
    private boolean selected;

    public PowerMenuItem(String title, boolean isSelected) {
        this.title = title;
        this.selected = isSelected;
    }

    public String getTitle() {
        return title;
    }

    public boolean isSelected() {
        return selected;
    }

    void setSelected(boolean selected) {
        this.selected = selected;
    }
}
