// Stand-in for SmartTable (com.bin.david.form), which no registry serves: draws the rows of objects
// whose class carries @SmartTable, one column per @SmartColumn field in id order; it can be
// dragged and, when zoom is on, pinched.
package com.bin.david.form.core;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import com.bin.david.form.annotation.SmartColumn;
import com.bin.david.form.data.CellInfo;
import com.bin.david.form.data.column.Column;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class SmartTable<T> extends View {

    private final TableConfig config = new TableConfig();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint();
    private final List<Column> columns = new ArrayList<>();
    private final List<T> rows = new ArrayList<>();
    private String title = "";
    private final int padding;

    private boolean zoom;
    private float maxZoom = 1f;
    private float minZoom = 1f;
    private float scale = 1f;
    private float offsetX;
    private float offsetY;
    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector gestureDetector;

    public SmartTable(Context context) {
        this(context, null);
    }

    public SmartTable(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 13,
                getResources().getDisplayMetrics()));
        paint.setTextAlign(Paint.Align.CENTER);
        linePaint.setColor(Color.LTGRAY);
        linePaint.setStyle(Paint.Style.STROKE);
        padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6,
                getResources().getDisplayMetrics());
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                if (zoom) {
                    scale = Math.max(minZoom, Math.min(maxZoom, scale * detector.getScaleFactor()));
                    invalidate();
                }
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                offsetX = Math.min(0, offsetX - dx);
                offsetY = Math.min(0, offsetY - dy);
                invalidate();
                return true;
            }
        });
    }

    public TableConfig getConfig() {
        return config;
    }

    /** zoom: whether pinching scales the table, between min and max times its size. */
    public void setZoom(boolean zoom, float max, float min) {
        this.zoom = zoom;
        this.maxZoom = max;
        this.minZoom = min;
    }

    /** Sets the rows to draw; the columns come from the first row's class. */
    public void q(List<T> data) {
        rows.clear();
        columns.clear();
        if (data != null) {
            rows.addAll(data);
        }
        if (!rows.isEmpty()) {
            Class<?> type = rows.get(0).getClass();
            com.bin.david.form.annotation.SmartTable table =
                    type.getAnnotation(com.bin.david.form.annotation.SmartTable.class);
            title = table == null ? "" : table.name();
            for (Field field : type.getFields()) {
                SmartColumn c = field.getAnnotation(SmartColumn.class);
                if (c != null) {
                    columns.add(new Column(field, c.name().isEmpty() ? field.getName() : c.name(), c.id()));
                }
            }
            Collections.sort(columns, new Comparator<Column>() {
                @Override
                public int compare(Column a, Column b) {
                    return a.r() - b.r();
                }
            });
        }
        requestLayout();
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (columns.isEmpty()) {
            return;
        }
        Paint.FontMetrics fm = paint.getFontMetrics();
        int rowHeight = (int) (fm.descent - fm.ascent) + 2 * padding;
        int[] widths = new int[columns.size()];
        for (int c = 0; c < columns.size(); c++) {
            float w = config.showColumnTitle ? paint.measureText(columns.get(c).getName()) : 0;
            for (T row : rows) {
                w = Math.max(w, paint.measureText(columns.get(c).value(row)));
            }
            widths[c] = (int) w + 2 * padding;
        }
        int seqWidth = config.showYSequence ? (int) paint.measureText(String.valueOf(rows.size())) + 2 * padding : 0;

        canvas.save();
        canvas.translate(offsetX, offsetY);
        canvas.scale(scale, scale);
        int y = 0;
        if (config.showTableTitle && !title.isEmpty()) {
            drawText(canvas, title, new Rect(0, y, seqWidth + sum(widths), y + rowHeight), Color.DKGRAY);
            y += rowHeight;
        }
        if (config.showXSequence) {
            int x = seqWidth;
            for (int c = 0; c < columns.size(); c++) {
                drawCell(canvas, sequence(c), new Rect(x, y, x + widths[c], y + rowHeight), Color.GRAY);
                x += widths[c];
            }
            y += rowHeight;
        }
        if (config.showColumnTitle) {
            int x = seqWidth;
            for (int c = 0; c < columns.size(); c++) {
                drawCell(canvas, columns.get(c).getName(), new Rect(x, y, x + widths[c], y + rowHeight), Color.BLACK);
                x += widths[c];
            }
            y += rowHeight;
        }
        for (int r = 0; r < rows.size(); r++) {
            if (config.showYSequence) {
                drawCell(canvas, String.valueOf(r + 1), new Rect(0, y, seqWidth, y + rowHeight), Color.GRAY);
            }
            int x = seqWidth;
            for (int c = 0; c < columns.size(); c++) {
                Column column = columns.get(c);
                String value = column.value(rows.get(r));
                Rect rect = new Rect(x, y, x + widths[c], y + rowHeight);
                int textColor = Color.BLACK;
                if (config.contentCellBackgroundFormat != null) {
                    CellInfo info = new CellInfo(r, column, value);
                    paint.setStyle(Paint.Style.FILL);
                    config.contentCellBackgroundFormat.drawBackground(canvas, rect, info, paint);
                    textColor = config.contentCellBackgroundFormat.getTextColor(info);
                }
                drawCell(canvas, value, rect, textColor);
                x += widths[c];
            }
            y += rowHeight;
        }
        canvas.restore();
    }

    private void drawCell(Canvas canvas, String text, Rect rect, int color) {
        canvas.drawRect(rect, linePaint);
        drawText(canvas, text, rect, color);
    }

    private void drawText(Canvas canvas, String text, Rect rect, int color) {
        paint.setColor(color);
        Paint.FontMetrics fm = paint.getFontMetrics();
        float baseline = rect.centerY() - (fm.ascent + fm.descent) / 2;
        canvas.drawText(text, rect.centerX(), baseline, paint);
    }

    private static int sum(int[] values) {
        int s = 0;
        for (int v : values) {
            s += v;
        }
        return s;
    }

    private static String sequence(int index) {
        String s = "";
        for (int i = index + 1; i > 0; i = (i - 1) / 26) {
            s = (char) ('A' + (i - 1) % 26) + s;
        }
        return s;
    }
}
