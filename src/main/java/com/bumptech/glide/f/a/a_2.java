package com.bumptech.glide.f.a;

import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;

/**
 * Empty lifecycle and drawable callbacks let subclasses override only what they need; the only
 * state is the value stored by setRequest and returned by getRequest.
 */
public abstract class a_2<Z> implements com.bumptech.glide.request.target.Target<Z> {
    /**
     * Null until a(...) is called.
     */
    @Nullable
    private com.bumptech.glide.request.Request a;

    @Override
    public void setRequest(@Nullable com.bumptech.glide.request.Request value) {
        this.a = value;
    }

    @Override
    @Nullable
    public com.bumptech.glide.request.Request getRequest() {
        return this.a;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onStop() {
    }

    @Override
    public void onDestroy() {
    }

    @Override
    public void onLoadCleared(@Nullable Drawable drawable) {
    }

    @Override
    public void onLoadStarted(@Nullable Drawable drawable) {
    }

    @Override
    public void onLoadFailed(@Nullable Drawable drawable) {
    }
}
