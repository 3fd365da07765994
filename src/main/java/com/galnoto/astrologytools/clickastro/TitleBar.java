package com.galnoto.astrologytools.clickastro;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.util.Almanac;
import av.horoscope.util.CalculationParameters;

/**
 * The bar on top of every chart screen: the screen's caption, the current person's name with the
 * birth date and time, an "Open" control for the open-data popup (the bar's own click, which the
 * layouts send to the activity's ShowList) and a "More" control for the purchase and enquiry popup.
 */
public class TitleBar extends LinearLayout {
    /** The title of the screen in front, read by TitleBarActionListener. */
    public static String screenTitle = "";
    public MessageListener listener;
    public Activity activity;
    private TextView captionView;
    private TextView personView;

    public TitleBar(Context context) {
        this(context, null);
    }

    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Only an activity context fills activity; any other context leaves it null.
        if (context instanceof Activity)
            activity = (Activity) context;
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setBackgroundColor(0xFF2B4C8C);
        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(VERTICAL);
        texts.setPadding(10, 0, 0, 0);
        captionView = new TextView(context);
        captionView.setTextColor(0xFFFFFFFF);
        captionView.setTypeface(Typeface.DEFAULT_BOLD);
        captionView.setTextSize(16);
        personView = new TextView(context);
        personView.setTextColor(0xFFE1EBFA);
        personView.setTextSize(12);
        personView.setSingleLine(true);
        texts.addView(captionView);
        texts.addView(personView);
        // Width 0 with weight 1: the texts take whatever room the buttons leave.
        addView(texts, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        // The layouts give the bar its caption as a tag; a bar built in code takes the screen title.
        setCaption(getTag() != null ? getTag().toString() : screenTitle);
        setTime();
        // Checked once, in the constructor: only a click listener that the layout has already set
        // gives an Open button; one set later adds none.
        if (hasOnClickListeners())
            addButton("Open", new TitleBarOpenListener(this));
        addButton("More", new TitleBarMoreListener(this));
    }

    private void addButton(String text, OnClickListener click) {
        Button button = new Button(getContext());
        button.setText(text);
        // The tag is the button's own text.
        button.setTag(text);
        button.setTextSize(11);
        button.setMinWidth(0);
        button.setMinimumWidth(0);
        button.setPadding(12, 0, 12, 0);
        button.setOnClickListener(click);
        addView(button, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    @Override
    public void setTag(Object tag) {
        super.setTag(tag);
        // captionView is null until the constructor makes it, so a tag set before then is only
        // stored; the constructor reads it afterwards.
        if (captionView != null && tag != null)
            setCaption(tag.toString());
    }

    public void setCaption(String caption) {
        captionView.setText(caption);
    }

    public String getCaption() {
        return captionView.getText().toString();
    }

    /** Shows the current person's name, birth date and time. */
    public void setTime() {
        // With no birth data the line stays empty rather than failing.
        CalculationParameters birth = AppUtils.birthParams;
        // Day, month, hour and minute are padded to two places; the year is not.
        personView.setText(birth == null ? "" : AppUtils.name + "  " + Almanac.padLeft("" + birth.day, 2) + "/"
                + Almanac.padLeft("" + birth.month, 2) + "/" + birth.year + "  "
                + Almanac.padLeft("" + birth.hour, 2) + ":" + Almanac.padLeft("" + birth.minute, 2));
    }

    /** The popup of the "More" control: row 0 buys the full version, row 1 sends an enquiry. */
    void showMore(View anchor) {
        // Kept before the popup opens, as TitleBarActionListener reads screenTitle.
        screenTitle = getCaption();
        ActionPopupWindow popup = new ActionPopupWindow(getContext());
        // Added in this order so that buying is row 0 and the enquiry row 1, as the listener
        // expects.
        popup.addAction(new LabelledIcon(1, "Buy full version"));
        popup.addAction(new LabelledIcon(2, "Enquiry"));
        popup.setActionListener(new TitleBarActionListener(this));
        popup.showAt(anchor);
    }
}
