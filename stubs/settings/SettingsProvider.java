// Stand-in for an internal measurement flag interface (the same role as j5.z1_2).
package settings;

public interface SettingsProvider {
    Object provideSettings();
}
