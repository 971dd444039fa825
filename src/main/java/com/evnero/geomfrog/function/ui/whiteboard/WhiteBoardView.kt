/*
 * Implements a freehand drawing board in which each finger stroke is first drawn live as a Path
 * over a backing bitmap, then written into that bitmap through mCanvas when the finger lifts.
 * onTouchEvent sends each event to the pen handler or the eraser handler, depending on
 * isEraserMode. Both handlers share mLastX and mLastY for smoothing the curve. The bitmap and
 * mCanvas are created in onLayout through createBitmap, so mCanvas stays null until the first
 * layout. Each finished pen stroke is also saved in undoList as a copied path and paint pair.
 */
package com.evnero.geomfrog.function.ui.whiteboard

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
import kotlin.math.abs
import kotlin.properties.Delegates

/**
 * 自定义白板
 */
class WhiteBoardView (context: Context, attrs: AttributeSet) : View(context, attrs) {

    private var mContext: Context by Delegates.notNull() //上下文
    private var mPaint: Paint by Delegates.notNull() //画笔
    private var mLastX: Float = 0f    //上一次触摸点的x坐标
    private var mLastY: Float = 0f    //上一次触摸点的y坐标
    /**
     * Wraps mBitmap; every createBitmap call replaces it with a canvas over the newly created
     * bitmap.
     */
    private var mCanvas: Canvas? = null   //画布
    private var mBitmap: Bitmap? = null   //位图
    private var mPath: Path? = null   //绘制画笔时的路径
    private var mBitmapPaint: Paint by Delegates.notNull() //画布位图之间的画笔
    /**
     * Read by createBitmap (1 is a white fill, 2 black, 3 to 5 transparent, anything else white)
     * and by setEraserModel when it first builds eraserPaint.
     */
    private var style = 0 //画板样式颜色;//1是白色，2是黑色，3是白色渐变，4是蓝色渐变，5是黄色渐变，其他为白色
    /**
     * Chooses both which touch handler runs and which in-progress path onDraw shows.
     */
    private var isEraserMode = false //橡皮模式
    private var eraserPath: Path? = null   //橡皮路径
    private var eraserPaint: Paint? = null //橡皮画笔

    //回退和前进的list
    private var undoList: MutableList<PathBean> = ArrayList()
    private var redoList: MutableList<PathBean> = ArrayList()

    /**
     * Takes effect only when a layout with a new size rebuilds the bitmap, and only on the eraser if
     * it has not been created yet.
     */
    fun setStyle(style: Int) {
        this.style = style
    }

    init {
        //得到上下文
        mContext = context
        //初始化画笔
        init()
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        //创建bitmap
        val old = mBitmap
        // Rebuilds only when there is no bitmap yet or the measured size changed, so repeated
        // layouts at the same size keep the drawing.
        if (old == null || old.width != measuredWidth || old.height != measuredHeight) {
            mBitmap = createBitmap(measuredWidth, measuredHeight)
            // createBitmap has already pointed mCanvas at the new bitmap, so this copies the old
            // drawing into its top-left corner; shrinking crops it, and growing leaves the new
            // area with the style's fill.
            old?.let { mCanvas?.drawBitmap(it, 0f, 0f, mBitmapPaint) }
        }
    }

    /**
     * Each branch allocates an ARGB_8888 bitmap, replaces mCanvas with a canvas over it and fills
     * it with the style's color, so calling this also retargets all later commits.
     */
    fun createBitmap(width: Int, height: Int): Bitmap {
        val p = Paint()
        when (style) {
            1->{
                // 白色
                p.color = Color.WHITE
                val bp = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
                mCanvas = Canvas(bp)
                mCanvas?.drawRect(0f, 0f, width.toFloat(), height.toFloat(), p)
                mCanvas?.drawBitmap(bp, 0f, 0f, p)
                return bp
            }
            2->{
                // 黑色
                p.color = Color.BLACK
                val bp = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
                mCanvas = Canvas(bp)
                mCanvas?.drawRect(0f, 0f, width.toFloat(), height.toFloat(), p)
                mCanvas?.drawBitmap(bp, 0f, 0f, p)
                return bp
            }
            3->{
                //透明
                p.color = Color.TRANSPARENT
                val bp = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
                mCanvas = Canvas(bp)
                mCanvas?.drawRect(0f, 0f, width.toFloat(), height.toFloat(), p)
                mCanvas?.drawBitmap(bp, 0f, 0f, p)
                return bp
            }
            4->{
                //透明
                p.color = Color.TRANSPARENT
                val bp = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
                mCanvas = Canvas(bp)
                mCanvas?.drawRect(0f, 0f, width.toFloat(), height.toFloat(), p)
                mCanvas?.drawBitmap(bp, 0f, 0f, p)
                return bp
            }
            5->{
                //透明
                p.color = Color.TRANSPARENT
                val bp = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
                mCanvas = Canvas(bp)
                mCanvas?.drawRect(0f, 0f, width.toFloat(), height.toFloat(), p)
                mCanvas?.drawBitmap(bp, 0f, 0f, p)
                return bp
            }
            else->{
                // 白色
                p.color = Color.WHITE
                val bp = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
                mCanvas = Canvas(bp)
                mCanvas?.drawRect(0f, 0f, width.toFloat(), height.toFloat(), p)
                mCanvas?.drawBitmap(bp, 0f, 0f, p)
                return bp
            }
        }
    }

    /**
     * Draws the committed bitmap first, then only the active mode's in-progress path on top;
     * nothing appears until onLayout has created the bitmap.
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        mBitmap?.let { bitmap ->
            canvas.drawBitmap(bitmap, 0f, 0f, mBitmapPaint)
            if (!isEraserMode){
                mPath?.let {
                    canvas.drawPath(it,mPaint)
                }
            }else{
                eraserPath?.let {
                    eraserPaint?.let { p ->
                        canvas.drawPath(it,p)
                    }
                }
            }
        }

    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!isEraserMode){
            commonTouchEvent(event)
        }else{
            eraserTouchEvent(event)
        }
        // Redrawing after every event keeps the live path in step with the finger, and returning
        // true keeps this view receiving the rest of the gesture.
        invalidate()
        return true
    }

    /**
     * 初始化画笔
     */
    fun init() {
        // Renders the view in a software layer, which is the layer the CLEAR-mode eraser preview
        // in onDraw draws into.
        setLayerType(LAYER_TYPE_SOFTWARE,null)
        //画笔
        mPaint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.DITHER_FLAG)
        //画笔宽度
        mPaint.strokeWidth = 10f
        //抗锯齿
        mPaint.isAntiAlias = true
        //画笔颜色
        mPaint.color = Color.BLACK
        //画笔样式（空心）
        mPaint.style = Paint.Style.STROKE
        //笔触(圆形)
        mPaint.strokeJoin = Paint.Join.ROUND
        //绘制的形状（圆角）
        mPaint.strokeCap = Paint.Cap.ROUND
        //初始化位图画笔
        mBitmapPaint = Paint(Paint.DITHER_FLAG)
    }

    /**
     * 普通触摸处理逻辑
     */
    private fun commonTouchEvent(event: MotionEvent) {
        Log.i("----event---",event.toString())
        //动作类型
        val action = event.action
        val x = event.x
        val y = event.y
        when(action){
            // Each gesture starts a fresh Path; the previous one was reset and dropped on
            // ACTION_UP.
            MotionEvent.ACTION_DOWN ->{
                //初始化绘制路径
                mPath = Path()
                //记录起点
                mLastX = x
                mLastY = y
                //将路径移动到起点
                mPath!!.moveTo(mLastX,mLastY)
            }
            // Smooths the stroke with midpoints: from last (100,100) to (110,104), dx is 10, so
            // quadTo uses control (100,100) and ends at (105,102); a move to (102,101) adds
            // nothing.
            MotionEvent.ACTION_MOVE ->{
                //获取x方向上的移动距离
                val dx = abs(x - mLastX)
                //获取y方向上的移动距离
                val dy = abs(y - mLastY)
                //进行比较，如果有一个大于等于3则划线
                if (dx >= 3 || dy >= 3) {
                    //贝塞尔曲线
                    mPath!!.quadTo(mLastX, mLastY, (x + mLastX) / 2, (y + mLastY) / 2)
                }
                // The last point updates even when no segment was added, so jitter under 3 px is
                // skipped while the next segment still starts from the newest finger position.
                mLastX = x
                mLastY = y
            }

            // Commits the stroke to the bitmap, then stores copies of the path and paint so later
            // color changes and the reset below leave the saved entry intact.
            MotionEvent.ACTION_UP ->{
                //根据路径绘制图画
                mCanvas!!.drawPath(mPath!!,mPaint)
                // 每次释放的时候，都要保存下前一次的绘制
                val path = Path(mPath)
                val paint = Paint(mPaint)
                val bean = PathBean(path, paint)
                undoList.add(bean)
                mPath!!.reset() // 清理path
                mPath = null
            }
        }
    }

    /**
     * 画笔颜色改变
     */
    fun setPaintColor(color: Int) {
        // 画笔颜色改变
        mPaint.color = color
    }


    /**
     * 设置橡皮工具写模式
     */
    fun setEraserModel(mode: Boolean) {
        // The mode flag changes on every call, but eraserPaint is built only once, from mPaint and
        // style as they are at that first call, so later setStyle or setPaintColor calls leave it
        // unchanged.
        isEraserMode = mode
        if (eraserPaint == null) {
            eraserPaint = Paint(mPaint)
            // The eraser is 30 px wide, three times the pen's 10 px.
            eraserPaint?.strokeWidth = 30f
            Log.i("---easer--", "--s---$style")
            when (style) {
                1->{
                    eraserPaint?.color = Color.WHITE
                }
                2->{
                    eraserPaint?.color = Color.BLACK
                }
                3->{
                    eraserPaint?.color = Color.TRANSPARENT
                }
                4->{
                    eraserPaint?.color = Color.TRANSPARENT
                }
                5->{
                    eraserPaint?.color = Color.TRANSPARENT
                }
            }
            // With PorterDuff CLEAR, the pixels under the eraser become fully transparent whatever
            // color was set above.
            eraserPaint?.xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
        }
    }

    /**
     * 橡皮触摸处理逻辑
     */
    private fun eraserTouchEvent(event: MotionEvent) {
        //动作类型
        val action = event.action
        val x = event.x
        val y = event.y
        when(action){
            // Reuses mLastX and mLastY from the pen handler, resetting them on each ACTION_DOWN.
            MotionEvent.ACTION_DOWN ->{
                //初始化绘制路径
                eraserPath = Path()
                mLastX = x
                mLastY = y
                eraserPath?.moveTo(x,y)
            }
            // Uses the same 3 px threshold and midpoint smoothing as the pen handler.
            MotionEvent.ACTION_MOVE ->{
                //获取x方向上的移动距离
                val dx = abs(x - mLastX)
                //获取y方向上的移动距离
                val dy = abs(y - mLastY)
                //进行比较，如果有一个大于等于3则划线
                if (dx >= 3 || dy >= 3) {
                    //贝塞尔曲线
                    eraserPath?.quadTo(mLastX, mLastY, (x + mLastX) / 2, (y + mLastY) / 2)
                }
                mLastX = x
                mLastY = y
            }
            // Writes the erase into the bitmap; unlike pen strokes, it is not added to undoList.
            MotionEvent.ACTION_UP ->{
                // Skips the commit when there is no eraser path or eraserPaint was never built.
                if (eraserPath != null && eraserPaint != null) {
                    //绘制到bitmap上
                    mCanvas?.drawPath(eraserPath!!, eraserPaint!!)
                }
                eraserPath?.reset()
                eraserPath = null
            }
        }

    }
}
