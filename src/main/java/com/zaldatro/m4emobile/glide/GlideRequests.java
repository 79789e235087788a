package com.zaldatro.m4emobile.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.bumptech.glide.j_2;

import g2.h_2;
import g2.m_2;

import j2.g_2;

import java.io.File;
import java.net.URL;

/**
 * Request manager whose request-building methods return {@link GlideRequest} and whose
 * request options are always {@link GlideOptions}.
 */
public class GlideRequests extends j_2 {
  public GlideRequests(
      com.bumptech.glide.c_2 glide,
      h_2 lifecycle,
      m_2 treeNode,
      Context context) {
    super(glide, lifecycle, treeNode, context);
  }

  @SuppressWarnings("unchecked")
  @Override
  public void setRequestOptions(j2.h_2 toSet) {
    // Options that are already GlideOptions are stored as they are. Any other options are applied
    // onto a fresh GlideOptions, so the stored options are always GlideOptions, as the class
    // comment promises.
    if (toSet instanceof GlideOptions) {
      super.setRequestOptions(toSet);
    } else {
      super.setRequestOptions(new GlideOptions().apply(toSet));
    }
  }

  @Override
  public <ResourceType> GlideRequest<ResourceType> as(Class<ResourceType> resourceClass) {
    // Builds the GlideRequest directly instead of calling the superclass. Requests created here
    // are therefore GlideRequest instances, which the narrowing casts below depend on.
    return new GlideRequest<>(glide, this, resourceClass, context);
  }

  @Override
  public GlideRequest<Bitmap> asBitmap() {
    // The cast throws ClassCastException if the superclass ever returns a builder that is not a
    // GlideRequest.
    return (GlideRequest<Bitmap>) super.asBitmap();
  }

  @Override
  public GlideRequest<Drawable> asDrawable() {
    return (GlideRequest<Drawable>) super.asDrawable();
  }
  
  @Override
  public GlideRequest<File> asFile() {
    return (GlideRequest<File>) super.asFile();
  }

  @Override
  public GlideRequest<e2.c_2> asGif() {
    return (GlideRequest<e2.c_2>) super.asGif();
  }

  @Override
  public GlideRequest<File> download(Object model) {
    return (GlideRequest<File>) super.download(model);
  }
  
  @Override
  public GlideRequest<File> downloadOnly() {
    return (GlideRequest<File>) super.downloadOnly();
  }

  @Override
  public synchronized GlideRequests applyDefaultRequestOptions(
      j2.h_2 requestOptions) {
    // Synchronized, like setDefaultRequestOptions, so both hold this manager's lock while default
    // options change.
    return (GlideRequests) super.applyDefaultRequestOptions(requestOptions);
  }

  @Override
  public GlideRequests addDefaultRequestListener(g_2<Object> requestListener) {
    return (GlideRequests) super.addDefaultRequestListener(requestListener);
  }
  
  @Override
  public synchronized GlideRequests setDefaultRequestOptions(
      j2.h_2 requestOptions) {
    return (GlideRequests) super.setDefaultRequestOptions(requestOptions);
  }

  @Override
  public Object load(Bitmap bitmap) {
    // The forwarding numbers differ from GlideRequest's. Here load(String) goes to load_4 and
    // load(Object) to load_10, so pairings must not be copied between the two classes.
    return load_2(bitmap);
  }

  @Override
  public Object load(Drawable drawable) {
    return load_3(drawable);
  }

  @Override
  public Object load(Uri uri) {
    return load_5(uri);
  }

  @Override
  public Object load(File file) {
    return load_6(file);
  }

  @Override
  public Object load(Integer resourceId) {
    return load_7(resourceId);
  }

  @Override
  public Object load(Object model) {
    // The call is resolved at compile time to the Object overload, so a String or Uri passed as
    // Object is not routed to its typed load.
    return load_10(model);
  }

  @Override
  public Object load(String string) {
    return load_4(string);
  }

  @Override
  @Deprecated
  public Object load(URL url) {
    return load_8(url);
  }

  @Override
  public Object load(byte[] model) {
    return load_9(model);
  }
  
  @Override
  public GlideRequest<Drawable> load_2(Bitmap bitmap) {
    // Every numbered load in this class returns a Drawable request.
    return (GlideRequest<Drawable>) super.load_2(bitmap);
  }

  @Override
  public GlideRequest<Drawable> load_3(Drawable drawable) {
    return (GlideRequest<Drawable>) super.load_3(drawable);
  }

  @Override
  public GlideRequest<Drawable> load_4(String string) {
    return (GlideRequest<Drawable>) super.load_4(string);
  }

  @Override
  public GlideRequest<Drawable> load_5(Uri uri) {
    return (GlideRequest<Drawable>) super.load_5(uri);
  }

  @Override
  public GlideRequest<Drawable> load_6(File file) {
    return (GlideRequest<Drawable>) super.load_6(file);
  }

  @Override
  public GlideRequest<Drawable> load_7(Integer resourceId) {
    return (GlideRequest<Drawable>) super.load_7(resourceId);
  }

  @Override
  @Deprecated
  public GlideRequest<Drawable> load_8(URL url) {
    return (GlideRequest<Drawable>) super.load_8(url);
  }

  @Override
  public GlideRequest<Drawable> load_9(byte[] model) {
    return (GlideRequest<Drawable>) super.load_9(model);
  }

  @Override
  public GlideRequest<Drawable> load_10(Object model) {
    return (GlideRequest<Drawable>) super.load_10(model);
  }
}
