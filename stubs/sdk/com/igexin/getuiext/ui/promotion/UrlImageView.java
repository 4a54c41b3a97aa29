// Stand-in for the Getui push SDK, not the SDK: it starts no push service and sends nothing.
package com.igexin.getuiext.ui.promotion;

import android.content.Context;
import android.widget.ImageView;

public class UrlImageView extends ImageView {
    public UrlImageView(Context context) {
        super(context);
    }
}
