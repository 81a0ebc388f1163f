/*
 * Stand-in for the MSA device-id SDK (com.bun.miitmdid), which no public registry serves. This
 * device offers no OAID: the answer through the listener is "not supported".
 */
package com.bun.miitmdid.interfaces;

public interface IIdentifierListener {
    void OnSupport(boolean isSupport, IdSupplier supplier);
}
