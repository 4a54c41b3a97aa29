package unnamed;

import com.obsalor.youqu.view.BlogListItem2ImageView;

/**
 * Click on the second image of a two-image row.
 */
public class SecondImageClickListener extends FirstImageClickListener {

    public SecondImageClickListener(BlogListItem2ImageView view) {
        super(view, 1);
    }
}
