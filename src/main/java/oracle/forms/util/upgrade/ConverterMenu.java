/*
 * Builds the converter's menu bar with File, Tools and Help menus, taking each label and mnemonic
 * from the resource bundle and falling back to an English default. Every item sends its events to
 * the one listener passed to the constructor, and the listener can tell the items apart only by
 * their action commands. setItemEnabled lets callers switch three of the File items on and off by
 * name.
 */
package oracle.forms.util.upgrade;

import java.awt.event.ActionListener;
import java.util.ResourceBundle;

import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;

/**
 * Menu bar of the converter
 */
class ConverterMenu extends JMenuBar 
{
	/**
	 * Menus and items are created as fields and filled in by the constructor, so setItemEnabled
	 * can reach them later.
	 */
	JMenu mMenuFile = new JMenu();
	JMenuItem mMenuFileAdd = new JMenuItem();
	JMenuItem mMenuFileDel = new JMenuItem();
	JMenuItem mMenuFileClear = new JMenuItem();
	JMenuItem mMenuFileProcess = new JMenuItem();
	JMenuItem mMenuFileExit = new JMenuItem();
	JMenu mMenuTools = new JMenu();
	JMenuItem mMenuToolsOpt = new JMenuItem();
	JMenu mMenuHelp = new JMenu();
	JMenuItem mMenuHelpAbout = new JMenuItem();

  public ConverterMenu( ResourceBundle resources, ActionListener actl )
  {
	  	    
		mMenuFile.setText( ConverterUtil.getNamedResource( resources, "menu.file.label", "File" ) );
		// The mnemonic is the first character of its own resource string, so a bundle can set it
		// separately from the label.
		mMenuFile.setMnemonic( ConverterUtil.getNamedResource( resources, "menu.file.mnemonic", "F" ).charAt(0) );
		
		mMenuFileAdd.setText( ConverterUtil.getNamedResource( resources, "menu.file.add.label", "Select Modules" ) );
		mMenuFileAdd.setMnemonic( ConverterUtil.getNamedResource( resources, "menu.file.add.mnemonic", "S" ).charAt(0) );
		mMenuFileDel.setText( ConverterUtil.getNamedResource( resources, "menu.file.remove.label", "Remove Modules" ) );
		mMenuFileDel.setMnemonic( ConverterUtil.getNamedResource( resources, "menu.file.remove.mnemonic", "R" ).charAt(0) );
		mMenuFileClear.setText( ConverterUtil.getNamedResource( resources, "menu.file.clear.label", "Clear Module List" ) );
		mMenuFileClear.setMnemonic( ConverterUtil.getNamedResource( resources, "menu.file.clear.mnemonic", "c" ).charAt(0) );
		mMenuFileProcess.setText( ConverterUtil.getNamedResource( resources, "menu.file.process.label", "Process Module(s)" ) );
		mMenuFileProcess.setMnemonic( ConverterUtil.getNamedResource( resources, "menu.file.process.mnemonic", "P" ).charAt(0) );
		mMenuFileExit.setText( ConverterUtil.getNamedResource( resources, "menu.file.exit.label", "Exit" ) );
		mMenuFileExit.setMnemonic( ConverterUtil.getNamedResource( resources, "menu.file.exit.mnemonic", "x" ).charAt(0) );

		
		mMenuTools.setText( ConverterUtil.getNamedResource( resources, 
		"menu.tools.label", "Tools" ) );
		mMenuTools.setMnemonic( ConverterUtil.getNamedResource( resources, "menu.tools.mnemonic", "t" 
		).charAt(0) );
		mMenuToolsOpt.setText( ConverterUtil.getNamedResource( resources, "menu.tools.options.label", "Options" ) );
		mMenuToolsOpt.setMnemonic( ConverterUtil.getNamedResource( resources, "menu.tools.options.mnemonic", "O" ).charAt(0) );
		
		mMenuHelp.setText( ConverterUtil.getNamedResource( resources, "menu.help.label", "Help" ) );
		mMenuHelp.setMnemonic( ConverterUtil.getNamedResource( resources, "menu.help.mnemonic", "h" ).charAt(0) );
		mMenuHelpAbout.setText( ConverterUtil.getNamedResource( resources, "menu.help.about.label", "About" )  );
		mMenuHelpAbout.setMnemonic( ConverterUtil.getNamedResource( resources, "menu.help.about.mnemonic", "A" ).charAt(0) );

		// The listener receives "add", "remove", "clear", "process", "exit", "options" and
		// "about". These strings are all that tells the items apart in the shared listener.
		mMenuFileAdd.addActionListener(actl);
		mMenuFileAdd.setActionCommand("add");
		mMenuFileDel.addActionListener(actl);
		mMenuFileDel.setActionCommand("remove");
		mMenuFileClear.addActionListener(actl);
		mMenuFileClear.setActionCommand("clear");
		mMenuFileProcess.addActionListener(actl);
		mMenuFileProcess.setActionCommand("process");
		mMenuFileExit.addActionListener(actl);
		mMenuFileExit.setActionCommand("exit");
		mMenuToolsOpt.addActionListener(actl);
		mMenuToolsOpt.setActionCommand("options");
		mMenuHelpAbout.addActionListener(actl);
		mMenuHelpAbout.setActionCommand("about");

		// The separators set Process and Exit apart from each other and from the three
		// list-editing items.
		mMenuFile.add( mMenuFileAdd );
		mMenuFile.add( mMenuFileDel );
		mMenuFile.add( mMenuFileClear );
		mMenuFile.addSeparator();
		mMenuFile.add( mMenuFileProcess );	
		mMenuFile.addSeparator();
		mMenuFile.add( mMenuFileExit );
		

		mMenuTools.add( mMenuToolsOpt );
		

		mMenuHelp.add( mMenuHelpAbout );
		

		// Menus appear left to right in the order they are added: File, Tools, Help.
		add( mMenuFile );
		add( mMenuTools );
				
		add( mMenuHelp );
  }

  /**
   * Accepts only "file.remove", "file.clear" and "file.process". Any other name leaves citem null,
   * so the setEnabled call throws a NullPointerException. Add, Exit, Options and About cannot be
   * toggled through this method.
   */
  protected void setItemEnabled(String item, boolean enabled)
  {
    JMenuItem citem = null;
    if ( item.equals( "file.remove" ) )
      citem = mMenuFileDel;
    else if ( item.equals( "file.clear" ) )
      citem = mMenuFileClear;
    else if ( item.equals( "file.process" ) )
      citem = mMenuFileProcess;

    citem.setEnabled( enabled );
  }

}
