// Stand-in for Tencent Cloud Infinite's Glide model loader
// (com.tencent.qcloud.infinite.glide.CIImageRequestModelLoader): it loads nothing (handles() is
// false), so Glide's own loaders run.
package com.tencent.qcloud.infinite.glide;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.tencent.qcloud.infinite.CIImageLoadRequest;

import java.io.InputStream;

public class CIImageRequestModelLoader implements ModelLoader<CIImageLoadRequest, InputStream> {

    @Override
    public LoadData<InputStream> buildLoadData(CIImageLoadRequest model, int width, int height, Options options) {
        // The SDK's loader returns load data that fetches the image the request describes; this
        // stub returns null.
        return null;
    }

    @Override
    public boolean handles(CIImageLoadRequest model) {
        return false;
    }

    public static class Factory implements ModelLoaderFactory<CIImageLoadRequest, InputStream> {

        @Override
        public ModelLoader<CIImageLoadRequest, InputStream> build(MultiModelLoaderFactory multiFactory) {
            return new CIImageRequestModelLoader();
        }

        @Override
        public void teardown() {
        }
    }
}
