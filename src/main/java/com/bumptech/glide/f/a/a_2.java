package com.bumptech.glide.f.a;

import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;

import com.bumptech.glide.request.Request;
import com.bumptech.glide.request.target.Target;

/**
 * Empty lifecycle and drawable callbacks let subclasses override only what they need; the only
 * state is the value stored by setRequest and returned by getRequest.
 */
public abstract class a_2<Z> implements Target<Z> {
    /**
     * Null until setRequest is called.
     */
    @Nullable
    private Request request;

    @Override
    public void setRequest(@Nullable Request value) {
        this.request = value;
    }

    @Override
    @Nullable
    public Request getRequest() {
        return this.request;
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
