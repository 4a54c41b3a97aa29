package unnamed;

import android.view.View;

import com.obsalor.youqu.view.BlogListItemTextView;

/**
 * Tag click of a text row: opens the author via the row's tag listener.
 */
public class TextItemTagClickListener implements View.OnClickListener {
    final BlogListItemTextView view;

    public TextItemTagClickListener(BlogListItemTextView view) {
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
