// Stand-in for the internal measurement SDK interface that AnalyticsBridge implements.
package j5;

import android.os.Bundle;

import java.util.List;
import java.util.Map;

public interface t4_2 {
    void a(String value);

    long c();

    int d(String origin);

    List o0(String first, String second);

    Map p0(String first, String second, boolean flag);

    String f();

    String g();

    String j();

    String k();

    void q0(Bundle params);

    void r0(String origin, String name, Bundle params);

    void m0(String value);

    void n0(String first, String second, Bundle params);
}
