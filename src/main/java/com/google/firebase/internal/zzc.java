/*
 * Holds a single token string as a value object: two instances are equal exactly when their tokens
 * are equal, including both being null, and the hash code and string form come from that same
 * field.
 */
package com.google.firebase.internal;

import com.google.android.gms.common.internal.Objects;

import java.util.Arrays;

public final class zzc {
    private String token;

    public zzc(String token) {
        this.token = token;
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof zzc)) {
            return false;
        }
        return Objects.equal(this.token, ((zzc) obj).token);
    }

    public final String getToken() {
        return this.token;
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(new Object[]{this.token});
    }

    @Override
    public final String toString() {
        return Objects.toStringHelper(this).add("token", this.token).toString();
    }
}
