package unnamed;

import android.view.View;

import com.obsalor.youqu.view.BlogListItemVideoView;

/**
 * Click on the thumbnail of a video row.
 */
public class BlogListItemVideoThumbClickListener implements View.OnClickListener {
    final BlogListItemVideoView view;

    public BlogListItemVideoThumbClickListener(BlogListItemVideoView view) {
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
