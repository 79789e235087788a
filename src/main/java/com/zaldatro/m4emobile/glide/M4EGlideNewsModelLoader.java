/*
 * Turns a News entity into its thumbPath field, and the base loader fetches that path as an
 * InputStream through the GlideUrl loader from Factory. One 500-entry model cache per Factory is
 * shared by its loaders and stores the URL for each model and target size.
 */
package com.zaldatro.m4emobile.glide;

import com.zaldatro.m4emobile.entity.News;

import java.io.InputStream;
import java.util.Arrays;
import java.util.List;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelCache;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.load.model.stream.BaseGlideUrlLoader;

/**
 * Loads the thumbnail of a {@link News} through its thumbnail path.
 */
public class M4EGlideNewsModelLoader extends BaseGlideUrlLoader<News> {
    /**
     * Private so that only Factory, which supplies the shared cache, can build instances.
     */
    private M4EGlideNewsModelLoader(ModelLoader<GlideUrl, InputStream> concreteLoader, ModelCache<News, GlideUrl> modelCache) {
        super(concreteLoader, modelCache);
    }

    @Override
    public boolean handles(News model) {
        return true;
    }

    @Override
    public String getUrl(News news, int width, int height, Options options) {
        return news.thumbPath;
    }

    public static class Factory implements ModelLoaderFactory<News, InputStream> {
        private final ModelCache<News, GlideUrl> modelCache = new ModelCache<>(500L);

        @Override
        public ModelLoader<News, InputStream> build(MultiModelLoaderFactory multiFactory) {
            return new M4EGlideNewsModelLoader(multiFactory.build(GlideUrl.class, InputStream.class), modelCache);
        }

        /**
         * Nothing needs releasing; the cache lives as long as the factory.
         */
        @Override
        public void teardown() { }
    }

    @Override
    public List<String> getAlternateUrls(News model, int width, int height, Options options) {
        // Lists thumbPath again, the same value that getUrl returns.
        return Arrays.asList(model.thumbPath);
    }
}
