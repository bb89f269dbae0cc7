/*
 * Each call returns a new PrimaryProvider or SecondaryProvider, typed as Provider.
 */
package unnamed;

/**
 * provider 工厂
 */
public class ProviderFactory {

    public static Provider createPrimary() {
        return new PrimaryProvider();
    }

    public static Provider createSecondary() {
        return new SecondaryProvider();
    }
}
