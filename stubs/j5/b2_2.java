// Stand-in for the internal measurement flag registry; no flags are registered here.
package j5;

import java.util.Collections;
import java.util.List;

public final class b2_2 {
    public static final List a = Collections.emptyList();
}
