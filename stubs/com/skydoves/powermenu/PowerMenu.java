// Stand-in for PowerMenu (com.skydoves:powermenu): the served PowerMenu builds are AndroidX builds
// (setLifecycleOwner takes androidx's type, no setWith), unusable with support library 28.
package com.skydoves.powermenu;

import android.arch.lifecycle.GenericLifecycleObserver;
import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleOwner;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A popup list of titled items, shown centred over the anchor's window.
 */
public class PowerMenu {

    private final Context context;
    private final List<PowerMenuItem> items;
    /**
     * The animation is kept but never applied. The PowerMenu library animates the popup with the
     * chosen MenuAnimation, but this stub shows and hides it with no animation.
     */
    private final MenuAnimation animation;
    private final float menuRadius;
    private final float menuShadow;
    private final int textColor;
    private final int selectedTextColor;
    private final int menuColor;
    private final int selectedMenuColor;
    private final OnMenuItemClickListener<PowerMenuItem> listener;

    private final PopupWindow popup;
    private final ListView listView;
    private final MenuAdapter adapter;

    private PowerMenu(Builder b) {
        context = b.context;
        items = b.items;
        animation = b.animation;
        menuRadius = b.menuRadius;
        menuShadow = b.menuShadow;
        textColor = b.textColor;
        selectedTextColor = b.selectedTextColor;
        menuColor = b.menuColor;
        selectedMenuColor = b.selectedMenuColor;
        listener = b.listener;

        adapter = new MenuAdapter();
        listView = new ListView(context);
        listView.setAdapter(adapter);
        listView.setDivider(null);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (listener != null) {
                    listener.onItemClick(position, items.get(position));
                }
            }
        });

        GradientDrawable background = new GradientDrawable();
        background.setColor(menuColor);
        background.setCornerRadius(menuRadius);

        popup = new PopupWindow(listView, b.width, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popup.setOutsideTouchable(true);
        popup.setBackgroundDrawable(background);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            popup.setElevation(menuShadow);
        }

        if (b.lifecycleOwner != null) {
            b.lifecycleOwner.getLifecycle().addObserver(new GenericLifecycleObserver() {
                @Override
                public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
                    if (event == Lifecycle.Event.ON_DESTROY) {
                        dismiss();
                    }
                }
            });
        }
    }

    /**
     * By default the library also dims the screen behind the menu with a background overlay. This
     * stub shows only the menu window itself.
     */
    public void showAtCenter(View anchor) {
        popup.showAtLocation(anchor, Gravity.CENTER, 0, 0);
    }

    public void dismiss() {
        if (popup.isShowing()) {
            popup.dismiss();
        }
    }

    public boolean isShowing() {
        return popup.isShowing();
    }

    /** Marks only the item at position as selected. */
    public void setSelectedPosition(int position) {
        for (int i = 0; i < items.size(); i++) {
            items.get(i).setSelected(i == position);
        }
        adapter.notifyDataSetChanged();
    }

    public void onDestroy() {
        dismiss();
    }

    public ListView getMenuListView() {
        return listView;
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                context.getResources().getDisplayMetrics());
    }

    private class MenuAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TextView row = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
            row.setPadding(dp(16), dp(12), dp(16), dp(12));
            row.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            PowerMenuItem item = items.get(position);
            row.setText(item.getTitle());
            if (item.isSelected()) {
                row.setTextColor(selectedTextColor);
                row.setBackgroundColor(selectedMenuColor);
            } else {
                row.setTextColor(textColor);
                row.setBackgroundColor(Color.TRANSPARENT);
            }
            return row;
        }
    }

    public static class Builder {

        private final Context context;
        private final List<PowerMenuItem> items = new ArrayList<>();
        private MenuAnimation animation = MenuAnimation.SHOWUP_BOTTOM_LEFT;
        private float menuRadius;
        private float menuShadow;
        private int width = ViewGroup.LayoutParams.WRAP_CONTENT;
        private int textColor = Color.BLACK;
        private int selectedTextColor = Color.BLACK;
        private int menuColor = Color.WHITE;
        private int selectedMenuColor = Color.LTGRAY;
        private OnMenuItemClickListener<PowerMenuItem> listener;
        private LifecycleOwner lifecycleOwner;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder addItemList(List<PowerMenuItem> itemList) {
            items.addAll(itemList);
            return this;
        }

        public Builder setAnimation(MenuAnimation animation) {
            this.animation = animation;
            return this;
        }

        public Builder setMenuRadius(float radius) {
            this.menuRadius = radius;
            return this;
        }

        public Builder setMenuShadow(float shadow) {
            this.menuShadow = shadow;
            return this;
        }

        /** Menu width in pixels. */
        public Builder setWith(int width) {
            this.width = width;
            return this;
        }

        public Builder setTextColor(int color) {
            this.textColor = color;
            return this;
        }

        public Builder setSelectedTextColor(int color) {
            this.selectedTextColor = color;
            return this;
        }

        public Builder setMenuColor(int color) {
            this.menuColor = color;
            return this;
        }

        public Builder setSelectedMenuColor(int color) {
            this.selectedMenuColor = color;
            return this;
        }

        public Builder setOnMenuItemClickListener(OnMenuItemClickListener<PowerMenuItem> listener) {
            this.listener = listener;
            return this;
        }

        public Builder setLifecycleOwner(LifecycleOwner owner) {
            this.lifecycleOwner = owner;
            return this;
        }

        public PowerMenu build() {
            return new PowerMenu(this);
        }
    }
}
