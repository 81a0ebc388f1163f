/*
 * Declares an empty public class with no fields, methods or behavior.
 */
package com.belnelin.huluz.manager;

public class JcfcqcManager {
}
