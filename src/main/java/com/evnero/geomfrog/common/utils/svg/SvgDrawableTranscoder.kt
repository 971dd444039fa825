/*
 * Wraps SvgBitmapTranscoder.render's bitmap in a BitmapDrawable, so both transcoders size and draw
 * an SVG alike.
 */
package com.evnero.geomfrog.common.utils.svg

import android.content.Context
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import com.bumptech.glide.load.Options
import com.bumptech.glide.load.engine.Resource
import com.bumptech.glide.load.resource.SimpleResource
import com.bumptech.glide.load.resource.transcode.ResourceTranscoder
import com.caverock.androidsvg.SVG

/**
 * Glide: turns an SVG document into a drawable (the document drawn into a bitmap).
 */
class SvgDrawableTranscoder(private val context: Context) : ResourceTranscoder<SVG, Drawable> {

    /**
     * Passing context.resources gives the drawable the screen's density.
     */
    override fun transcode(toTranscode: Resource<SVG>, options: Options): Resource<Drawable> =
        SimpleResource(BitmapDrawable(context.resources, SvgBitmapTranscoder.render(toTranscode.get())))
}
