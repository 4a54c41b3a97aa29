package unnamed;

import android.view.View;

import com.obsalor.youqu.BlogCateListActivity;
import com.obsalor.youqu.view.TitleBar.OnBackListener;

public class BackListener implements OnBackListener {

    final BlogCateListActivity activity;

    public BackListener(BlogCateListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBack(View view) {
        BlogCateListActivity.finishOf(activity);
    }
}
