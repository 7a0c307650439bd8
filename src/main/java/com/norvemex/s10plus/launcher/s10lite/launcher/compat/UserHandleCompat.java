/*
 * Wraps the user handle of the running process so that items can be compared by owner: two
 * wrappers are equal exactly when their handles are equal, and they then hash alike.
 */
package com.norvemex.s10plus.launcher.s10lite.launcher.compat;

import android.os.Process;
import android.os.UserHandle;

/**
 * The user that an item belongs to.
 */
public final class UserHandleCompat {
    private final UserHandle user;

    private UserHandleCompat(UserHandle user) {
        this.user = user;
    }

    public static UserHandleCompat myUserHandle() {
        return new UserHandleCompat(Process.myUserHandle());
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof UserHandleCompat && user.equals(((UserHandleCompat) other).user);
    }

    @Override
    public int hashCode() {
        return user.hashCode();
    }
}
