// Stand-in for SmartTable (com.bin.david.form), which no registry serves: paints a cell's background
// and chooses its text colour.
package com.bin.david.form.data.format.bg;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

public interface ICellBackgroundFormat<T> {
    void drawBackground(Canvas c, Rect rect, T cellInfo, Paint paint);

    int getTextColor(T cellInfo);
}
