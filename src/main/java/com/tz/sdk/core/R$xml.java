/*
 * Holds the single int constant tzsdk_path, and the class cannot be instantiated.
 */
package com.tz.sdk.core;

/** 定义一些XML资源. */
public final class R$xml {
  public static final int tzsdk_path = 2131886090;

  private R$xml() {}
}
