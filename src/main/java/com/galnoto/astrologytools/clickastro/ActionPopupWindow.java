/*
 * Builds and shows a pop-up action menu anchored to a view, with an arrow pointing at the anchor.
 * Callers add LabelledIcon entries with addAction, which inflates a row, attaches an
 * ActionClickListener carrying the row's position and icon id, and inserts the row into the track
 * container. showAt then measures the content, picks the side of the anchor with more room, places
 * the arrow over the anchor's center and chooses an animation. Selections reach the
 * OpenDataCallback set by setActionListener, and actionTaken is cleared on each show and set by
 * the click listener when it dismisses.
 */
package com.galnoto.astrologytools.clickastro;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.horoscope.astrologytools.clickastro.tam.R;

import java.util.ArrayList;
import java.util.List;

public final class ActionPopupWindow extends BasePopup implements PopupWindow.OnDismissListener {
    OpenDataCallback actionListener;
    private View popupView;
    /**
     * Entries in the order they were added; the row index handed to each ActionClickListener is a
     * position in this list, which getAction reads back.
     */
    private List actions = new ArrayList();
    private int animationMode;
    /**
     * Next child position in trackContainer; it counts separators as well as rows, so in
     * horizontal mode it runs ahead of itemCount.
     */
    private int insertIndex;
    /**
     * Number of action rows added so far, which is also the index given to the next row.
     */
    private int itemCount;
    /**
     * 0 selects the horizontal layouts and separators; any other value selects the vertical ones.
     */
    private int orientation;
    /**
     * Width used for placement; 0 means not yet measured, and showAt then takes the measured width
     * and keeps it for later shows.
     */
    private int popupWidth;
    private LayoutInflater inflater;
    private ImageView arrowDown;
    private ImageView arrowUp;
    private ViewGroup trackContainer;
    private ScrollView scrollView;
    /**
     * Cleared by showAt and set to true by ActionClickListener just before it dismisses the popup.
     */
    boolean actionTaken;

    public ActionPopupWindow(Context context) {
        super(context);
        this.popupWidth = 0;
        // Orientation is fixed to 1 here, so the vertical layout is the one inflated below.
        this.orientation = 1;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (this.orientation == 0) {
            inflateLayout(R.layout.popup_horizontal);
        } else {
            inflateLayout(R.layout.popup_vertical);
        }
        // Mode 5 lets showAt choose a left, right or center animation from where the anchor sits
        // across the screen.
        this.animationMode = 5;
        this.itemCount = 0;
    }

    public final LabelledIcon getAction(int i) {
        return (LabelledIcon) this.actions.get(i);
    }

    /**
     * Inflates the given layout, keeps references to the track container, both arrows and the
     * scroller, and makes it the popup content; addAction and showAt rely on these views, so this
     * runs from the constructor.
     */
    private void inflateLayout(int i) {
        this.popupView = this.inflater.inflate(i, null);
        this.trackContainer = (ViewGroup) this.popupView.findViewById(R.id.tracks);
        this.arrowDown = (ImageView) this.popupView.findViewById(R.id.arrow_down);
        this.arrowUp = (ImageView) this.popupView.findViewById(R.id.arrow_up);
        this.scrollView = (ScrollView) this.popupView.findViewById(R.id.scroller);
        this.popupView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setContentView(this.popupView);
    }

    public final void setActionListener(OpenDataCallback openDataCallback) {
        this.actionListener = openDataCallback;
    }

    public final void addAction(LabelledIcon labelledIcon) {
        // The entry is stored before its row is built, so the list position equals the itemCount
        // captured below.
        this.actions.add(labelledIcon);
        String title = labelledIcon.getTitle();
        Drawable icon = labelledIcon.getIcon();
        View inflate;
        if (this.orientation == 0) {
            inflate = this.inflater.inflate(R.layout.action_item_horizontal, null);
        } else {
            inflate = this.inflater.inflate(R.layout.action_item_vertical, null);
        }
        ImageView imageView = (ImageView) inflate.findViewById(R.id.iv_icon);
        TextView textView = (TextView) inflate.findViewById(R.id.tv_title);
        // A missing icon or title hides that view instead of leaving an empty slot in the row.
        if (icon != null) {
            imageView.setImageDrawable(icon);
        } else {
            imageView.setVisibility(View.GONE);
        }
        if (title != null) {
            textView.setText(title);
        } else {
            textView.setVisibility(View.GONE);
        }
        // Entries whose icon id is 0 get a fixed alternate text color when AppUtils.hasFullAccess
        // is false, or when DeviceInfo shows a subscription whose trial has not yet expired.
        if (labelledIcon.getIconId() == 0 && !AppUtils.hasFullAccess(textView.getContext())) {
            textView.setTextColor(-7829368);
        } else if (DeviceInfo.subscribed && !DeviceInfo.isTrialExpired() && labelledIcon.getIconId() == 0) {
            textView.setTextColor(-7829368);
        }
        // The row position is read before itemCount is incremented; the third added action gets 2.
        int i = this.itemCount;
        int iconId = labelledIcon.getIconId();
        inflate.setOnClickListener(new ActionClickListener(this, i, iconId));
        inflate.setFocusable(true);
        inflate.setClickable(true);
        // In horizontal mode a separator precedes every row except the first and takes its own
        // child slot; two rows give row, separator, row at positions 0, 1, 2.
        if (this.orientation == 0 && this.itemCount != 0) {
            View inflate2 = this.inflater.inflate(R.layout.horiz_separator, null);
            inflate2.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.MATCH_PARENT));
            inflate2.setPadding(5, 0, 5, 0);
            this.trackContainer.addView(inflate2, this.insertIndex);
            this.insertIndex++;
        }
        this.trackContainer.addView(inflate, this.insertIndex);
        this.itemCount++;
        this.insertIndex++;
    }

    /**
     * Places the popup beside anchorView using screen coordinates; prepare runs first and
     * actionTaken is cleared for this showing.
     */
    public final void showAt(View anchorView) {
        prepare();
        this.actionTaken = false;
        int[] iArr = new int[2];
        anchorView.getLocationOnScreen(iArr);
        // Anchor bounds in screen pixels, built from its on-screen origin plus its width and
        // height.
        Rect rect = new Rect(iArr[0], iArr[1], iArr[0] + anchorView.getWidth(), iArr[1] + anchorView.getHeight());
        this.popupView.measure(-2, -2);
        int popupHeight = this.popupView.getMeasuredHeight();
        // The width is measured only on the first show; later shows reuse it even if actions were
        // added since.
        if (this.popupWidth == 0) {
            this.popupWidth = this.popupView.getMeasuredWidth();
        }
        int screenWidth = this.windowManager.getDefaultDisplay().getWidth();
        int screenHeight = this.windowManager.getDefaultDisplay().getHeight();
        int xPos;
        // If the popup would run past the right edge, its right edge is aligned with the anchor's,
        // clamped at 0; screen 720, anchor left 600 and width 100, popup 300 give 600 - (300 -
        // 100) = 400. A wider anchor centers the popup on itself; otherwise the popup starts at
        // the anchor's left edge.
        if (rect.left + this.popupWidth > screenWidth) {
            xPos = rect.left - (this.popupWidth - anchorView.getWidth());
            if (xPos < 0) {
                xPos = 0;
            }
        } else if (anchorView.getWidth() > this.popupWidth) {
            xPos = rect.centerX() - (this.popupWidth / 2);
        } else {
            xPos = rect.left;
        }
        // Arrow offset from the popup's left edge to the anchor's center; with the numbers above,
        // 650 - 400 = 250.
        int rel_arrowpos = rect.centerX() - xPos;
        int spaceAbove = rect.top;
        int spaceBelow = screenHeight - rect.bottom;
        // The popup goes on the side with more room; equal room places it below.
        boolean onTop = spaceAbove > spaceBelow;
        int yPos;
        if (onTop) {
            if (popupHeight > spaceAbove) {
                // not enough room above: shrink the list and pin it near the top edge
                this.scrollView.getLayoutParams().height = spaceAbove - anchorView.getHeight();
                yPos = 15;
            } else {
                // It fits above, so its bottom edge meets the anchor's top.
                yPos = rect.top - popupHeight;
            }
        } else {
            // Below the anchor the top edge meets the anchor's bottom, and the scroller is capped
            // to the remaining height when the content is taller.
            yPos = rect.bottom;
            if (popupHeight > spaceBelow) {
                this.scrollView.getLayoutParams().height = spaceBelow;
            }
        }
        // A popup above the anchor shows the down arrow and one below shows the up arrow; the
        // other is made invisible but keeps its layout space.
        int activeArrowId = R.id.arrow_up;
        if (onTop) {
            activeArrowId = R.id.arrow_down;
        }
        View shownArrow = activeArrowId == R.id.arrow_up ? this.arrowUp : this.arrowDown;
        View hiddenArrow = activeArrowId == R.id.arrow_up ? this.arrowDown : this.arrowUp;
        // Both arrows are assumed to share the up arrow's measured width; the left margin centers
        // the shown arrow on rel_arrowpos.
        int arrowWidth = this.arrowUp.getMeasuredWidth();
        shownArrow.setVisibility(View.VISIBLE);
        ViewGroup.MarginLayoutParams param = (ViewGroup.MarginLayoutParams) shownArrow.getLayoutParams();
        param.leftMargin = rel_arrowpos - (arrowWidth / 2);
        hiddenArrow.setVisibility(View.INVISIBLE);
        // Screen x of the arrow's left edge when centered on the anchor, used only by mode 5.
        int neck_line = rect.centerX() - (this.arrowUp.getMeasuredWidth() / 2);
        switch (this.animationMode) {
            case 1:
                this.popupWindow.setAnimationStyle(onTop ? R.style.Animations_PopUpMenu_Left : R.style.Animations_PopDownMenu_Left);
                break;
            case 2:
                this.popupWindow.setAnimationStyle(onTop ? R.style.Animations_PopUpMenu_Right : R.style.Animations_PopDownMenu_Right);
                break;
            case 3:
                this.popupWindow.setAnimationStyle(onTop ? R.style.Animations_PopUpMenu_Center : R.style.Animations_PopDownMenu_Center);
                break;
            case 4:
                this.popupWindow.setAnimationStyle(onTop ? R.style.Animations_PopUpMenu_Reflect : R.style.Animations_PopDownMenu_Reflect);
                break;
            case 5:
                // Up to a quarter of the screen width gives Left, three quarters or more gives
                // Right, anything between gives Center; on a 720 wide screen 100 is Left, 600 is
                // Right and 300 is Center.
                if (neck_line <= screenWidth / 4) {
                    this.popupWindow.setAnimationStyle(onTop ? R.style.Animations_PopUpMenu_Left : R.style.Animations_PopDownMenu_Left);
                    break;
                } else if (neck_line <= screenWidth / 4 || neck_line >= (screenWidth / 4) * 3) {
                    this.popupWindow.setAnimationStyle(onTop ? R.style.Animations_PopUpMenu_Right : R.style.Animations_PopDownMenu_Right);
                    break;
                } else {
                    this.popupWindow.setAnimationStyle(onTop ? R.style.Animations_PopUpMenu_Center : R.style.Animations_PopDownMenu_Center);
                    break;
                }
            default:
                break;
        }
        // Gravity 0 makes xPos and yPos absolute positions on the screen.
        this.popupWindow.showAtLocation(anchorView, 0, xPos, yPos);
    }

    @Override
    public final void onDismiss() {
    }
}
