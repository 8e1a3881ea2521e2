package oracle.forms.util.wizard;

import java.io.File;

import javax.swing.filechooser.FileFilter;

/**
 * Chooser filter for one kind of module: accepts directories and files with the given extension.
 */
class CustomFilter extends FileFilter
{
	private final String m_extension;
	private final String m_description;

	CustomFilter(String extension, String description)
	{
		m_extension = extension;
		m_description = description;
	}

	/**
	 * Directories always pass so the chooser can still browse into them. The name is lowercased
	 * before the test, so an m_extension with uppercase letters never matches.
	 */
	public boolean accept(File f) {
		return f.isDirectory() || f.getName().toLowerCase().endsWith("." + m_extension);
	}

	public String getDescription() {
		return m_description;
	}
}
