/*
 * Vendor families, each carrying the lowercase brand substring VendorDetector looks for;
 * VendorDetector does not test OTHER's prefix.
 */
package unnamed;

public enum VendorType {
    MIUI("xiaomi"), EMUI("huawei"), MEIZU("meizu"), OTHER("others");

    VendorType(String prefix) {
        this.prefix = prefix;
    }

    private String prefix;

    public String getPrefix() {
        return prefix;
    }
}
