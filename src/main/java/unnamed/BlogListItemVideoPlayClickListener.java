package unnamed;

import android.view.View;

import com.obsalor.youqu.view.BlogListItemVideoView;

/**
 * Click on the play icon of a video row; treated like a thumbnail click.
 */
public class BlogListItemVideoPlayClickListener implements View.OnClickListener {
    final BlogListItemVideoView view;

    public BlogListItemVideoPlayClickListener(BlogListItemVideoView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        // Ignored until a photo listener is set; the row's blog id goes with photo index 0.
        if (this.view.mBlogPhotoClickListener != null) {
            this.view.mBlogPhotoClickListener.onPhotoClick(this.view.mBid, 0, false);
        }
    }
}
