package com.zaldatro.m4emobile.glide;

import com.zaldatro.m4emobile.bean.NewsLine;

import java.io.InputStream;
import java.util.Arrays;
import java.util.List;

import x1.f_2;
import x1.l_2;
import x1.m_2;
import x1.n_2;
import x1.q_2;

/**
 * Loads the image of a {@link NewsLine} through its image URL.
 */
public class M4EGlideModelLoader extends y1.a_2<NewsLine> {
    /**
     * Private, so instances come only from Factory.build.
     */
    private M4EGlideModelLoader(m_2<f_2, InputStream> concreteLoader, l_2<NewsLine, f_2> modelCache) {
        super(concreteLoader, modelCache);
    }

    @Override
    public boolean handles(NewsLine model) {
        // Accepts every NewsLine. Nothing about the image value is checked before a load is
        // attempted.
        return true;
    }

    @Override
    public String getUrl(NewsLine news, int width, int height, r1.f_2 options) {
        return news.getImage();
    }

    public static class Factory implements n_2<NewsLine, InputStream> {
        /**
         * This one cache is shared by every loader this factory builds.
         */
        private final l_2<NewsLine, f_2> modelCache = new l_2<>(500L);

        @Override
        public m_2<NewsLine, InputStream> build(q_2 multiFactory) {
            return new M4EGlideModelLoader(multiFactory.c(f_2.class, InputStream.class), modelCache);
        }

        @Override
        public void teardown() { }
    }

    @Override
    public List<String> getAlternateUrls(NewsLine model, int width, int height, r1.f_2 options) {
        // The only alternate is the same URL getUrl returns.
        return Arrays.asList(model.getImage());
    }
}
