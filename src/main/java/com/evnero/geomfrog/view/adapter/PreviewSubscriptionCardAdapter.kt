/*
 * Lays out subscription card covers in a grid. Each cell's width comes from the screen width and
 * the column count, and its height from the chosen aspect ratio. Call setStyle and setGridSize
 * before binding, because convert reads both fields each time. convert computes the ratio, sizes
 * the image view, and then loads the cover through Glide with a referer header, falling back to a
 * default image. Any exception while binding is caught and ignored, which leaves the cell as it
 * was.
 */
package com.evnero.geomfrog.view.adapter

import android.content.Context
import android.util.DisplayMetrics
import android.view.WindowManager
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.evnero.geomfrog.GlideApp
import com.evnero.geomfrog.R
import com.evnero.geomfrog.model.bean.CardBean
import com.blankj.utilcode.util.SizeUtils
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.LazyHeaders
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import java.math.BigDecimal
import jp.wasabeef.glide.transformations.RoundedCornersTransformation
import timber.log.Timber

/**
 * 功能描述：预览订阅卡片适配器
 */
class PreviewSubscriptionCardAdapter : BaseQuickAdapter<CardBean, BaseViewHolder>
    (R.layout.item_rv_subscription_folder_preview) {

    /**
     * Style 0 forces square cells. Style 1 uses the ratio from the item's width and height. Any
     * other value keeps the ratio at 1.0.
     */
    private var style = 1 //0: 正方形 1：原始比例
    /**
     * Number of columns that share the screen width.
     */
    private var gridSize = 3

    override fun getItemId(position: Int): Long {
        return super.getItemId(position)
    }
    override fun convert(holder: BaseViewHolder, item: CardBean) {
        try {
            var aspectRatio = 1.0 //图片宽高比
            when (style){
                0 -> {
                    aspectRatio = 1.0 //默认为1:1
                }
                1 -> { //图片原始比例
                    // A missing width or height defaults to "1". A non-numeric value becomes 0,
                    // which keeps the ratio at 1.0.
                    val width = item.width ?: "1"
                    val height = item.height ?: "1"

                    // The value is parsed as a double and then truncated, so "1080.7" becomes
                    // 1080.
                    val _width = width.toDoubleOrNull()?.toInt() ?: 0
                    val _height = height.toDoubleOrNull()?.toInt() ?: 0

                    Timber.i("----wh=" + _width + "-------=" + _height)

                    if (_height > 0 && _width > 0) {
                        // The ratio is rounded to two decimals, so 1080/1920 gives 0.56. Above 1
                        // means wider than tall.
                        aspectRatio = div(_width.toDouble(), _height.toDouble(), 2) //宽高比  通过宽除以高得到   aspectRatio<1 为竖长方形,=1 为正方形，>1为扁长方形
                    }
                }
            }

            // A very wide image is capped at 2.5 so its cell doesn't become a thin strip.
            if (aspectRatio > 2.5) aspectRatio = 2.5
            val wm =
                context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            val outMetrics = DisplayMetrics()
            wm.defaultDisplay.getMetrics(outMetrics)
            // This is the full display width in pixels, not the RecyclerView's width.
            val cardWidth = outMetrics.widthPixels //总宽度

            val url =  item.icon.toString()
            //加载初始化
            val width = cardWidth / gridSize-SizeUtils.dp2px(10f) //卡片宽度
            // With ratio 0.56, the height is 330/0.56, which truncates to 589 px.
            var height = (width / aspectRatio).toInt()
            // A tall image, for example ratio 0.3, would give 1100 px. It is clamped to 1000.
            if (height <= 1000) { //高度处理
            } else {
                height = 1000 //最大高度为1000
            }

            val layoutParams: ConstraintLayout.LayoutParams =
                ConstraintLayout.LayoutParams(
                    width,
                    height
                )
            // The view is sized before the load, so the cell keeps its final size while the image
            // downloads.
            holder.getView<ImageView>(R.id.ivItemCover).layoutParams=layoutParams

            //加载封面
            if (url.isNullOrEmpty()) {
                GlideApp.with(context).load(R.mipmap.ic_default_image)
                    .into(holder.getView<ImageView>(R.id.ivItemCover))
            } else {
                val glideUrl: GlideUrl =
                    GlideUrl(url, LazyHeaders.Builder()
                        .addHeader("referer", "https://www.studio.example")
                        .build())

                // If the request fails, the default image is shown instead.
                GlideApp.with(context)
                    .load(glideUrl)
                    .transform(RoundedCornersTransformation(10,0, RoundedCornersTransformation.CornerType.ALL))
                    .error(R.mipmap.ic_default_image)
                    .into(holder.getView(R.id.ivItemCover)) //卡片封面
            }
        } catch (e: Exception) {
        }
    }

    /**
     * double相除
     */
    fun div(v1: Double, v2: Double, scale: Int): Double {
        // A negative scale throws IllegalArgumentException.
        require(scale >= 0) { "The scale must be a positive integer or zero" }
        // Building from the decimal string keeps the value as written, for example "0.1", rather
        // than its binary expansion.
        val b1 = BigDecimal(v1.toString())
        val b2 = BigDecimal(v2.toString())
        // Rounds half up to scale digits. A zero divisor would throw ArithmeticException, and
        // convert only calls this with a positive height.
        return b1.divide(b2, scale, BigDecimal.ROUND_HALF_UP).toDouble()
    }

    /**
     * Rows already bound keep their old shape until they are rebound.
     */
    fun setStyle(style: Int) {
        this.style=style
    }

    fun setGridSize(gridSize: Int) {
        this.gridSize = gridSize
    }
}
