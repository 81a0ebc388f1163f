// Stand-in for RichText (com.zzhoujay.richtext), which no registry serves: the name some callers use
// for RichText.
package com.zzhoujay.richtext;

public class b_2 extends RichText {
}
