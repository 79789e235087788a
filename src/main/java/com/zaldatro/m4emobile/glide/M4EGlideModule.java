package com.zaldatro.m4emobile.glide;

import android.content.Context;

import com.bumptech.glide.c_2;
import com.bumptech.glide.d_2;
import com.bumptech.glide.h_2;
import com.zaldatro.m4emobile.bean.NewsLine;
import com.zaldatro.m4emobile.entity.News;

import h2.a_2;

import java.io.InputStream;

public class M4EGlideModule extends a_2 {
    @Override
    public void registerComponents(Context context, c_2 glide, h_2 registry) {
        // Each model type gets its own factory. Both produce InputStream, so the rest of the
        // decoding chain is shared.
        registry.a(NewsLine.class, InputStream.class, new M4EGlideModelLoader.Factory());
        registry.a(News.class, InputStream.class, new M4EGlideNewsModelLoader.Factory());
    }


    @Override
    public void applyOptions(Context context, d_2 builder) {
        // Only delegates to the parent. No builder option is changed here.
        super.applyOptions(context, builder);
    }

    @Override
    public boolean isManifestParsingEnabled() {
        return false;
    }
}
