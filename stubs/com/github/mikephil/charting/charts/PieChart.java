// Stand-in for MPAndroidChart's PieChart (not served here): draws the data's slices as arcs with their labels.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;

public class PieChart extends View {
    private PieData data;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();

    public PieChart(Context context) {
        this(context, null);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(PieData data) {
        this.data = data;
    }

    public PieData getData() {
        return data;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // With no data this stub draws nothing, where MPAndroidChart writes its no-data text
        // instead.
        if (data == null || data.getYValueSum() <= 0) return;
        float size = Math.min(getWidth(), getHeight()) - 8;
        float left = 8;
        float top = (getHeight() - size) / 2;
        oval.set(left, top, left + size, top + size);
        PieDataSet set = data.getDataSet();
        float start = -90;
        float textY = top + 24;
        paint.setTextSize(24);
        for (int i = 0; i < set.getEntries().size(); i++) {
            PieEntry entry = set.getEntries().get(i);
            float sweep = 360 * entry.getValue() / data.getYValueSum();
            paint.setColor(set.getColor(i));
            // Each slice is a full wedge with no centre hole, unlike the library's pie, which
            // draws a hole by default.
            canvas.drawArc(oval, start, sweep, true, paint);
            start += sweep;
            canvas.drawRect(left + size + 16, textY - 16, left + size + 32, textY, paint);
            paint.setColor(Color.DKGRAY);
            canvas.drawText(entry.getLabel() + " " + (int) entry.getValue(), left + size + 40, textY, paint);
            textY += 32;
        }
    }
}
