package af;

/** Told when the themes of the registry have changed. */
public interface ConfigCallback {
    void notifyChanged(Object arg);
}
