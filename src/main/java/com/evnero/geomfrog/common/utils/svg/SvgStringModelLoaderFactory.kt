/*
 * The loader's handles test picks out strings that begin with SVG markup. For those, the fetcher
 * turns the string itself into a UTF-8 byte stream for the SVG decoder, while other strings never
 * reach this loader.
 */
package com.evnero.geomfrog.common.utils.svg

import com.bumptech.glide.Priority
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.Options
import com.bumptech.glide.load.data.DataFetcher
import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.load.model.ModelLoaderFactory
import com.bumptech.glide.load.model.MultiModelLoaderFactory
import com.bumptech.glide.signature.ObjectKey
import java.io.ByteArrayInputStream
import java.io.InputStream

/**
 * Glide: lets a string that holds SVG markup itself be loaded; any other string (a url, a path)
 * is left to Glide's own loaders.
 */
class SvgStringModelLoaderFactory : ModelLoaderFactory<String, InputStream> {

    /**
     * Each build returns a new stateless Loader, so teardown has nothing to release.
     */
    override fun build(multiFactory: MultiModelLoaderFactory): ModelLoader<String, InputStream> = Loader()

    override fun teardown() {}

    private class Loader : ModelLoader<String, InputStream> {
        override fun handles(model: String): Boolean {
            val text = model.trimStart()
            // Leading whitespace is skipped. A string qualifies if it starts with "<svg", or
            // starts with an XML prolog and contains "<svg" anywhere. E.g. "  <svg width=" matches
            // and a url does not.
            return text.startsWith("<svg") || (text.startsWith("<?xml") && text.contains("<svg"))
        }

        /**
         * The markup itself is the cache key, so identical markup reuses the cached result.
         */
        override fun buildLoadData(model: String, width: Int, height: Int, options: Options) =
            ModelLoader.LoadData(ObjectKey(model), Fetcher(model))
    }

    private class Fetcher(private val markup: String) : DataFetcher<InputStream> {
        override fun loadData(priority: Priority, callback: DataFetcher.DataCallback<in InputStream>) {
            // The data is delivered at once from memory, and nothing is opened, so cleanup and
            // cancel have nothing to do.
            callback.onDataReady(ByteArrayInputStream(markup.toByteArray(Charsets.UTF_8)))
        }

        override fun cleanup() {}

        override fun cancel() {}

        override fun getDataClass(): Class<InputStream> = InputStream::class.java

        /**
         * LOCAL, because the bytes come from the string in memory.
         */
        override fun getDataSource(): DataSource = DataSource.LOCAL
    }
}
