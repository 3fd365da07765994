package com.galnoto.astrologytools.clickastro;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import app.almanac.LunarCalendar;
import app.util.Almanac;

/**
 * The chart view: the twelve houses with the bodies in them. The sign of each body 1 to 11 comes
 * from the AppState house slots (nakshatraIndex for body 1 to dashaIndex for body 11, 0 for a body
 * not shown), read when the chart is made and again on invalidate(). The style is the AppSettings
 * "ChartStyle" setting: "North" draws the diamond with the lagna on top, anything else the South
 * square with fixed signs. A tap selects the house under it.
 */
public class Chart extends View {
    /** The South chart's cells, clockwise from Pisces at the top left: column and row of signs 1 to 12. */
    private static final int[] SOUTH_COLUMN = {0, 1, 2, 3, 3, 3, 3, 2, 1, 0, 0, 0, 0};
    private static final int[] SOUTH_ROW = {0, 0, 0, 0, 1, 2, 3, 3, 3, 3, 2, 1, 0};

    private final int[] signs = new int[12];
    private final boolean north;
    private final Paint line = new Paint();
    private final Paint text = new Paint();
    private final Paint fill = new Paint();
    private ChartShape[] shapes = new ChartShape[13];
    private int size;
    /** The tapped house (its sign), 0 for none. */
    public int selectedSign;

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
        north = "North".equals(String.valueOf(context.getSharedPreferences("AppSettings", Context.MODE_PRIVATE).getAll().get("ChartStyle")));
        line.setStyle(Paint.Style.STROKE);
        line.setStrokeWidth(2);
        line.setColor(0xFF2B4C8C);
        text.setColor(0xFF000000);
        text.setAntiAlias(true);
        text.setTextAlign(Paint.Align.CENTER);
        fill.setColor(0xFFBED2F5);
        readHouses();
    }

    /** Puts the sign of each body in the house slots: its rasi for division 1, else its sign in that division (6: navamsa). */
    public static void placeBodies(double[] longitudes, int division) {
        int[] sign = new int[12];
        for (int i = 1; i <= 11; i++)
            sign[i] = LunarCalendar.monthFromLongitude(longitudes[i], division);
        AppState.moonSign = sign[1];
        AppState.sunSign = sign[2];
        AppState.mercurySign = sign[3];
        AppState.venusSign = sign[4];
        AppState.marsSign = sign[5];
        AppState.jupiterSign = sign[6];
        AppState.saturnSign = sign[7];
        AppState.rahuSign = sign[8];
        AppState.ketuSign = sign[9];
        AppState.lagnaSign = sign[10];
        AppState.gulikaSign = AppUtils.extraPlanetOption.trim().equals("Yes") ? sign[11] : 0;
    }

    private void readHouses() {
        int[] slots = {0, AppState.moonSign, AppState.sunSign, AppState.mercurySign, AppState.venusSign,
                AppState.marsSign, AppState.jupiterSign, AppState.saturnSign, AppState.rahuSign, AppState.ketuSign,
                AppState.lagnaSign, AppState.gulikaSign};
        System.arraycopy(slots, 0, signs, 0, 12);
    }

    @Override
    public void invalidate() {
        readHouses();
        super.invalidate();
    }

    /** The sign in which the chart shows a body (1 Moon ... 10 Lagna, 11 Gulika), 0 if not shown. */
    public int signOf(int body) {
        return signs[body];
    }

    /** The bodies in a sign, by their short names. */
    public String bodiesIn(int sign) {
        String names = "";
        for (int body = 1; body <= 11; body++)
            if (signs[body] == sign && sign > 0)
                names += (names.isEmpty() ? "" : " ") + Almanac.lookupLabel(AppState.labelTable, "SPlan[" + body + "]");
        return names;
    }

    /** The sign of a North chart's house: house 1 holds the lagna's sign. */
    private int signOfHouse(int house) {
        return signs[10] == 0 ? house : (house + signs[10] - 2) % 12 + 1;
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        int width = MeasureSpec.getSize(widthSpec);
        int height = MeasureSpec.getMode(heightSpec) == MeasureSpec.UNSPECIFIED ? width : MeasureSpec.getSize(heightSpec);
        setMeasuredDimension(width, Math.min(width, height));
    }

    @Override
    protected void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        size = Math.min(width, height) - 4;
        int s = size, h = s / 2, q = s / 4;
        if (north) {
            // the four kendras are diamonds, the other eight houses triangles, counter-clockwise from the top
            shapes = new ChartShape[]{null, new QuadShape(this, q, h, h, h), new TriangleShape(this, 0, 0, h, 0, q, q),
                    new TriangleShape(this, 0, 0, q, q, 0, h), new QuadShape(this, 0, 3 * q, h, h),
                    new TriangleShape(this, 0, h, q, 3 * q, 0, s), new TriangleShape(this, 0, s, q, 3 * q, h, s),
                    new QuadShape(this, q, s, h, h), new TriangleShape(this, h, s, 3 * q, 3 * q, s, s),
                    new TriangleShape(this, s, s, 3 * q, 3 * q, s, h), new QuadShape(this, h, 3 * q, h, h),
                    new TriangleShape(this, s, h, 3 * q, q, s, 0), new TriangleShape(this, s, 0, 3 * q, q, h, 0)};
        } else {
            for (int sign = 1; sign <= 12; sign++)
                shapes[sign] = new RectangleShape(this, SOUTH_COLUMN[sign] * q, SOUTH_ROW[sign] * q,
                        (SOUTH_COLUMN[sign] + 1) * q, (SOUTH_ROW[sign] + 1) * q);
        }
        text.setTextSize(Math.max(10, s / 22));
    }

    /** The sign of the house at a point of the chart, 0 outside the houses. */
    public int signAt(int x, int y) {
        for (int i = 1; i <= 12; i++) {
            ChartShape shape = shapes[i];
            if (shape instanceof QuadShape ? ((QuadShape) shape).contains(x, y)
                    : shape instanceof TriangleShape ? ((TriangleShape) shape).contains(x, y)
                    : shape != null && x >= ((RectangleShape) shape).left && x < ((RectangleShape) shape).right
                    && y >= ((RectangleShape) shape).top && y < ((RectangleShape) shape).bottom)
                return shape.shapeType == ShapeType.RECTANGLE ? i : signOfHouse(i);
        }
        return 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            selectedSign = signAt((int) event.getX() - 2, (int) event.getY() - 2);
            super.invalidate();
            performClick();
        }
        return true;
    }

    /** The width of a cell along the line through a point, centred on that point. */
    private static float widthAt(ChartShape shape, float x, float y) {
        if (shape instanceof RectangleShape)
            return y < ((RectangleShape) shape).top + 2 || y > ((RectangleShape) shape).bottom - 2 ? 0
                    : ((RectangleShape) shape).right - ((RectangleShape) shape).left - 4;
        int half = 0;
        while (shape instanceof QuadShape ? ((QuadShape) shape).contains((int) x - half - 2, (int) y) && ((QuadShape) shape).contains((int) x + half + 2, (int) y)
                : ((TriangleShape) shape).contains((int) x - half - 2, (int) y) && ((TriangleShape) shape).contains((int) x + half + 2, (int) y))
            half++;
        return 2 * half;
    }

    private float lineHeight() {
        return Math.max(text.getTextSize() * 1.2f, text.descent() - text.ascent());
    }

    /**
     * A cell's lines at the paint's text size, the block centred on (x, y): the number, then as many
     * names a line as the cell's width holds there; null where a line does not fit the cell.
     */
    private List<String> linesIn(ChartShape shape, String number, String[] names, float x, float y) {
        float lineHeight = lineHeight();
        int count = 2;
        for (int tries = 0; tries < 12; tries++) {
            float top = y - count * lineHeight / 2;
            List<String> lines = new ArrayList<>();
            lines.add(number);
            String row = "";
            for (String name : names) {
                String longer = row.isEmpty() ? name : row + " " + name;
                if (!row.isEmpty() && text.measureText(longer) > roomAt(shape, x, top + lines.size() * lineHeight)) {
                    lines.add(row);
                    longer = name;
                }
                row = longer;
            }
            lines.add(row);
            if (lines.size() == count) {
                for (int line = 0; line < count; line++)
                    if (text.measureText(lines.get(line)) > roomAt(shape, x, top + line * lineHeight))
                        return null;
                return lines;
            }
            count = lines.size();
        }
        return null;
    }

    /** The width that a line of text whose top is at lineTop has in a cell, from its top to its bottom. */
    private float roomAt(ChartShape shape, float x, float lineTop) {
        float bottom = lineTop + text.descent() - text.ascent();
        return Math.min(widthAt(shape, x, lineTop), widthAt(shape, x, bottom));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.translate(2, 2);
        int s = size, h = s / 2, q = s / 4;
        float baseSize = text.getTextSize();
        for (int i = 1; i <= 12 && shapes[i] != null; i++) {
            int sign = north ? signOfHouse(i) : i;
            float x, y;
            if (shapes[i] instanceof RectangleShape) {
                RectangleShape cell = (RectangleShape) shapes[i];
                if (sign == selectedSign)
                    canvas.drawRect(cell.left, cell.top, cell.right, cell.bottom, fill);
                canvas.drawRect(cell.left, cell.top, cell.right, cell.bottom, line);
                x = (cell.left + cell.right) / 2f;
                y = (cell.top + cell.bottom) / 2f;
            } else if (shapes[i] instanceof QuadShape) {
                QuadShape quad = (QuadShape) shapes[i];
                x = quad.x1;
                y = quad.y2;
            } else {
                TriangleShape triangle = (TriangleShape) shapes[i];
                x = (triangle.x1 + triangle.x2 + triangle.x3) / 3f;
                y = (triangle.y1 + triangle.y2 + triangle.y3) / 3f;
            }
            // the number and the rows of names, centred on the cell, smaller until they fit it
            String number = sign == selectedSign && north ? "[" + sign + "]" : "" + sign;
            String[] names = bodiesIn(sign).split(" ");
            List<String> lines = null;
            for (float textSize = baseSize; lines == null && textSize >= 1; textSize *= 0.9f) {
                text.setTextSize(textSize);
                lines = linesIn(shapes[i], number, names, x, y);
            }
            float lineHeight = lineHeight(), top = y - (lines == null ? 0 : lines.size()) * lineHeight / 2;
            for (int line = 0; lines != null && line < lines.size(); line++)
                canvas.drawText(lines.get(line), x, top + line * lineHeight - text.ascent(), text);
            text.setTextSize(baseSize);
        }
        if (north) {
            canvas.drawRect(0, 0, s, s, line);
            canvas.drawLine(0, 0, s, s, line);
            canvas.drawLine(s, 0, 0, s, line);
            canvas.drawLine(h, 0, s, h, line);
            canvas.drawLine(s, h, h, s, line);
            canvas.drawLine(h, s, 0, h, line);
            canvas.drawLine(0, h, h, 0, line);
        } else {
            canvas.drawText(AppUtils.name, 2 * q, 2 * q, text);
        }
    }
}
