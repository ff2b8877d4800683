package service;

/** The keys of the app's services in {@link ServiceRegistry}. */
public enum ServiceKey {
    SERVICE_SETTING
}
