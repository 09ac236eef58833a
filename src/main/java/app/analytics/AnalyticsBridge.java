/*
 * Adapts the t4_2 interface onto one held h2_2 object. Four methods (c, d, o0, p0) return a direct
 * h2_2 call unchanged. The void methods a, q0, r0, m0 and n0 wrap their arguments, plus the h2_2
 * itself, in a new j1_2, d1_2, w1_2, k1_2 or e1_2 object and pass it to h2_2.b. The four String
 * getters f, g, j and k also create a p0_2, hand it into the object given to b, and then return
 * p0_2.p0.
 */
package app.analytics;

import android.os.Bundle;

import com.google.android.gms.internal.measurement.d1_2;
import com.google.android.gms.internal.measurement.e1_2;
import com.google.android.gms.internal.measurement.h2_2;
import com.google.android.gms.internal.measurement.j1_2;
import com.google.android.gms.internal.measurement.k1_2;
import com.google.android.gms.internal.measurement.m1_2;
import com.google.android.gms.internal.measurement.n1_2;
import com.google.android.gms.internal.measurement.p0_2;
import com.google.android.gms.internal.measurement.p1_2;
import com.google.android.gms.internal.measurement.q1_2;
import com.google.android.gms.internal.measurement.w1_2;

import j5.t4_2;

import java.util.List;
import java.util.Map;

/**
 * Forwards every call to the wrapped measurement service.
 */
public final class AnalyticsBridge implements t4_2
{
    /**
     * Set once in the constructor and never reassigned; every method reads it.
     */
    public final h2_2 measurementService;

    public AnalyticsBridge(h2_2 analytics)
    {
        this.measurementService = analytics;
    }

    @Override
    public final void a(String nameAndValue)
    {
        h2_2 analytics = this.measurementService;
        // getClass() throws NullPointerException when the field is null, so a null service fails
        // here before any j1_2 object is built.
        analytics.getClass();
        analytics.b(new j1_2(analytics, nameAndValue));
    }

    @Override
    public final long c()
    {
        return measurementService.d();
    }

    @Override
    public final int d(String targetString)
    {
        return measurementService.c(targetString);
    }

    @Override
    public final List o0(String first, String second)
    {
        return measurementService.f(first, second);
    }

    @Override
    public final Map p0(String first, String second, boolean flag)
    {
        return measurementService.g(first, second, flag);
    }

    @Override
    public final String f()
    {
        h2_2 analytics = measurementService;
        analytics.getClass();
        p0_2 response = new p0_2();
        // The same p0_2 instance goes into the n1_2 and is then read through p0, linking the two;
        // f passes 50 to p0, while g, j and k pass 500.
        analytics.b(new n1_2(analytics, response));

        return response.p0(50L);
    }

    @Override
    public final String g()
    {
        h2_2 analytics = measurementService;
        analytics.getClass();
        p0_2 response = new p0_2();
        analytics.b(new q1_2(analytics, response));

        return response.p0(500L);
    }

    @Override
    public final String j()
    {
        h2_2 analytics = measurementService;
        analytics.getClass();
        p0_2 response = new p0_2();
        analytics.b(new p1_2(analytics, response));

        return response.p0(500L);
    }

    @Override
    public final String k()
    {
        h2_2 analytics = measurementService;
        analytics.getClass();
        p0_2 response = new p0_2();
        analytics.b(new m1_2(analytics, response));

        return response.p0(500L);
    }

    @Override
    public final void q0(Bundle params)
    {
        h2_2 analytics = measurementService;
        analytics.getClass();
        analytics.b(new d1_2(analytics, params));
    }

    @Override
    public final void r0(String origin, String name, Bundle params)
    {
        h2_2 analytics = measurementService;
        analytics.getClass();
        analytics.b(new w1_2(analytics, origin, name, params));
    }

    @Override
    public final void m0(String data)
    {
        h2_2 analytics = measurementService;
        analytics.getClass();
        analytics.b(new k1_2(analytics, data));
    }

    @Override
    public final void n0(String first, String second, Bundle params)
    {
        h2_2 analytics = measurementService;
        analytics.getClass();
        analytics.b(new e1_2(analytics, first, second, params));
    }
}
