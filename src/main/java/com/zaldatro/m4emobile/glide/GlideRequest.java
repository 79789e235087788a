package com.zaldatro.m4emobile.glide;

import a2.l_2;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.bumptech.glide.c_2;
import com.bumptech.glide.i_2;
import com.bumptech.glide.j_2;
import com.bumptech.glide.load.b_2;

import j2.a_2;
import j2.g_2;

import java.io.File;
import java.net.URL;
import java.util.List;

import r1.e_2;

import t1.k_2;

/**
 * Request builder whose chained option methods return {@code GlideRequest} instead of the base type.
 *
 * @param <TranscodeType> The type of resource that will be delivered.
 */
public class GlideRequest<TranscodeType> extends i_2<TranscodeType> {

  /**
   * Builds a request for transcodeClass starting from another builder. getDownloadOnlyRequest uses
   * it to turn this builder into a File request.
   */
  public GlideRequest(Class<TranscodeType> transcodeClass, i_2<?> other) {
    super(transcodeClass, other);
  }

  /**
   * GlideRequests.as calls this constructor, so every typed request from that manager is a
   * GlideRequest.
   */
  public GlideRequest(c_2 glide, j_2 requestManager, Class<TranscodeType> transcodeClass, Context context) {
    super(glide, requestManager, transcodeClass, context);
  }

  @Override
  public GlideRequest<TranscodeType> addListener(g_2<TranscodeType> listener) {
    // Each override below only narrows the return type so chained calls keep the GlideRequest
    // type. If the superclass ever returned a different builder type, the cast would throw
    // ClassCastException at this point.
    return (GlideRequest<TranscodeType>) super.addListener(listener);
  }

  @Override
  public GlideRequest<TranscodeType> apply(a_2<?> requestOptions) {
    return (GlideRequest<TranscodeType>) super.apply(requestOptions);
  }

  @Override
  public GlideRequest<TranscodeType> autoClone() {
    return (GlideRequest<TranscodeType>) super.autoClone();
  }

  @Override
  public GlideRequest<TranscodeType> centerCrop() {
    return (GlideRequest<TranscodeType>) super.centerCrop();
  }

  @Override
  public GlideRequest<TranscodeType> centerInside() {
    return (GlideRequest<TranscodeType>) super.centerInside();
  }

  @Override
  public GlideRequest<TranscodeType> circleCrop() {
    return (GlideRequest<TranscodeType>) super.circleCrop();
  }

  @Override
  public GlideRequest<TranscodeType> decode(Class<?> resourceClass) {
    return (GlideRequest<TranscodeType>) super.decode(resourceClass);
  }

  @Override
  public GlideRequest<TranscodeType> disallowHardwareConfig() {
    return (GlideRequest<TranscodeType>) super.disallowHardwareConfig();
  }

  @Override
  public GlideRequest<TranscodeType> diskCacheStrategy(k_2 strategy) {
    return (GlideRequest<TranscodeType>) super.diskCacheStrategy(strategy);
  }

  @Override
  public GlideRequest<TranscodeType> dontAnimate() {
    return (GlideRequest<TranscodeType>) super.dontAnimate();
  }

  @Override
  public GlideRequest<TranscodeType> dontTransform() {
    return (GlideRequest<TranscodeType>) super.dontTransform();
  }

  @Override
  public GlideRequest<TranscodeType> downsample(l_2 strategy) {
    return (GlideRequest<TranscodeType>) super.downsample(strategy);
  }

  @Override
  public GlideRequest<TranscodeType> encodeFormat(Bitmap.CompressFormat format) {
    return (GlideRequest<TranscodeType>) super.encodeFormat(format);
  }

  @Override
  public GlideRequest<TranscodeType> encodeQuality(int quality) {
    return (GlideRequest<TranscodeType>) super.encodeQuality(quality);
  }

  @Override
  public GlideRequest<TranscodeType> error(Drawable drawable) {
    return (GlideRequest<TranscodeType>) super.error(drawable);
  }

  @Override
  public GlideRequest<TranscodeType> error(i_2<TranscodeType> requestBuilder) {
    return (GlideRequest<TranscodeType>) super.error(requestBuilder);
  }

  /**
   * A boxed Integer argument selects this Object overload, not error(int), because Java prefers a
   * match that needs no unboxing.
   */
  @Override
  public GlideRequest<TranscodeType> error(Object resourceId) {
    return (GlideRequest<TranscodeType>) super.error(resourceId);
  }

  @Override
  public GlideRequest<TranscodeType> error(int resourceId) {
    return (GlideRequest<TranscodeType>) super.error(resourceId);
  }

  @Override
  public GlideRequest<TranscodeType> fallback(Drawable drawable) {
    return (GlideRequest<TranscodeType>) super.fallback(drawable);
  }

  @Override
  public GlideRequest<TranscodeType> fallback(int resourceId) {
    return (GlideRequest<TranscodeType>) super.fallback(resourceId);
  }

  @Override
  public GlideRequest<TranscodeType> fitCenter() {
    return (GlideRequest<TranscodeType>) super.fitCenter();
  }

  @Override
  public GlideRequest<TranscodeType> format(b_2 format) {
    return (GlideRequest<TranscodeType>) super.format(format);
  }

  @Override
  public GlideRequest<TranscodeType> frame(long frameTimeMicros) {
    return (GlideRequest<TranscodeType>) super.frame(frameTimeMicros);
  }

  @Override
  public GlideRequest<File> getDownloadOnlyRequest() {
    // A cast would not work here because the type parameter changes to File. A new builder is
    // created from this one, and DOWNLOAD_ONLY_OPTIONS is applied to it.
    return new GlideRequest<File>(File.class, this).apply(DOWNLOAD_ONLY_OPTIONS);
  }

  @Override
  public GlideRequest<TranscodeType> listener(g_2<TranscodeType> listener) {
    return (GlideRequest<TranscodeType>) super.listener(listener);
  }

  @Override
  public Object load(Bitmap bitmap) {
    // The plain load overloads are typed Object and forward by parameter type to the numbered
    // overloads, which carry the GlideRequest return type. For example, load(Uri) goes to load_6
    // and load(String) to load_5.
    return load_3(bitmap);
  }

  @Override
  public Object load(Drawable drawable) {
    return load_4(drawable);
  }

  @Override
  public Object load(Uri uri) {
    return load_6(uri);
  }

  @Override
  public Object load(File file) {
    return load_7(file);
  }

  @Override
  public Object load(Integer resourceId) {
    return load_8(resourceId);
  }

  @Override
  public Object load(Object model) {
    // This overload forwards to load_2, the Object overload. A model reaching here is not
    // re-dispatched by its runtime type, since Java picks overloads at compile time.
    return load_2(model);
  }

  @Override
  public Object load(String string) {
    return load_5(string);
  }

  @Override
  @Deprecated
  public Object load(URL url) {
    // Kept only to mirror the deprecated URL overload. It forwards to load_9 like the other typed
    // loads.
    return load_9(url);
  }

  @Override
  public Object load(byte[] model) {
    return load_10(model);
  }

  @Override
  public GlideRequest<TranscodeType> load_2(Object model) {
    return (GlideRequest<TranscodeType>) super.load_2(model);
  }

  @Override
  public GlideRequest<TranscodeType> load_3(Bitmap bitmap) {
    return (GlideRequest<TranscodeType>) super.load_3(bitmap);
  }

  @Override
  public GlideRequest<TranscodeType> load_4(Drawable drawable) {
    return (GlideRequest<TranscodeType>) super.load_4(drawable);
  }

  @Override
  public GlideRequest<TranscodeType> load_5(String string) {
    return (GlideRequest<TranscodeType>) super.load_5(string);
  }

  @Override
  public GlideRequest<TranscodeType> load_6(Uri uri) {
    return (GlideRequest<TranscodeType>) super.load_6(uri);
  }

  @Override
  public GlideRequest<TranscodeType> load_7(File file) {
    return (GlideRequest<TranscodeType>) super.load_7(file);
  }

  @Override
  public GlideRequest<TranscodeType> load_8(Integer resourceId) {
    return (GlideRequest<TranscodeType>) super.load_8(resourceId);
  }

  @Override
  @Deprecated
  public GlideRequest<TranscodeType> load_9(URL url) {
    return (GlideRequest<TranscodeType>) super.load_9(url);
  }

  @Override
  public GlideRequest<TranscodeType> load_10(byte[] model) {
    return (GlideRequest<TranscodeType>) super.load_10(model);
  }

  @Override
  public GlideRequest<TranscodeType> lock() {
    return (GlideRequest<TranscodeType>) super.lock();
  }

  @Override
  public GlideRequest<TranscodeType> onlyRetrieveFromCache(boolean onlyRetrieveFromCache) {
    return (GlideRequest<TranscodeType>) super.onlyRetrieveFromCache(onlyRetrieveFromCache);
  }

  @Override
  public GlideRequest<TranscodeType> optionalCenterCrop() {
    return (GlideRequest<TranscodeType>) super.optionalCenterCrop();
  }

  @Override
  public GlideRequest<TranscodeType> optionalCenterInside() {
    return (GlideRequest<TranscodeType>) super.optionalCenterInside();
  }

  @Override
  public GlideRequest<TranscodeType> optionalCircleCrop() {
    return (GlideRequest<TranscodeType>) super.optionalCircleCrop();
  }

  @Override
  public GlideRequest<TranscodeType> optionalFitCenter() {
    return (GlideRequest<TranscodeType>) super.optionalFitCenter();
  }

  @Override
  public GlideRequest<TranscodeType> optionalTransform(r1.i_2<Bitmap> transformation) {
    return (GlideRequest<TranscodeType>) super.optionalTransform(transformation);
  }

  @Override
  public <Y> GlideRequest<TranscodeType> optionalTransform(Class<Y> resourceClass, r1.i_2<Y> transformation) {
    return (GlideRequest<TranscodeType>) super.optionalTransform(resourceClass, transformation);
  }

  @Override
  public GlideRequest<TranscodeType> override(int width, int height) {
    return (GlideRequest<TranscodeType>) super.override(width, height);
  }

  @Override
  public GlideRequest<TranscodeType> override(int size) {
    return (GlideRequest<TranscodeType>) super.override(size);
  }

  @Override
  public GlideRequest<TranscodeType> placeholder(Drawable drawable) {
    return (GlideRequest<TranscodeType>) super.placeholder(drawable);
  }

  @Override
  public GlideRequest<TranscodeType> placeholder(int resourceId) {
    return (GlideRequest<TranscodeType>) super.placeholder(resourceId);
  }

  @Override
  public GlideRequest<TranscodeType> priority(com.bumptech.glide.g_2 priority) {
    return (GlideRequest<TranscodeType>) super.priority(priority);
  }

  @Override
  public <Y> GlideRequest<TranscodeType> set(e_2<Y> option, Y value) {
    return (GlideRequest<TranscodeType>) super.set(option, value);
  }

  @Override
  public GlideRequest<TranscodeType> signature(r1.c_2 key) {
    return (GlideRequest<TranscodeType>) super.signature(key);
  }

  @Override
  public GlideRequest<TranscodeType> sizeMultiplier(float sizeMultiplier) {
    return (GlideRequest<TranscodeType>) super.sizeMultiplier(sizeMultiplier);
  }

  @Override
  public GlideRequest<TranscodeType> skipMemoryCache(boolean skipMemoryCache) {
    return (GlideRequest<TranscodeType>) super.skipMemoryCache(skipMemoryCache);
  }

  @Override
  public GlideRequest<TranscodeType> theme(Resources.Theme theme) {
    return (GlideRequest<TranscodeType>) super.theme(theme);
  }

  @Override
  public GlideRequest<TranscodeType> thumbnail(i_2<TranscodeType> thumbnailRequest) {
    return (GlideRequest<TranscodeType>) super.thumbnail(thumbnailRequest);
  }

  @SafeVarargs
  @Override
  public final GlideRequest<TranscodeType> thumbnail(i_2<TranscodeType>... thumbnailRequests) {
    return (GlideRequest<TranscodeType>) super.thumbnail(thumbnailRequests);
  }

  @Override
  public GlideRequest<TranscodeType> thumbnail(float sizeMultiplier) {
    return (GlideRequest<TranscodeType>) super.thumbnail(sizeMultiplier);
  }

  @Override
  public GlideRequest<TranscodeType> thumbnail(List<i_2<TranscodeType>> thumbnailRequests) {
    return (GlideRequest<TranscodeType>) super.thumbnail(thumbnailRequests);
  }

  @Override
  public GlideRequest<TranscodeType> timeout(int timeoutMs) {
    return (GlideRequest<TranscodeType>) super.timeout(timeoutMs);
  }

  @Override
  public GlideRequest<TranscodeType> transform(r1.i_2<Bitmap> transformation) {
    return (GlideRequest<TranscodeType>) super.transform(transformation);
  }

  @Override
  public GlideRequest<TranscodeType> transform(r1.i_2<Bitmap>... transformations) {
    // Unlike the thumbnail varargs method, this one has no @SafeVarargs, so callers passing
    // generic transformations may get unchecked warnings.
    return (GlideRequest<TranscodeType>) super.transform(transformations);
  }

  @Override
  public <Y> GlideRequest<TranscodeType> transform(Class<Y> resourceClass, r1.i_2<Y> transformation) {
    return (GlideRequest<TranscodeType>) super.transform(resourceClass, transformation);
  }

  @Override
  @Deprecated
  public GlideRequest<TranscodeType> transforms(r1.i_2<Bitmap>... transformations) {
    // Deprecated alongside transform(...). It still narrows the return type so old call sites keep
    // chaining.
    return (GlideRequest<TranscodeType>) super.transforms(transformations);
  }

  @Override
  public GlideRequest<TranscodeType> transition(com.bumptech.glide.k_2<?, ? super TranscodeType> transitionOptions) {
    return (GlideRequest<TranscodeType>) super.transition(transitionOptions);
  }

  @Override
  public GlideRequest<TranscodeType> useAnimationPool(boolean useAnimationPool) {
    return (GlideRequest<TranscodeType>) super.useAnimationPool(useAnimationPool);
  }

  @Override
  public GlideRequest<TranscodeType> useUnlimitedSourceGeneratorsPool(boolean useUnlimitedSourceGeneratorsPool) {
    return (GlideRequest<TranscodeType>) super.useUnlimitedSourceGeneratorsPool(useUnlimitedSourceGeneratorsPool);
  }

  @Override
  public GlideRequest<TranscodeType> clone() {
    // Narrows clone's return type so callers get a GlideRequest without casting.
    return (GlideRequest<TranscodeType>) super.clone();
  }
}
