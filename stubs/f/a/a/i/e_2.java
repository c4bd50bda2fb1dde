// Stand-in for PickerView's OnTimeSelectListener (f.a.a.i.e_2 as the code names it; unserved): gets
// the picked date.
package f.a.a.i;

import android.view.View;

import java.util.Date;

public interface e_2 {
    void a(Date date, View view);
}
