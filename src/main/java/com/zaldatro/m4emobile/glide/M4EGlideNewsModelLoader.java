package com.zaldatro.m4emobile.glide;

import com.zaldatro.m4emobile.entity.News;

import java.io.InputStream;
import java.util.Arrays;
import java.util.List;

import x1.f_2;
import x1.l_2;
import x1.m_2;
import x1.n_2;
import x1.q_2;

/**
 * Loads the thumbnail of a {@link News} through its thumbnail path.
 */
public class M4EGlideNewsModelLoader extends y1.a_2<News> {
    /**
     * Private, so instances come only from Factory.build.
     */
    private M4EGlideNewsModelLoader(m_2<f_2, InputStream> concreteLoader, l_2<News, f_2> modelCache) {
        super(concreteLoader, modelCache);
    }

    @Override
    public boolean handles(News model) {
        // Accepts every News. thumbPath is not checked before a load is attempted.
        return true;
    }

    @Override
    public String getUrl(News news, int width, int height, r1.f_2 options) {
        // Width, height and options are ignored, so the same thumbPath is requested at any size.
        return news.thumbPath;
    }

    public static class Factory implements n_2<News, InputStream> {
        /**
         * This one cache is shared by every loader this factory builds.
         */
        private final l_2<News, f_2> modelCache = new l_2<>(500L);

        @Override
        public m_2<News, InputStream> build(q_2 multiFactory) {
            return new M4EGlideNewsModelLoader(multiFactory.c(f_2.class, InputStream.class), modelCache);
        }

        @Override
        public void teardown() { }
    }

    @Override
    public List<String> getAlternateUrls(News model, int width, int height, r1.f_2 options) {
        // The only alternate is the same thumbPath getUrl returns.
        return Arrays.asList(model.thumbPath);
    }
}
