/*
 * Turns a NewsLine into the URL returned by getImage, and the base loader then fetches that URL as
 * an InputStream through the GlideUrl loader that the Factory supplies. The Factory keeps one
 * 500-entry model cache shared by every loader it builds, so a repeated NewsLine at the same size
 * skips the URL lookup.
 */
package com.zaldatro.m4emobile.glide;

import com.zaldatro.m4emobile.bean.NewsLine;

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
 * Loads the image of a {@link NewsLine} through its image URL.
 */
public class M4EGlideModelLoader extends BaseGlideUrlLoader<NewsLine> {
    private M4EGlideModelLoader(ModelLoader<GlideUrl, InputStream> concreteLoader, ModelCache<NewsLine, GlideUrl> modelCache) {
        super(concreteLoader, modelCache);
    }

    @Override
    public boolean handles(NewsLine model) {
        // Accepts every NewsLine, so none is passed on to another loader.
        return true;
    }

    @Override
    public String getUrl(NewsLine news, int width, int height, Options options) {
        return news.getImage();
    }

    public static class Factory implements ModelLoaderFactory<NewsLine, InputStream> {
        private final ModelCache<NewsLine, GlideUrl> modelCache = new ModelCache<>(500L);

        @Override
        public ModelLoader<NewsLine, InputStream> build(MultiModelLoaderFactory multiFactory) {
            return new M4EGlideModelLoader(multiFactory.build(GlideUrl.class, InputStream.class), modelCache);
        }

        @Override
        public void teardown() { }
    }

    @Override
    public List<String> getAlternateUrls(NewsLine model, int width, int height, Options options) {
        // Returns a one-element list holding the same image URL that getUrl returns.
        return Arrays.asList(model.getImage());
    }
}
