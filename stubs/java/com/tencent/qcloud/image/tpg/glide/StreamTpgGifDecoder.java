// Stand-in for Tencent Cloud's stream animated-TPG decoder for Glide: declines every stream, so
// Glide's own GIF decoder runs.
package com.tencent.qcloud.image.tpg.glide;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.gif.GifDrawable;

import java.io.InputStream;

public class StreamTpgGifDecoder implements ResourceDecoder<InputStream, GifDrawable> {

    public StreamTpgGifDecoder(ByteBufferTpgGifDecoder byteBufferDecoder) {
    }

    @Override
    public boolean handles(InputStream source, Options options) {
        return false;
    }

    @Override
    public Resource<GifDrawable> decode(InputStream source, int width, int height, Options options) {
        return null;
    }
}
