// Stand-in for AndroidX Startup's StartupException: an initializer that failed.
package startup;

public final class InitializationException extends RuntimeException {

    public InitializationException(Throwable cause) {
        super(cause);
    }
}
