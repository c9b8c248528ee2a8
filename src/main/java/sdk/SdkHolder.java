package sdk;

/**
 * The context service the ad manager was last initialized with.
 */
public final class SdkHolder {

    public static volatile Object contextService;

    private SdkHolder() {
    }
}
