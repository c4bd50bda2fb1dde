// Stand-in for UpdateAppUtils (update.i): the update dialog's settings.
package update;

public final class i {
    boolean force;
    boolean alwaysShow;

    public static i b() {
        return new i();
    }

    /** Forced update: the dialog cannot be dismissed and has no "later" button. */
    public void p(boolean force) {
        this.force = force;
    }

    /** Show again even when the user already put off this version in this run. */
    public void o(boolean alwaysShow) {
        this.alwaysShow = alwaysShow;
    }
}
