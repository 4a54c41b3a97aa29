package unnamed;

import android.view.View;

import com.obsalor.youqu.view.BlogListItem2ImageView;

/**
 * Click on the first image of a two-image row.
 */
public class FirstImageClickListener implements View.OnClickListener {
    final BlogListItem2ImageView view;

    public FirstImageClickListener(BlogListItem2ImageView view) {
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
