/*
 * Exposes the CountryCodes array resource id under a nested holder class so callers read it
 * through CountryCodeResources.
 */
package unnamed;

public class CountryCodeResources {
    public static class CountryCodeArrays {
        public static final int CountryCodes = R.array.CountryCodes;
    }
}
