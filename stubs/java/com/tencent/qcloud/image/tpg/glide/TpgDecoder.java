// Stand-in for Tencent Cloud's TPG image decoder for Glide (com.tencent.qcloud.image.tpg.glide):
// the vendor format is not decoded here, so it declines every stream and Glide's own decoders run.
package com.tencent.qcloud.image.tpg.glide;

import android.graphics.Bitmap;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

import java.io.InputStream;

public class TpgDecoder implements ResourceDecoder<InputStream, Bitmap> {

    public TpgDecoder(BitmapPool bitmapPool) {
    }

    @Override
    public boolean handles(InputStream source, Options options) {
        return false;
    }

    @Override
    public Resource<Bitmap> decode(InputStream source, int width, int height, Options options) {
        return null;
    }
}
