// Stand-in for the BasePopup library's razerdp.basepopup.BasePopupWindow, written from the app's callers; uses android.widget.PopupWindow.
package razerdp.basepopup;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

/**
 * Popup whose content comes from onCreateContentView(), called inside this constructor.
 * showPopupWindow() shows it centred over the whole window on a tinted backdrop (a tap on the
 * backdrop dismisses it); showPopupWindow(anchor) drops it down below the anchor. The show
 * animation plays on the content; dismissing is immediate.
 */
public abstract class BasePopupWindow {

    private final Context context;
    private final FrameLayout backdrop;
    private final View contentView;
    private final PopupWindow popupWindow;

    public BasePopupWindow(Context context) {
        this.context = context;
        backdrop = new FrameLayout(context);
        backdrop.setBackgroundColor(0x8f000000);
        backdrop.setOnClickListener(v -> dismiss());
        contentView = onCreateContentView();
        contentView.setClickable(true);
        popupWindow = new PopupWindow(context);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
    }

    public abstract View onCreateContentView();

    /** Inflates a layout for the content, keeping its root's layout parameters. */
    public View createPopupById(int layoutId) {
        return LayoutInflater.from(context).inflate(layoutId, backdrop, false);
    }

    protected Animation onCreateShowAnimation() {
        return null;
    }

    /**
     * Never called in this stub, so a subclass's dismiss animation is ignored, while the BasePopup
     * library plays it before the popup goes away.
     */
    protected Animation onCreateDismissAnimation() {
        return null;
    }

    /** Colour of the backdrop behind a centred popup; 0 leaves the screen untinted. */
    public BasePopupWindow setBackgroundColor(int color) {
        backdrop.setBackgroundColor(color);
        return this;
    }

    public void showPopupWindow() {
        View window = windowView();
        if (window == null || popupWindow.isShowing()) {
            return;
        }
        detach(contentView);
        FrameLayout.LayoutParams params = contentParams();
        if (params.gravity == FrameLayout.LayoutParams.UNSPECIFIED_GRAVITY) {
            params.gravity = Gravity.CENTER;
        }
        backdrop.addView(contentView, params);
        popupWindow.setContentView(backdrop);
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.showAtLocation(window, Gravity.CENTER, 0, 0);
        animateIn();
    }

    public void showPopupWindow(View anchor) {
        if (popupWindow.isShowing()) {
            return;
        }
        detach(contentView);
        FrameLayout.LayoutParams params = contentParams();
        popupWindow.setContentView(contentView);
        popupWindow.setWidth(params.width);
        popupWindow.setHeight(params.height);
        popupWindow.showAsDropDown(anchor);
        animateIn();
    }

    public void dismiss() {
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    private void animateIn() {
        Animation animation = onCreateShowAnimation();
        if (animation != null) {
            contentView.startAnimation(animation);
        }
    }

    private FrameLayout.LayoutParams contentParams() {
        ViewGroup.LayoutParams lp = contentView.getLayoutParams();
        if (lp instanceof FrameLayout.LayoutParams) {
            return (FrameLayout.LayoutParams) lp;
        }
        if (lp != null) {
            return new FrameLayout.LayoutParams(lp);
        }
        return new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /** The root view of the activity this popup was created for. */
    private View windowView() {
        Context c = context;
        while (c instanceof ContextWrapper && !(c instanceof Activity)) {
            c = ((ContextWrapper) c).getBaseContext();
        }
        if (c instanceof Activity) {
            return ((Activity) c).getWindow().getDecorView();
        }
        return null;
    }

    private static void detach(View view) {
        ViewParent parent = view.getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(view);
        }
    }
}
