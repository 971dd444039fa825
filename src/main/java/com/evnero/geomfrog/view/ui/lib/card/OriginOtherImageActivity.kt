/*
 * Displays an image file named by the "path" extra using Coil, choosing a decoder from the file
 * extension. For ".svg" it adds the SVG decoder. For ".gif" it adds ImageDecoderDecoder on API 28
 * and later, or GifDecoder on earlier versions. Any other file goes through Coil's default loader,
 * and a null path loads nothing.
 */
package com.evnero.geomfrog.view.ui.lib.card

import android.os.Build
import android.os.Bundle
import coil.ImageLoader
import coil.decode.GifDecoder
import coil.decode.ImageDecoderDecoder
import coil.decode.SvgDecoder
import coil.load
import com.evnero.geomfrog.databinding.ActivityOriginOtherImageBinding
import com.lorvetor.estationmaker.base.BaseActivity
import me.hgj.jetpackmvvm.ext.view.clickNoRepeat
import timber.log.Timber
import java.io.File

class OriginOtherImageActivity : BaseActivity<ActivityOriginOtherImageBinding>() {

    private var path: String? = null

    override fun initView(savedInstanceState: Bundle?) {
        path = intent.getStringExtra("path")
        binding.llOriginOtherBack.clickNoRepeat {
            finish()
        }
        Timber.i("-------------path=$path")
        loadFile()
    }


    private fun loadFile() {

        path?.let {
            // The extension check ignores case, so "A.SVG" also matches.
            if (it.endsWith(".svg", true)) {
                // A separate ImageLoader is built on each call for this one request.
                val imageLoader = ImageLoader.Builder(this)
                    .componentRegistry {
                        add(SvgDecoder(this@OriginOtherImageActivity))//加入SVG支持
                    }
                    .build()

                binding.ivOriginOtherImage.load(File(it), imageLoader) {}
            } else if (it.endsWith(".gif", true)) {
                val imageLoader = ImageLoader.Builder(this)
                    .componentRegistry {
                        // ImageDecoder exists only from Android P (API 28), so older devices fall
                        // back to GifDecoder.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                            add(ImageDecoderDecoder(this@OriginOtherImageActivity))
                        } else {
                            add(GifDecoder())
                        }
                    }
                    .build()

                binding.ivOriginOtherImage.load(File(it), imageLoader) {}
            } else {
                // All other extensions use the default loader without any extra decoders.
                binding.ivOriginOtherImage.load(File(it))
            }
        }
    }
}
