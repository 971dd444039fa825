// Stand-in for Doodle's DoodleView (library not served here), written from the app's calls: a
// drawing view that shows the background bitmap fitted to the view and draws the user's strokes
// (pen colour and size; the eraser paints the background back) into a copy of it; undo takes the
// last stroke off. Touches reach it through the detector set with setDefaultTouchDetector.
package cn.hzw.doodle;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import cn.hzw.doodle.core.IDoodle;
import cn.hzw.doodle.core.IDoodleTouchDetector;

@SuppressLint("ViewConstructor")
public class DoodleView extends View implements IDoodle {
    private final Bitmap background;
    private final Bitmap drawing;
    private final Canvas drawingCanvas;
    private final IDoodleListener listener;
    private final Matrix toView = new Matrix();
    private final Matrix toBitmap = new Matrix();
    private final List<Path> paths = new ArrayList<>();
    private final List<Paint> paints = new ArrayList<>();
    private Path currentPath;
    private Paint currentPaint;
    private DoodlePen pen = DoodlePen.BRUSH;
    private DoodleShape shape = DoodleShape.HAND_WRITE;
    private float size = 16f;
    private DoodleColor color = new DoodleColor(Color.BLACK);
    private IDoodleTouchDetector touchDetector;
    private boolean ready;

    /** optimizeDrawing is accepted for the callers; every stroke is drawn the same way. */
    public DoodleView(Context context, Bitmap bitmap, boolean optimizeDrawing, IDoodleListener listener) {
        super(context);
        this.background = bitmap.copy(Bitmap.Config.ARGB_8888, false);
        this.drawing = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        this.drawingCanvas = new Canvas(drawing);
        this.listener = listener;
    }

    public void setPen(DoodlePen pen) {
        this.pen = pen;
    }

    public void setShape(DoodleShape shape) {
        this.shape = shape;
    }

    public void setSize(float size) {
        this.size = size;
    }

    public void setColor(DoodleColor color) {
        this.color = color;
    }

    public void setDefaultTouchDetector(IDoodleTouchDetector touchDetector) {
        this.touchDetector = touchDetector;
    }

    /** Takes the last finished stroke off the picture. */
    public void undo() {
        if (paths.isEmpty()) return;
        paths.remove(paths.size() - 1);
        paints.remove(paints.size() - 1);
        drawingCanvas.drawBitmap(background, 0, 0, null);
        for (int i = 0; i < paths.size(); i++) drawingCanvas.drawPath(paths.get(i), paints.get(i));
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        toView.setRectToRect(new RectF(0, 0, drawing.getWidth(), drawing.getHeight()),
                new RectF(0, 0, w, h), Matrix.ScaleToFit.CENTER);
        toView.invert(toBitmap);
        if (!ready && w > 0 && h > 0) {
            ready = true;
            if (listener != null) listener.onReady(this);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.save();
        canvas.concat(toView);
        canvas.drawBitmap(drawing, 0, 0, null);
        if (currentPath != null) canvas.drawPath(currentPath, currentPaint);
        canvas.restore();
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (touchDetector != null) return touchDetector.onTouchEvent(event);
        return super.onTouchEvent(event);
    }

    void startStroke(float x, float y) {
        float[] p = toBitmap(x, y);
        currentPath = new Path();
        currentPath.moveTo(p[0], p[1]);
        currentPath.lineTo(p[0] + 0.1f, p[1]); // a tap leaves a dot
        currentPaint = newPaint();
        invalidate();
    }

    void extendStroke(float x, float y) {
        if (currentPath == null) return;
        float[] p = toBitmap(x, y);
        currentPath.lineTo(p[0], p[1]);
        invalidate();
    }

    void endStroke() {
        if (currentPath == null) return;
        drawingCanvas.drawPath(currentPath, currentPaint);
        paths.add(currentPath);
        paints.add(currentPaint);
        currentPath = null;
        currentPaint = null;
        invalidate();
    }

    private Paint newPaint() {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
        // size is in screen pixels: the same width in bitmap pixels depends on the fit scale
        paint.setStrokeWidth(size * toBitmap.mapRadius(1f));
        if (pen == DoodlePen.ERASER) {
            paint.setShader(new BitmapShader(background, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        } else {
            paint.setColor(color.getColor());
        }
        return paint;
    }

    private float[] toBitmap(float x, float y) {
        float[] p = {x, y};
        toBitmap.mapPoints(p);
        return p;
    }
}
