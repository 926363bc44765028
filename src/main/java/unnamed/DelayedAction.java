package unnamed;

/**
 * Run a few seconds after the "no network" dialog went up: takes it down.
 */
public class DelayedAction implements Runnable {
    @Override
    public void run() {
        if (CommonUtils.alertDialog != null) {
            CommonUtils.alertDialog.dismiss();
            // Cleared so a later run, or another check of the field, finds no dialog.
            CommonUtils.alertDialog = null;
        }
    }
}
