/*
 * Answers calls from several callback interfaces in one class. Kind is read only by the Uri
 * extractor lookup, apply, createExtractors and fromBundle, while getVersion, getInterpolation and
 * both invoke methods ignore it. Each switch compares kind with one value and sends every other
 * kind to its default path, so the same kind number means different things in different methods: 0
 * in apply, 4 for extractors, 6 in fromBundle.
 */
package androidx.camera.core;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;

import androidx.arch.core.util.Function;
import androidx.constraintlayout.core.state.Interpolator;
import androidx.constraintlayout.core.state.Transition;
import androidx.work.impl.model.WorkSpec;

import com.applovin.exoplayer2.callbacks.b;
import com.applovin.exoplayer2.e.b0_2;
import com.applovin.exoplayer2.e.h_2;
import com.applovin.exoplayer2.g_2;
import com.applovin.exoplayer2.h.ad_2;
import com.applovin.exoplayer2.j.i_2;
import com.applovin.exoplayer2.l.m_2;
import com.applovin.exoplayer2.l.p_2;
import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.util.Consumer;
import com.google.android.exoplayer2.util.ListenerSet;
import com.google.android.exoplayer2.util.MutableFlags;

import java.util.List;
import java.util.Map;

import analytics2.AnalyticsEvent;

/** Implements several callback interfaces; some methods pick their behaviour by {@code kind}. */
public final class SwitchableAdapter implements Function, Interpolator, p_2.b, com.applovin.exoplayer2.e.l_2, g_2.a_2, ListenerSet.IterationFinishedEvent, Consumer, AnalyticsEvent.VersionProvider {
    public final int kind;

    public SwitchableAdapter(int kind) {
        this.kind = kind;
    }

    @Override // com.applovin.exoplayer2.e.l_2
    public final h_2[] a(Uri uri, Map map) {
        switch (this.kind) {
            case 4:
                return b0_2.a(this, uri, map);
            default:
                return b0_2.a(this, uri, map);
        }
    }

    @Override // platform.AnalyticsEvent.VersionProvider
    public final String getVersion(Context context) {
        ApplicationInfo applicationInfo = context.getApplicationInfo();
        // ApplicationInfo.minSdkVersion exists only from API 24, so older releases and a null
        // ApplicationInfo both give an empty string; on API 24 or later a minSdkVersion of 21
        // returns "21".
        return applicationInfo != null && Build.VERSION.SDK_INT >= 24 ? String.valueOf(applicationInfo.minSdkVersion) : "";
    }

    @Override // androidx.constraintlayout.core.state.Interpolator
    public final float getInterpolation(float f) {
        return Transition.h(f);
    }

    @Override // com.applovin.exoplayer2.l.p_2.b
    public final void invoke(Object listener, m_2 flags) {
        // The listener must be an instance of b; the flags pass through unchanged.
        com.applovin.exoplayer2.a.a_2.i0((b) listener, flags);
    }

    @Override // com.google.android.exoplayer2.util.ListenerSet.IterationFinishedEvent
    public final void invoke(Object listener, MutableFlags mutableFlags) {
        a(listener, mutableFlags);
    }

    public final void a(Object listener, MutableFlags mutableFlags) {
        // Both casts run, so a listener that is not an AnalyticsListener, or flags that are not
        // AnalyticsListener.Events, throw ClassCastException; no other step follows.
        AnalyticsListener analyticsListener = (AnalyticsListener) listener;
        AnalyticsListener.Events events = (AnalyticsListener.Events) mutableFlags;
    }

    @Override // androidx.arch.core.util.Function
    public final Object apply(Object input) {
        switch (this.kind) {
            case 0:
                // Kind 0 expects a Boolean input and every other kind expects a List, so the type
                // of the input is tied to the kind.
                return ImageCapture.h((Boolean) input);
            default:
                return WorkSpec.a((List) input);
        }
    }

    @Override // com.applovin.exoplayer2.e.l_2
    public final h_2[] createExtractors() {
        switch (this.kind) {
            case 4:
                return com.applovin.exoplayer2.e.b.b.d();
            default:
                return b0_2.b();
        }
    }

    @Override // com.applovin.exoplayer2.g_2.a_2
    public final g_2 fromBundle(Bundle bundle) {
        switch (this.kind) {
            case 6:
                return ad_2.b(bundle);
            default:
                return i_2.b(bundle);
        }
    }
}
