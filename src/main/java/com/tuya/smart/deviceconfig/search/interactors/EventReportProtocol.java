package com.tuya.smart.deviceconfig.search.interactors;

public interface EventReportProtocol {
    /** Reports that the user chose a product. */
    void a(String productId);
}
