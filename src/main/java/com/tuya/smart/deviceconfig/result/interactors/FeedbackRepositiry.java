/*
 * Empty interface with no methods; implementing it requires nothing.
 */
package com.tuya.smart.deviceconfig.result.interactors;

public interface FeedbackRepositiry {
}
