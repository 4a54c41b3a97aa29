package unnamed;

import com.obsalor.youqu.view.BlogListItem1ImageView;

/**
 * Tag click of a one-image row.
 */
public class OneImageTagClickListener extends TextItemTagClickListener {

    public OneImageTagClickListener(BlogListItem1ImageView view) {
        super(view);
    }
}
