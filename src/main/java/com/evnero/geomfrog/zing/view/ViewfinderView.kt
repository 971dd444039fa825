package com.evnero.geomfrog.zing.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View

/**
 * Drawn over the camera preview of the QR scanner: the area outside a centred square frame is
 * dimmed, the frame gets corner marks, and a line sweeps down the frame while the view is shown.
 */
class ViewfinderView(context: Context, attrs: AttributeSet?) : View(context, attrs) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val frame = Rect()
    private var laserTop = 0

    /**
     * The square the code is read in: two thirds of the shorter side, in the middle of the view.
     */
    fun getFramingRect(): Rect {
        val side = minOf(width, height) * 2 / 3
        val left = (width - side) / 2
        val top = (height - side) / 2
        frame.set(left, top, left + side, top + side)
        return frame
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (width == 0 || height == 0) return
        val f = getFramingRect()
        val w = width.toFloat()
        val h = height.toFloat()
        paint.style = Paint.Style.FILL
        paint.color = MASK_COLOR
        canvas.drawRect(0f, 0f, w, f.top.toFloat(), paint)
        canvas.drawRect(0f, f.top.toFloat(), f.left.toFloat(), f.bottom + 1f, paint)
        canvas.drawRect(f.right + 1f, f.top.toFloat(), w, f.bottom + 1f, paint)
        canvas.drawRect(0f, f.bottom + 1f, w, h, paint)

        paint.color = FRAME_COLOR
        val len = f.width() / 8f
        val thick = resources.displayMetrics.density * 3
        val l = f.left.toFloat()
        val t = f.top.toFloat()
        val r = f.right.toFloat()
        val b = f.bottom.toFloat()
        canvas.drawRect(l, t, l + len, t + thick, paint)
        canvas.drawRect(l, t, l + thick, t + len, paint)
        canvas.drawRect(r - len, t, r, t + thick, paint)
        canvas.drawRect(r - thick, t, r, t + len, paint)
        canvas.drawRect(l, b - thick, l + len, b, paint)
        canvas.drawRect(l, b - len, l + thick, b, paint)
        canvas.drawRect(r - len, b - thick, r, b, paint)
        canvas.drawRect(r - thick, b - len, r, b, paint)

        // The scan line moves a step each frame and starts again at the top.
        if (laserTop < f.top || laserTop > f.bottom - thick) laserTop = f.top
        canvas.drawRect(l + thick, laserTop.toFloat(), r - thick, laserTop + thick / 2, paint)
        laserTop += (thick * 2).toInt()
        postInvalidateDelayed(ANIMATION_DELAY, f.left, f.top, f.right, f.bottom)
    }

    companion object {
        private const val ANIMATION_DELAY = 20L
        private val MASK_COLOR = Color.argb(0x80, 0, 0, 0)
        private val FRAME_COLOR = Color.rgb(0x2E, 0x9B, 0xFF)
    }
}
