package unnamed;

import android.view.View;

import com.obsalor.youqu.view.BlogListItem1ImageView;

/**
 * Tag click of a one-image row: opens the author via the row's tag listener.
 */
public class OneImageTagClickListener implements View.OnClickListener {
    final BlogListItem1ImageView view;

    public OneImageTagClickListener(BlogListItem1ImageView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        // Ignored until a tag listener is set; the row's author id and name go with the click.
        if (this.view.mTagClickListener != null) {
            this.view.mTagClickListener.onTagClick(this.view.mAuthorid, this.view.mTagName);
        }
    }
}
