/*
 * Part of the Android keystore stand-in (see AndroidKeyStoreProvider). A device's platform
 * installs "AndroidKeyStore" before any app code runs; under Robolectric this plugin does the
 * same: Robolectric calls it while setting up each run's environment, before the application is
 * created, for tests and the app's start alike. It is registered in
 * META-INF/services/org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin.
 */
package standin.keystore;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;

public final class KeyStoreInstaller implements TestEnvironmentLifecyclePlugin {
    @Override
    public void onSetupApplicationState() {
        AndroidKeyStoreProvider.install();
    }
}
