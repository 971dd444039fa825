/*
 * Configures how Glide loads images; Glide calls registerComponents while it builds its registry.
 * Network URLs are fetched through the OkHttp client held by RxHttpPlugins, Tencent cloud image
 * requests get their own model loader, and TPG stills and animations, AVE images and SVG files
 * each get a decoder or transcoder. prepend places an entry ahead of those already registered for
 * the same types, so the order of the calls sets which decoder Glide tries first, and Glide uses
 * the first one that reports it can handle the data.
 */
package com.evnero.geomfrog

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import com.evnero.geomfrog.common.utils.svg.SvgBitmapTranscoder
import com.evnero.geomfrog.common.utils.svg.SvgDrawableTranscoder
import com.evnero.geomfrog.common.utils.svg.SvgInputStreamDecoder
import com.evnero.geomfrog.common.utils.svg.SvgStringModelLoaderFactory
import com.bumptech.glide.Glide
import com.bumptech.glide.Registry
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.bumptech.glide.module.AppGlideModule
import com.caverock.androidsvg.SVG
import com.tencent.qcloud.image.tpg.glide.ByteBufferTpgGifDecoder
import com.tencent.qcloud.image.tpg.glide.StreamTpgGifDecoder
import com.tencent.qcloud.image.tpg.glide.TpgDecoder
import com.tencent.qcloud.infinite.CIImageLoadRequest
import com.tencent.qcloud.infinite.glide.CIImageRequestModelLoader
import com.tencent.qcloud.infinite.glide.ImageAveDecoder
import okhttp3.Call
import rxhttp.RxHttpPlugins
import java.io.InputStream
import java.nio.ByteBuffer

/**
 * The annotation lets Glide's annotation processor find this module; an app may have only one
 * AppGlideModule.
 */
@com.bumptech.glide.annotation.GlideModule
class MyAppGlideModule : AppGlideModule() {

    /**
     * For InputStream to Bitmap the resulting order is ImageAveDecoder, then TpgDecoder, then
     * Glide's built-in decoders, because ImageAveDecoder is prepended last. The SVG chain prepends
     * only its String loader and appends the InputStream to SVG decoder after any already
     * registered for that pair; the two transcoders then turn a decoded SVG into a Drawable or a
     * Bitmap.
     */
    override fun registerComponents(context: Context, glide: Glide, registry: Registry) {
        // images come over the app's one client (as it is at each call), so they reach the server it is pointed at
        registry.replace(GlideUrl::class.java, InputStream::class.java,
            OkHttpUrlLoader.Factory(Call.Factory { RxHttpPlugins.getOkHttpClient().newCall(it) }))
        //tencent
        registry.prepend(
            CIImageLoadRequest::class.java,
            InputStream::class.java,
            CIImageRequestModelLoader.Factory()
        )

        // 用于解析图片信息用 不解析图片
        registry.prepend(
            InputStream::class.java,
            Bitmap::class.java,
            TpgDecoder(glide.bitmapPool)
        )
        // a child dispatcher of GifDecoder hosts TpgDecoder by using the same GifDecoder interface in Tpg org.
        val byteBufferTpgGifDecoder = ByteBufferTpgGifDecoder(context, glide.bitmapPool)
        // One ByteBufferTpgGifDecoder instance serves both this stream path, through
        // StreamTpgGifDecoder, and the ByteBuffer path below. Both are prepended, so they are
        // tried before Glide's own GIF decoders for those inputs.
        registry.prepend(
            InputStream::class.java,
            GifDrawable::class.java,
            StreamTpgGifDecoder(byteBufferTpgGifDecoder)
        )
        // Task: byte[] -> ByteBuffer -> GifDrawable
        registry.prepend(
            ByteBuffer::class.java,
            GifDrawable::class.java,
            byteBufferTpgGifDecoder
        )

        //避免默认的avedecoder和tpgDecoder多不同流时可能导致crash，也可以在load时使用signature使load的key值不同
        registry.prepend(
            InputStream::class.java,
            Bitmap::class.java,
            ImageAveDecoder(glide.bitmapPool)
        )

        //svg
        registry.register(SVG::class.java, Drawable::class.java,
            SvgDrawableTranscoder(context))
            .register(SVG::class.java, Bitmap::class.java,
                SvgBitmapTranscoder())
            .prepend(String::class.java, InputStream::class.java,
                SvgStringModelLoaderFactory())
            .append(InputStream::class.java, SVG::class.java,
                SvgInputStreamDecoder())
    }

}
