package unnamed;

import com.obsalor.youqu.view.BlogListItemVideoView;

/**
 * Tag click of a video row.
 */
public class BlogListItemVideoTagClickListener extends TextItemTagClickListener {

    public BlogListItemVideoTagClickListener(BlogListItemVideoView view) {
        super(view);
    }
}
