package unnamed;

import android.content.DialogInterface;

import com.obsalor.youqu.view.YQDialog;

/**
 * Resets the showing flag on cancel; button handlers do not run on cancel.
 */
public class YQDialogCancelSeventhListener implements DialogInterface.OnCancelListener {
    @Override
    public void onCancel(DialogInterface dialog) {
        YQDialog.setShowing(false);
    }
}
