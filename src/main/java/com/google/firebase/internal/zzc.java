package com.google.firebase.internal;

import com.google.android.gms.common.internal.Objects;

import java.util.Arrays;

public final class zzc {
    private String zzecl;

    public zzc(String str) {
        this.zzecl = str;
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof zzc)) {
            return false;
        }
        return Objects.equal(this.zzecl, ((zzc) obj).zzecl);
    }

    public final String getToken() {
        return this.zzecl;
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(new Object[]{this.zzecl});
    }

    @Override
    public final String toString() {
        return Objects.toStringHelper(this).add("token", this.zzecl).toString();
    }
}
