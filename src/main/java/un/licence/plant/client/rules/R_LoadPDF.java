/*
 * Lets the user pick a PDF file and attaches it to the licence as a zip archive. The chosen file
 * is compressed into a temporary zip with a single entry named after the file. The archive bytes
 * are then read back into LIC.INV, and the plain file name goes into LIC.INV_FIL. Any failure is
 * shown to the user. The rule does nothing when the event document is not the one held by the
 * given view.
 */
package un.licence.plant.client.rules;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.zip.Deflater;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.swing.JFileChooser;

import so.i18n.IntlObj;
import so.kernel.client.DesktopMain;
import so.kernel.client.KernelFileFilter;
import so.kernel.core.KernelEvent;
import so.kernel.core.Rule;
import so.swing.KOptionPane;
import so.util.DebugOutput;

import un.licence.plant.C_Licence;
import un.licence.plant.D_Licence;
import un.licence.plant.client.VD_Licence;

public class R_LoadPDF extends Rule implements C_Licence
{
	private VD_Licence vd;
	/**
	 * Shared by all instances and created lazily in createJFileChooser, so the filter is set only
	 * once and the dialog keeps its state between uses.
	 */
	private static JFileChooser pdfFileChooser = null;
	private String file_name;

	public R_LoadPDF(VD_Licence vd)
	{
		this.vd = vd;
	}

	public void apply(KernelEvent e)
	{
		if (e.getData() instanceof D_Licence)
		{
			D_Licence doc = (D_Licence) e.getData();
			if (doc != vd.getDocument())
			{
				DebugOutput.error("The rule has been added to a doc that is not attached to given skin");
				return;
			}
			JFileChooser chooser = createJFileChooser();

			int selection = chooser.showOpenDialog(DesktopMain.sharedInstance());
			if (selection == JFileChooser.APPROVE_OPTION)
			{
				File f = chooser.getSelectedFile();
				if (!f.exists())
				{
					return;
				}
				try
				{
					FileInputStream is = new FileInputStream(f);
					byte[] buff = new byte[(int) f.length()];
					is.read(buff);
					is.close();
					file_name = f.getName();

					File tempZip = File.createTempFile("ZIP", ".zip");
					byte[] buffer = new byte[(int) f.length()];

					ZipOutputStream out = new ZipOutputStream(new FileOutputStream(tempZip));
					out.setLevel(Deflater.BEST_COMPRESSION);

					FileInputStream in = new FileInputStream(f);
					out.putNextEntry(new ZipEntry(file_name));
					int len;
					// The loop copies the file into the entry until read returns zero or end of
					// stream.
					while ((len = in.read(buffer)) > 0)
					{
						out.write(buffer, 0, len);
					}
					out.closeEntry();
					out.close();

					FileInputStream isZip = new FileInputStream(tempZip);
					byte[] buffz = new byte[(int) tempZip.length()];
					isZip.read(buffz);
					isZip.close();
					// The temporary zip is removed once its bytes are in memory, so only the byte
					// array stays on the document.
					tempZip.delete();

					doc.ds("LIC").de("INV").tryToSetContent(buffz);
					doc.ds("LIC").de("INV_FIL").tryToSetContent(file_name);
					in.close();
				}
				catch (Exception ex)
				{
					KOptionPane.showMessageDialog(DesktopMain.sharedInstance(), lng("The invoice could not be attached.") + " " + ex);
				}
			}
		}
	}

	/**
	 * Builds the chooser on the first call, with a pdf filter labelled from the un.licence
	 * messages, and returns the same instance on later calls.
	 */
	public JFileChooser createJFileChooser()
	{
		if (pdfFileChooser == null)
		{
			pdfFileChooser = new JFileChooser();
			pdfFileChooser.setFileFilter(new KernelFileFilter("pdf", lng("PDF File")));
		}
		return pdfFileChooser;
	}

	public static String lng(String property)
	{
		return IntlObj.createMessage("un.licence", property);
	}
}
