package com.obsalor.youqu;

import android.view.View;

/**
 * Views of the load-more row. They stay null until a caller assigns them.
 */
public class CommonUI$MoreItemHolder {
    public View more;
    public View arrow;
    public View progressBar;
    public View loading;
}
