/*
 * Draws an SVG into a new ARGB_8888 bitmap. render sits in the companion, so the drawable
 * transcoder reuses the same sizing and drawing.
 */
package com.evnero.geomfrog.common.utils.svg

import android.graphics.Bitmap
import android.graphics.Canvas
import com.bumptech.glide.load.Options
import com.bumptech.glide.load.engine.Resource
import com.bumptech.glide.load.resource.SimpleResource
import com.bumptech.glide.load.resource.transcode.ResourceTranscoder
import com.caverock.androidsvg.SVG

/**
 * Glide: draws an SVG document into a bitmap of the document's size.
 */
class SvgBitmapTranscoder : ResourceTranscoder<SVG, Bitmap> {

    /**
     * Options are not read here. The size comes from the document, which the decoder may already
     * have set to the requested size.
     */
    override fun transcode(toTranscode: Resource<SVG>, options: Options): Resource<Bitmap> =
        SimpleResource(render(toTranscode.get()))

    companion object {
        /** Size of a document that gives none. */
        private const val DEFAULT_SIZE = 512

        fun render(svg: SVG): Bitmap {
            // A width of zero or less falls back to 512, and a fractional one is truncated, e.g.
            // 120.7 gives 120.
            val width = svg.documentWidth.takeIf { it > 0 }?.toInt() ?: DEFAULT_SIZE
            val height = svg.documentHeight.takeIf { it > 0 }?.toInt() ?: DEFAULT_SIZE
            val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
            svg.renderToCanvas(Canvas(bitmap))
            return bitmap
        }
    }
}
