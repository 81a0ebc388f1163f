/*
 * Empty class with no fields or methods.
 */
package com.belnelin.huluz.event;

public class Marker {
}
