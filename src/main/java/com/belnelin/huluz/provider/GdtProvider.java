/*
 * Empty FileProvider subclass that inherits all of its file-sharing behaviour unchanged.
 */
package com.belnelin.huluz.provider;

import android.support.v4.content.FileProvider;

public class GdtProvider extends FileProvider {
}
