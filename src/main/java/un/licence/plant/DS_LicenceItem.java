package un.licence.plant;

import so.kernel.core.DataSet;

/**
 * One item of the permit: tariff, origin, names and quantities. TMP has the same fields.
 */
public class DS_LicenceItem extends DataSet
{
	public static final String[] FIELDS = { "TAR", "SPC", "UOM", "ORG", "QTY_BEG", "QTY_OUT", "QTY_REQ", "VAL_BEG",
			"VAL_OUT", "DSC", "DSC2" };

	public DS_LicenceItem()
	{
		for (String name : FIELDS)
			add(name);
	}
}
