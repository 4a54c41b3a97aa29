package unnamed;

import android.view.View;

import com.obsalor.youqu.view.TitleBar;

/**
 * Forwards back taps; the listener receives the title bar, not the tapped view.
 */
public class TitleBarBackClickListener implements View.OnClickListener {
    final TitleBar titleBar;

    public TitleBarBackClickListener(TitleBar titleBar) {
        this.titleBar = titleBar;
    }

    @Override
    public void onClick(View v) {
        if(TitleBar.getBackListener(this.titleBar) != null) {
            TitleBar.getBackListener(this.titleBar).onBack(this.titleBar);
        }

    }
}
