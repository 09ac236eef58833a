// Stand-in for the internal measurement flag registry (the same list as j5.b2_2.a).
package settings;

import java.util.List;

public final class FlagRegistry {
    public static final List FLAGS = j5.b2_2.a;
}
