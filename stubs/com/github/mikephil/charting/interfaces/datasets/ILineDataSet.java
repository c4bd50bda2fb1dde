// Stand-in for MPAndroidChart's ILineDataSet (unserved): the type line data is built from.
package com.github.mikephil.charting.interfaces.datasets;

public interface ILineDataSet {
}
