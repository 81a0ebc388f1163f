package com.belnelin.huluz.comm;

/**
 * Marks the classes that pass data between screens; the extra keys are written out where they are used.
 */
public interface BundleKey {
}
