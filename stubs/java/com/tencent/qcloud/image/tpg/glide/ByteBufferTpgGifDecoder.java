// Stand-in for Tencent Cloud's animated-TPG decoder for Glide: declines every buffer, so Glide's
// own GIF decoder runs.
package com.tencent.qcloud.image.tpg.glide;

import android.content.Context;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.gif.GifDrawable;

import java.nio.ByteBuffer;

public class ByteBufferTpgGifDecoder implements ResourceDecoder<ByteBuffer, GifDrawable> {

    public ByteBufferTpgGifDecoder(Context context, BitmapPool bitmapPool) {
    }

    @Override
    public boolean handles(ByteBuffer source, Options options) {
        return false;
    }

    @Override
    public Resource<GifDrawable> decode(ByteBuffer source, int width, int height, Options options) {
        return null;
    }
}
