// Stand-in for the CircularProgressIndicator library (antonkozyriatskyi): a view drawing its progress as a ring.
package antonkozyriatskyi.circularprogressindicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class CircularProgressIndicator extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private double fraction;

    public CircularProgressIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
    }

    public void setProgress(double current, double max) {
        fraction = max > 0 ? Math.max(0, Math.min(1, current / max)) : 0;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The stroke width and both colours are fixed here; the library reads them from the view's
        // attributes and also draws progress text.
        float w = Math.max(4, Math.min(getWidth(), getHeight()) / 12f);
        paint.setStrokeWidth(w);
        paint.setColor(Color.LTGRAY);
        canvas.drawArc(w, w, getWidth() - w, getHeight() - w, 0, 360, false, paint);
        paint.setColor(Color.BLUE);
        canvas.drawArc(w, w, getWidth() - w, getHeight() - w, -90, (float) (360 * fraction), false, paint);
    }
}
