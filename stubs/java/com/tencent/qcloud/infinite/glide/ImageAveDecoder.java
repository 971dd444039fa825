// Stand-in for Tencent Cloud Infinite's AVIF/"ave" decoder for Glide
// (com.tencent.qcloud.infinite.glide): declines every stream, so Glide's own decoders run.
package com.tencent.qcloud.infinite.glide;

import android.graphics.Bitmap;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

import java.io.InputStream;

public class ImageAveDecoder implements ResourceDecoder<InputStream, Bitmap> {

    public ImageAveDecoder(BitmapPool bitmapPool) {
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
