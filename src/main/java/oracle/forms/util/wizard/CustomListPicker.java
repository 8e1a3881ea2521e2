package oracle.forms.util.wizard;

import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;

import javax.swing.JList;

import oracle.bali.ewt.shuttle.ReorderableListPicker;

/**
 * subclass of default ListPicker - used to override the inline
 * editor functionality
 */
public class CustomListPicker
	extends ReorderableListPicker
{
	// constructor - pass in the JList
	CustomListPicker(JList list)
	{
		super(list);
	}

	/**
	 * override mouse listener event to disable
	 * single click edit
	 */
	public void mouseClicked(MouseEvent event)
	{
		// do nothing!
	}
	/**
	 * override to disable edit behavior
	 */
	public void keyPressed(KeyEvent event)
	{
		// do nothing!
	}

}
