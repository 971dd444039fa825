/*
 * Stateless wrappers around Glide that each build a RequestOptions and load one source into an
 * ImageView. The String overloads pick the disk cache by scheme: an http or https URL is cached on
 * disk, while any other string, such as a local path, is not. Resource ids, Uris and Bitmaps use a
 * fixed strategy instead. Every request disables Glide's transition animation and shows a
 * placeholder and error color: white, or gray for the blur helpers.
 */
package com.evnero.geomfrog.base.utils

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.widget.ImageView
import com.evnero.geomfrog.base.R
import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.RequestOptions.bitmapTransform
import jp.wasabeef.glide.transformations.BlurTransformation
import jp.wasabeef.glide.transformations.RoundedCornersTransformation

class GlideUtils {

    companion object {
        fun loadImage(context: Context, url: String, imageView: ImageView) {
            var diskCacheStrategy = DiskCacheStrategy.NONE
            if (url.startsWith("http://") || url.startsWith("https://")) {
                diskCacheStrategy = DiskCacheStrategy.AUTOMATIC
            }
            val options =
                RequestOptions().centerCrop().placeholder(R.color.white).error(R.color.white)
                    .dontAnimate().diskCacheStrategy(diskCacheStrategy)
            Glide.with(context).load(url).apply(options).into(imageView)
        }

        /**
         * Like loadImage, but centerInside scales the whole image to fit without cropping, and
         * remote URLs use RESOURCE, which stores only the decoded, transformed result.
         */
        fun loadImage2(context: Context, url: String, imageView: ImageView) {
            var diskCacheStrategy = DiskCacheStrategy.NONE
            if (url.startsWith("http://") || url.startsWith("https://")) {
                diskCacheStrategy = DiskCacheStrategy.RESOURCE
            }
            val options =
                RequestOptions().centerInside().placeholder(R.color.white).error(R.color.white)
                    .dontAnimate().diskCacheStrategy(diskCacheStrategy)
            Glide.with(context).load(url).apply(options).into(imageView)
        }

        /**
         * No scale transformation is set, so Glide falls back to the scaling it derives from the
         * ImageView's scaleType.
         */
        fun loadAllImage(context: Context, url: String, imageView: ImageView) {
            var diskCacheStrategy = DiskCacheStrategy.NONE
            if (url.startsWith("http://") || url.startsWith("https://")) {
                diskCacheStrategy = DiskCacheStrategy.RESOURCE
            }
            val options =
                RequestOptions().placeholder(R.color.white).error(R.color.white)
                    .dontAnimate().diskCacheStrategy(diskCacheStrategy)
            Glide.with(context).load(url).apply(options).into(imageView)
        }

        /**
         * Resource ids use NONE, so only Glide's memory cache can reuse the decoded image.
         */
        fun loadImage(context: Context, res: Int, imageView: ImageView) {

            val diskCacheStrategy = DiskCacheStrategy.NONE

            val options =
                RequestOptions().centerCrop().placeholder(R.color.white).error(R.color.white)
                    .dontAnimate().diskCacheStrategy(diskCacheStrategy)
            Glide.with(context).load(res).apply(options).into(imageView)
        }
        /**
         * Uri sources always use RESOURCE, whatever their scheme.
         */
        fun loadImage(context: Context, uri: Uri, imageView: ImageView) {

            val diskCacheStrategy = DiskCacheStrategy.RESOURCE

            val options =
                RequestOptions().centerCrop().placeholder(R.color.white).error(R.color.white)
                    .dontAnimate().diskCacheStrategy(diskCacheStrategy)
            Glide.with(context).load(uri).apply(options).into(imageView)
        }

        /**
         * A Bitmap has no scheme to test, so it gets the same fixed RESOURCE strategy as the Uri
         * overload.
         */
        fun loadImage(context: Context, bitmap: Bitmap, imageView: ImageView) {

            val diskCacheStrategy = DiskCacheStrategy.RESOURCE

            val options =
                RequestOptions().centerCrop().placeholder(R.color.white).error(R.color.white)
                    .dontAnimate().diskCacheStrategy(diskCacheStrategy)
            Glide.with(context).load(bitmap).apply(options).into(imageView)
        }

        /**
         * override decodes to exactly width by height pixels before center-cropping. For example,
         * 200 and 100 yield a 200×100 bitmap regardless of the view's measured size.
         */
        fun loadImage(context: Context, url: String, imageView: ImageView, width: Int, height: Int) {
            var diskCacheStrategy = DiskCacheStrategy.NONE
            if (url.startsWith("http://") || url.startsWith("https://")) {
                diskCacheStrategy = DiskCacheStrategy.RESOURCE
            }
            val options = RequestOptions()
                .centerCrop()
                .placeholder(R.color.white)
                .error(R.color.white)
                .dontAnimate()
                .override(width, height)
                .diskCacheStrategy(diskCacheStrategy)
            Glide.with(context)
                .load(url)
                .apply(options)
                .into(imageView)
        }

        /**
         * 圆形图片加载
         */
        fun loadCircleImage(context: Context, url: String, imageView: ImageView) {
            var diskCacheStrategy = DiskCacheStrategy.NONE
            if (url.startsWith("http://") || url.startsWith("https://")) {
                diskCacheStrategy = DiskCacheStrategy.RESOURCE
            }
            // circleCrop runs after centerCrop, so the image first fills the view and is then
            // masked to a circle with transparent corners.
            val options =
                RequestOptions().centerCrop().circleCrop().placeholder(R.color.white)
                    .error(R.color.white).dontAnimate().diskCacheStrategy(diskCacheStrategy)
            Glide.with(context).load(url).apply(options).into(imageView)
        }

        /**
         * Resource-id circle images use AUTOMATIC, unlike the resource overload of loadImage,
         * which uses NONE.
         */
        fun loadCircleImage(context: Context, res: Int, imageView: ImageView) {

            val diskCacheStrategy = DiskCacheStrategy.AUTOMATIC

            val options =
                RequestOptions().centerCrop().circleCrop().placeholder(R.color.white)
                    .error(R.color.white).dontAnimate().diskCacheStrategy(diskCacheStrategy)
            Glide.with(context).load(res).apply(options).into(imageView)
        }


        /**
         * 圆角图片加载
         */
        fun loadRoundImage(context: Context, url: String, imageView: ImageView) {

            // Non-URL strings default to AUTOMATIC here, while the radius overload below leaves
            // them at NONE.
            var diskCacheStrategy = DiskCacheStrategy.AUTOMATIC

            if (url.startsWith("http://") || url.startsWith("https://")) {
                diskCacheStrategy = DiskCacheStrategy.RESOURCE
            }
            // The MultiTransformation center-crops and then rounds all four corners with a
            // 15-pixel radius and zero margin.
            val options =
                RequestOptions().centerCrop().circleCrop().placeholder(R.color.white)
                    .error(R.color.white).dontAnimate()
                    .transform(
                        MultiTransformation(
                            CenterCrop(),
                            RoundedCornersTransformation(
                                15,
                                0,
                                RoundedCornersTransformation.CornerType.ALL
                            )
                        )
                    )
                    .diskCacheStrategy(diskCacheStrategy)
            Glide.with(context).load(url).apply(options).into(imageView)
        }

        /**
         * Same as loadRoundImage, but the caller supplies the corner radius and non-URL strings
         * are not disk cached.
         */
        fun loadRoundImage(context: Context, url: String, imageView: ImageView, radius: Int) {
            var diskCacheStrategy = DiskCacheStrategy.NONE
            if (url.startsWith("http://") || url.startsWith("https://")) {
                diskCacheStrategy = DiskCacheStrategy.RESOURCE
            }
            val options =
                RequestOptions().centerCrop().circleCrop().placeholder(R.color.white)
                    .error(R.color.white).dontAnimate()
                    .transform(
                        MultiTransformation(
                            CenterCrop(),
                            RoundedCornersTransformation(
                                radius,
                                0,
                                RoundedCornersTransformation.CornerType.ALL
                            )
                        )
                    )
                    .diskCacheStrategy(diskCacheStrategy)
            Glide.with(context).load(url).apply(options).into(imageView)
        }

        /**
         * Rounds only the corners selected by type, with the radius from raduis. For example, TOP
         * rounds the top two corners and leaves the bottom square.
         */
        fun loadCustomRoundImage(
            context: Context,
            url: String,
            imageView: ImageView,
            type: RoundedCornersTransformation.CornerType,
            raduis: Int
        ) {

            var diskCacheStrategy = DiskCacheStrategy.NONE

            if (url.startsWith("http://") || url.startsWith("https://")) {
                diskCacheStrategy = DiskCacheStrategy.RESOURCE
            }
            val options =
                RequestOptions().centerCrop().circleCrop().placeholder(R.color.white)
                    .error(R.color.white).dontAnimate()
                    .transform(MultiTransformation(CenterCrop(), RoundedCornersTransformation(raduis, 0, type)))
                    .diskCacheStrategy(diskCacheStrategy)
            Glide.with(context).load(url).apply(options).into(imageView)
        }

        /**
         * bitmapTransform makes the 200-radius blur the only transformation, so the image is
         * blurred without any crop.
         */
        fun loadBlurDeep(context: Context, url: String, imageView: ImageView) {

            var diskCacheStrategy = DiskCacheStrategy.NONE

            if (url.startsWith("http://") || url.startsWith("https://")) {
                diskCacheStrategy = DiskCacheStrategy.RESOURCE
            }
            val bl = BlurTransformation(200)
            val options =
                RequestOptions().apply(bitmapTransform(bl)).placeholder(R.color.gray).error(R.color.gray).dontAnimate()
                    .diskCacheStrategy(diskCacheStrategy)

            Glide.with(context).load(url).apply(options).into(imageView)
        }

        /**
         * For resource ids, the blur takes 300 and 1 as radius and sampling and runs after a
         * CenterCrop, so the view is filled before blurring; the result is never disk cached.
         */
        fun loadBlurDeep(context: Context, res: Int, imageView: ImageView) {

            val diskCacheStrategy = DiskCacheStrategy.NONE

            val bl = BlurTransformation(300, 1)
            val options =
                RequestOptions().apply(bitmapTransform(MultiTransformation(CenterCrop(), bl))).placeholder(R.color.gray).error(R.color.gray).dontAnimate()
                    .diskCacheStrategy(diskCacheStrategy)

            Glide.with(context).load(res).apply(options).into(imageView)
        }

    }
}
