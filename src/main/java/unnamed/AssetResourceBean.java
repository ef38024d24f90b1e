/*
 * Holds the ssid value parsed from a JSON asset and exposes it through a single getter.
 */
package unnamed;

public class AssetResourceBean {

  private String ssid;

  public String getSsid() {
    return this.ssid;
  }
}
