package com.bumptech.glide.f.a;

import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;

/**
 * Empty lifecycle and drawable callbacks let subclasses override only what they need; the only
 * state is the value stored by a and returned by b.
 */
public abstract class a_2<Z> implements e<Z> {
    /**
     * Null until a(...) is called.
     */
    @Nullable
    private com.bumptech.glide.f.a_2 a;

    @Override
    public void a(@Nullable com.bumptech.glide.f.a_2 value) {
        this.a = value;
    }

    @Override
    @Nullable
    public com.bumptech.glide.f.a_2 b() {
        return this.a;
    }

    @Override
    public void d() {
    }

    @Override
    public void e() {
    }

    @Override
    public void f() {
    }

    @Override
    public void a(@Nullable Drawable drawable) {
    }

    @Override
    public void b(@Nullable Drawable drawable) {
    }

    @Override
    public void c(@Nullable Drawable drawable) {
    }
}
