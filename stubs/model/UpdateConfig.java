// Stand-in for UpdateAppUtils (model.UpdateConfig): the update dialog's settings.
package model;

public final class UpdateConfig {
    private boolean force;
    private boolean alwaysShow;

    public boolean getForce() {
        return force;
    }

    public boolean getAlwaysShow() {
        return alwaysShow;
    }

    /** Forced update: the dialog cannot be dismissed and has no "later" button. */
    public void setForce(boolean force) {
        this.force = force;
    }

    /** Show again even when the user already put off this version in this run. */
    public void setAlwaysShow(boolean alwaysShow) {
        this.alwaysShow = alwaysShow;
    }
}
