// Stand-in for XXPermissions (f.f.a.e_2): the result callback of a permission request.
package f.f.a;

import java.util.List;

public interface e_2 {
    /** Granted permissions; all is true when every requested one was granted. */
    void a(List<String> permissions, boolean all);

    /** Denied permissions; never is true when the system will not ask again. */
    void b(List<String> permissions, boolean never);
}
