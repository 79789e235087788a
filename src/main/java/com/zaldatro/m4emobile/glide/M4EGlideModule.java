/*
 * Registers both custom loaders with Glide, so NewsLine and News objects can be passed to load()
 * and fetched as InputStreams. Manifest parsing is switched off, so modules listed in the manifest
 * are not read.
 */
package com.zaldatro.m4emobile.glide;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.Registry;
import com.zaldatro.m4emobile.bean.NewsLine;
import com.zaldatro.m4emobile.entity.News;

import com.bumptech.glide.module.AppGlideModule;

import java.io.InputStream;

public class M4EGlideModule extends AppGlideModule {
    @Override
    public void registerComponents(Context context, Glide glide, Registry registry) {
        registry.append(NewsLine.class, InputStream.class, new M4EGlideModelLoader.Factory());
        registry.append(News.class, InputStream.class, new M4EGlideNewsModelLoader.Factory());
    }


    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        // Adds nothing to the default builder settings.
        super.applyOptions(context, builder);
    }

    @Override
    public boolean isManifestParsingEnabled() {
        return false;
    }
}
