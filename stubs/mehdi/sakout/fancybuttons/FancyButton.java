// Stand-in for FancyButtons' FancyButton (mehdi.sakout:fancybuttons): not served in a usable form.
package mehdi.sakout.fancybuttons;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * A button view that shows one centred icon.
 */
public class FancyButton extends LinearLayout {

    private ImageView iconView;
    private int iconResource;

    public FancyButton(Context context) {
        super(context);
        init(context);
    }

    public FancyButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        setGravity(Gravity.CENTER);
        setClickable(true);
        iconView = new ImageView(context);
        addView(iconView, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /** Shows the drawable as the icon; 0 removes the icon. */
    public void setIconResource(int drawableRes) {
        iconResource = drawableRes;
        if (drawableRes == 0) {
            iconView.setImageDrawable(null);
        } else {
            iconView.setImageResource(drawableRes);
        }
    }

    public int getIconResource() {
        return iconResource;
    }
}
