package unnamed;

import android.view.View;

import com.obsalor.youqu.SnsBaseActivity;

public class ShareBarHideClickListener implements View.OnClickListener {
    
    final SnsBaseActivity activity;
    
    public ShareBarHideClickListener(SnsBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Hides the share bar without sharing anything.
        activity.setShareBarVisible(false);
    }

}
