/*
 * Creates the single SettingsService on its first request and returns that same one after. The
 * method is synchronized, so concurrent first calls still make only one. Keys with no case give
 * null.
 */
package service;

import settings.SettingsService;

/** Gives the app's services by key. */
public final class ServiceRegistry {
    private static SettingsService settingsService;

    private ServiceRegistry() {
    }

    public static synchronized Object getService(ServiceKey key) {
        switch (key) {
            case SERVICE_SETTING:
                if (settingsService == null) {
                    settingsService = new SettingsService();
                }
                return settingsService;
            default:
                return null;
        }
    }
}
