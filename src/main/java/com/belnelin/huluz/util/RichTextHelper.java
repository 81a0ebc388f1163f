/*
 * Renders a string into a TextView through the RichText builder, in four variants. Each variant
 * first switches the view to a software layer and casts it to TextView, so the view must be a
 * TextView. The first two variants URL-decode the text. The first three pass a k whose a(String)
 * navigates and returns true, while setRichTextPlain passes false to b and no k.
 */
package com.belnelin.huluz.util;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.jaltetix.comm_dealer.util.StringUtil;
import com.belnelin.huluz.entity.JumpEntity;
import com.belnelin.huluz.manager.ActivityNavigator;
import com.zzhoujay.richtext.RichText;
import com.zzhoujay.richtext.RichTextConfig;
import com.zzhoujay.richtext.f.k;

public class RichTextHelper {

    public static void setRichTextWithJump(final Context context, final View view, String text) {
        view.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        RichTextConfig.RichTextConfigBuild builder = RichText.k(StringUtil.urlDecode(text));
        builder.d(new k() {
            @Override
            public boolean a(String url) {
                try {
                    // The string is parsed as JSON into a JumpEntity. A value that cannot be
                    // parsed, or a context that is not an Activity, is caught and only printed.
                    JumpEntity jumpEntity = JSON.parseObject(url, JumpEntity.class);
                        if (jumpEntity!=null)
                        ActivityNavigator.handleJump((Activity) context, jumpEntity, "");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return true;
            }
        });
        builder.into((TextView) view);
    }

    public static void setRichTextWithAction(final Context context, View view, String text) {
        view.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        RichTextConfig.RichTextConfigBuild builder = RichText.k(StringUtil.urlDecode(text));
        builder.d(new k() {
            @Override
            public boolean a(String url) {
                // Any string leads to the FAQ screen. The context must be an Activity, since this
                // cast is not guarded.
                ActivityNavigator.openFaq((Activity) context);
                return true;
            }
        });

        builder.into((TextView) view);
    }

    public static void setRichTextRaw(final Context context, View view, String text) {
        view.setLayerType(View.LAYER_TYPE_SOFTWARE, null);

        RichTextConfig.RichTextConfigBuild builder = RichText.k(text);
        builder.d(new k() {
            @Override
            public boolean a(String url) {
                ActivityNavigator.openFaq((Activity) context);

                return true;
            }
        });

        builder.into((TextView) view);
    }

    public static void setRichTextPlain(final Context context, View view, String text) {
        view.setLayerType(View.LAYER_TYPE_SOFTWARE, null);

        RichTextConfig.RichTextConfigBuild builder = RichText.k(text);
        builder.b(false);

        builder.into((TextView) view);
    }

}
