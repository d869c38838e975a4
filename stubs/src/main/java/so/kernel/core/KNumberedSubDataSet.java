// Stand-in for the host framework, written for this module's tests and start; not the real framework.
package so.kernel.core;

import java.util.function.Supplier;

/**
 * A sub data set that counts its rows.
 */
public class KNumberedSubDataSet extends SubDataSet {
    public KNumberedSubDataSet(Supplier<DataSet> itemFactory) {
        super(itemFactory);
    }

    public int countDocuments() {
        return sizePos();
    }
}
