package unnamed;

import com.obsalor.youqu.view.BlogListItem2ImageView;

/**
 * Tag click of a two-image row.
 */
public class TwoImageTagClickListener extends TextItemTagClickListener {

    public TwoImageTagClickListener(BlogListItem2ImageView view) {
        super(view);
    }
}
