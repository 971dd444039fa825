/*
 * Implements a finger-drawing board that keeps finished strokes in an offscreen bitmap and shows
 * the stroke in progress on top of it. Touch events go to a pen handler or an eraser handler,
 * depending on the mode flag. Each handler grows a smoothed path while the finger moves and burns
 * it into the bitmap through mCanvas when the finger lifts. onDraw copies the bitmap to the screen
 * and draws the live path over it. The style set with setStyle decides both the bitmap's fill and
 * the eraser colour, so it must be set before the first layout and before the eraser is first
 * enabled.
 */
package com.evnero.geomfrog.view.ui.paint

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.util.AttributeSet
import android.util.Log
import android.view.MotionEvent
import android.view.View
import androidx.annotation.ColorInt

import java.util.ArrayList

import kotlin.math.abs
import kotlin.properties.Delegates

class WhiteBoardView(context: Context, attrs: AttributeSet) : View(context, attrs) {

    /**
     * Pen settings used for the live stroke and for each stroke committed; changing them affects
     * only later strokes, since earlier ones are already pixels in the bitmap.
     */
    private var mPaint: Paint by Delegates.notNull()// 画笔
    private var mBitmapPaint: Paint by Delegates.notNull()// 画笔
    /**
     * Created on the first setEraserModel call and kept from then on.
     */
    private var eraserPaint: Paint? = null// 橡皮画笔
    private var mContext: Context by Delegates.notNull()
    private var mBitmap: Bitmap? = null// 画布这个位图上，在这个位图上面画，先画在这个位图上，然后再画在画布上
    /**
     * createBitmap always replaces this together with mBitmap, so it draws onto whichever bitmap
     * is current.
     */
    private var mCanvas: Canvas? = null// 画布，用于绘制,在bitmap这张位图上绘制，就相当于在Canvas上绘制
    private var eraserPath: Path? = null// 橡皮路径
    private var mPath: Path? = null// 当前画笔路径
    /**
     * Shared by the pen and eraser handlers and reset on every ACTION_DOWN.
     */
    private var mLastX = 0f // 上一次手指的x值
    private var mLastY = 0f // 上一次手指的y值

    // 状态值
    private var isEraserMode:Boolean = false // 是否为橡皮模式
    private var style = 0 // 底色类型类型

    // 撤销和恢复用的列表
    // 自定义类，记录撤销,用于绘制的列表
    private var undoList: MutableList<PathBean> = ArrayList<PathBean>()
    // 用于存储撤销的列表
    private var redoList: MutableList<PathBean> = ArrayList<PathBean>()

    fun setStyle(style:Int){
        // 底色类型：1白底，2黑底，3-5透明底，其他白底
        this.style = style
    }

    init{
        mContext = context
        init()
    }

    // 布局刷新后
    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // The bitmap is rebuilt only when the measured size changes, and the old drawing is copied
        // onto it. The style must be set before the first layout for the background to match.
        val old = mBitmap
        if (old == null || old.width != measuredWidth || old.height != measuredHeight) {
            mBitmap = createBitmap(this.measuredWidth, measuredHeight)
            // createBitmap has already pointed mCanvas at the new bitmap, so the old drawing is
            // copied onto it at the top-left; if the view shrinks, the copy is cropped.
            old?.let { mCanvas?.drawBitmap(it, 0f, 0f, mBitmapPaint) }
        }
    }
    /**
     * Allocates an ARGB_8888 bitmap filled for the style and, as a side effect, points mCanvas at
     * it. Styles 3 to 5 draw a transparent rect with the default blend mode, which leaves the new
     * pixels unchanged, so the bitmap stays clear; any value outside 1 to 5 behaves like 1.
     */
    fun createBitmap(width:Int,height:Int): Bitmap {
        val bgPaint = Paint()
        val mBitmap0:Bitmap

        when(style){
            1 -> { //白底
                bgPaint.color = Color.WHITE
                mBitmap0= Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
                mCanvas = android.graphics.Canvas(mBitmap0) //绘制在位图上，而不是画布上
                mCanvas?.drawRect(0f, 0f, width.toFloat(), height.toFloat(), bgPaint) // 绘制底层颜色
                mCanvas?.drawBitmap(mBitmap0, 0f, 0f, bgPaint)
            }
            2 -> { //黑底
                bgPaint.color = Color.BLACK
                mBitmap0= Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
                mCanvas = android.graphics.Canvas(mBitmap0) //绘制在位图上，而不是画布上
                mCanvas?.drawRect(0f, 0f, width.toFloat(), height.toFloat(), bgPaint) // 绘制底层颜色
                mCanvas?.drawBitmap(mBitmap0, 0f, 0f, bgPaint)
            }
            3 -> { //透明底
                bgPaint.color = Color.TRANSPARENT
                mBitmap0= Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
                mCanvas = android.graphics.Canvas(mBitmap0) //绘制在位图上，而不是画布上
                mCanvas?.drawRect(0f, 0f, width.toFloat(), height.toFloat(), bgPaint) // 绘制底层颜色
                mCanvas?.drawBitmap(mBitmap0, 0f, 0f, bgPaint)
            }
            4 -> { //透明底
                bgPaint.color = Color.TRANSPARENT
                mBitmap0= Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
                mCanvas = android.graphics.Canvas(mBitmap0) //绘制在位图上，而不是画布上
                mCanvas?.drawRect(0f, 0f, width.toFloat(), height.toFloat(), bgPaint) // 绘制底层颜色
                mCanvas?.drawBitmap(mBitmap0, 0f, 0f, bgPaint)
            }
            5 -> { //透明底
                bgPaint.color = Color.TRANSPARENT
                mBitmap0= Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
                mCanvas = android.graphics.Canvas(mBitmap0) //绘制在位图上，而不是画布上
                mCanvas?.drawRect(0f, 0f, width.toFloat(), height.toFloat(), bgPaint) // 绘制底层颜色
                mCanvas?.drawBitmap(mBitmap0, 0f, 0f, bgPaint)
            }
            else -> { //白底
                bgPaint.color = Color.WHITE
                mBitmap0= Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
                mCanvas = android.graphics.Canvas(mBitmap0) //绘制在位图上，而不是画布上
                mCanvas?.drawRect(0f, 0f, width.toFloat(), height.toFloat(), bgPaint) // 绘制底层颜色
                mCanvas?.drawBitmap(mBitmap0, 0f, 0f, bgPaint)
            }
        }

        return mBitmap0
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Nothing is drawn until the first layout has created the bitmap.
        mBitmap?.let {
            canvas.drawBitmap(it, 0f, 0f, mBitmapPaint)
            // 绘制笔迹
            if (!isEraserMode) {  // 如果不是擦除模式
                mPath?.let {
                    canvas.drawPath(it, mPaint)
                }
            } else { // 如果是擦除模式
                eraserPath?.let { path ->
                    eraserPaint?.let { paint ->
                        canvas.drawPath(path, paint)

                    }
                }

            }
        }


    }

    // 触摸事件
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!isEraserMode) { // 如果不是橡皮模式
            commonTouchEvent(event)
        } else {
            eraserTouchEvent(event)
        }
        invalidate()// 更新UI
        // Returning true claims the gesture, so the later MOVE and UP events keep arriving.
        return true
    }

    /**
     * Called from the initializer block. eraserPaint is later copied from mPaint, so it inherits
     * the round join and cap set here.
     */
    fun init() {
        // 使用软件层绘制
        setLayerType(LAYER_TYPE_SOFTWARE, null)
        mPaint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.DITHER_FLAG)// 抗锯齿、防抖动的画笔
        mPaint.setStrokeWidth(10f) // 设置画笔宽度
        mPaint.isAntiAlias = true // 打开抗锯齿，将边缘光滑
        mPaint.setColor(Color.BLACK) // 设置画笔颜色
        mPaint.setStyle(Paint.Style.STROKE) // 设置画笔为空心（还有一种实心，那么画笔的值将会充满图形）
        mPaint.strokeJoin = Paint.Join.ROUND // 设置线条交错时的样式（圆形拐角）
        mPaint.strokeCap = Paint.Cap.ROUND // 设置画笔头的样式
        mBitmapPaint =
            Paint(Paint.DITHER_FLAG) // 防抖动的画笔，用于绘制位图
    }

    /**
     * 普通的触摸事件
     * @param event
     */
    private fun commonTouchEvent(event: MotionEvent) {
        Log.i("----event---", event.toString())
        val action = event.action
        val x = event.x
        val y = event.y
        when (action) {
            // MOVE and UP dereference mPath, so they rely on a DOWN having created it first.
            MotionEvent.ACTION_DOWN -> {
                // 按下
                mPath = Path() // 每一次按下就重新初始化一条路径，也就是把上一次的绘制的路径抛弃
                mLastX = x
                mLastY = y
                mPath!!.moveTo(mLastX, mLastY)
            }
            MotionEvent.ACTION_MOVE -> {
                // 移动
                val dx = abs(x - mLastX)
                val dy = abs(y - mLastY)
                // The last point is updated on every move, so this test compares consecutive
                // events rather than the distance since the last curve. For example, with a last
                // point of (0,0) and a current point of (10,4), dx=10 passes, and quadTo(0,0,5,2)
                // adds a curve ending at the midpoint.
                if (dx >= 3 || dy >= 3) {// 小于3像素点不计算
                    // 使用贝塞尔曲线:控制点为上一个点，终点为上一个点和当前点的中点，效果平滑
                    mPath!!.quadTo(mLastX, mLastY, (x + mLastX) / 2, (y + mLastY) / 2)
                }
                mLastX = x
                mLastY = y
            }
            MotionEvent.ACTION_UP -> {
                // 离开
                mCanvas!!.drawPath(mPath!!, mPaint) // 将路径画在画布上
                // The Path and Paint are copied so the saved entry is not changed by the reset
                // below or by later setPaintColor calls.
                undoList.add(PathBean(Path(mPath), Paint(mPaint))) // 保存绘制路径
                // 放在unDoList,复位
                mPath!!.reset()
                mPath = null
            }
        }
    }

    // 设置画笔颜色
    fun setPaintColor(@ColorInt color: Int) {
        // This changes the live stroke and later ones; the eraser paint keeps whatever colour it
        // copied when it was created.
        mPaint.setColor(color)
    }

    // 设置画笔为橡皮设置
    fun setEraserModel(mode: Boolean) {
        // The flag switches both the touch handler and which live path onDraw shows.
        isEraserMode = mode

        // 开始设置画笔
        if (eraserPaint == null) {
            eraserPaint = Paint(mPaint)
            eraserPaint?.strokeWidth = 30f
            Log.i("---easer--","--s---"+style)
            when (style) {
                1 -> {
                    eraserPaint?.color = Color.WHITE

                }
                2 -> {
                    eraserPaint?.color = Color.BLACK

                }
                3 -> {
                    eraserPaint?.color = Color.TRANSPARENT

                }
                4 -> {
                    eraserPaint?.color = Color.TRANSPARENT

                }
                5 -> {
                    eraserPaint?.color = Color.TRANSPARENT

                }
            }

            // 清除模式，擦除已绘制的像素
            eraserPaint?.xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
        }
    }

    /**
     * 橡皮擦触摸事件
     * @param event
     */
    private fun eraserTouchEvent(event: MotionEvent) {
        val action = event.action
        val x = event.x
        val y = event.y
        when (action) {
            // This reuses mLastX and mLastY and the same 3-pixel test and midpoint smoothing as
            // the pen.
            MotionEvent.ACTION_DOWN -> {
                // 按下
                eraserPath = Path() // 每一次按下就重新初始化一条路径，也就是把上一次的绘制的路径抛弃
                mLastX = x
                mLastY = y
                eraserPath?.moveTo(x, y)
            }
            MotionEvent.ACTION_MOVE -> {
                // 移动
                val dx = abs(x - mLastX)
                val dy = abs(y - mLastY)
                if (dx >= 3 || dy >= 3) { // 小于3像素点不计算
                    // 使用贝塞尔曲线:控制点为上一个点，终点为上一个点和当前点的中点，效果平滑
                    eraserPath?.quadTo(mLastX, mLastY, (x + mLastX) / 2, (y + mLastY) / 2)
                }
                mLastX = x
                mLastY = y
            }
            MotionEvent.ACTION_UP -> {
                // The eraser stroke reaches the bitmap only here, on lift; before that, onDraw
                // just previews it.
                eraserPath?.let { path ->
                    eraserPaint?.let { paint ->
                        mCanvas?.drawPath(path, paint)
                    }
                }
                // 复位
                eraserPath?.reset()
                eraserPath = null
            }
        }
    }


}
