/*
 * Holds one lazily created value per thread behind a SoftReference. get returns the calling
 * thread's value and calls create() when the thread has none yet or the garbage collector cleared
 * it. set replaces the calling thread's value. Subclasses supply create(), which may run more than
 * once per thread.
 */
package com.norvemex.s10plus.launcher.s10lite.launcher;

import java.lang.ref.SoftReference;

abstract class SoftReferenceCache<T> {

    private ThreadLocal<SoftReference<T>> tl;

    public SoftReferenceCache() {
        tl = new ThreadLocal<>();
    }

    abstract T create();

    public final void set(T obj)
    {
        tl.set(new SoftReference<>(obj));
    }

    public final T get()
    {
        SoftReference<T> sr = tl.get();
        if (sr == null)
        {
            T cached = create();
            tl.set(new SoftReference<>(cached));
            return cached;
        }
        // The reference can exist while its value has been cleared under memory pressure, so null
        // here triggers a fresh create.
        T obj1 = sr.get();
        if (obj1 == null)
        {
            T new_obj = create();
            tl.set(new SoftReference<>(new_obj));
            return new_obj;
        } else
        {
            return obj1;
        }
    }
}
