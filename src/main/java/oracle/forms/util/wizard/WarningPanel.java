/*
 * Shows a word-wrapped warning to back up modules before running, above a "show again" checkbox.
 * The checkbox starts checked, and each time the user toggles it the panel writes its new state to
 * the "default.backupwarning" property as "true" or "false". Callers can also read the current
 * choice through isShowAgainChecked.
 */
package oracle.forms.util.wizard;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Box;
import javax.swing.JCheckBox;
import javax.swing.JPanel;

import oracle.bali.ewt.text.MultiLineLabel;
import oracle.bali.ewt.text.WordWrapper;

public class WarningPanel extends JPanel implements ActionListener {
   /**
    * Label text is wrapped at word boundaries by the wrapper set in the constructor, so long
    * messages fit the panel width.
    */
   private MultiLineLabel m_warningLabel = new MultiLineLabel();
   private JCheckBox m_showAgain = new JCheckBox();   

   public WarningPanel() {
      super();
      setLayout( new BorderLayout() );
      // Set the warning message
      m_warningLabel.setText( UIUtils.getNamedResource( "wizard.backupalert.warning",
                                                        "This utility will make changes to any modules you select." +
                                                        "We strongly recommend that you make backups of all your" +
                                                        " modules before running this utility against them." ) );
      // Set the  text wrapper for the label text
      m_warningLabel.setTextWrapper( WordWrapper.getTextWrapper() );
      
      m_showAgain.setText( UIUtils.getNamedResource( "wizard.backupalert.showagain.label",
                                                     "Show me this message again" ) );
      m_showAgain.setMnemonic( UIUtils.getNamedResource( "wizard.backupalert.showagain.mnemonic",
                                                         "m" ).charAt( 0 ) );
      // Starts checked on every construction; the constructor never reads the saved
      // "default.backupwarning" value.
      m_showAgain.setSelected( true );
      // The panel listens to its own checkbox, so the preference is saved as soon as the user
      // clicks it.
      m_showAgain.addActionListener( this );
      
      add( m_warningLabel, BorderLayout.NORTH );
      // A 15-pixel vertical strut fills the centre region to keep the label and checkbox apart.
      add( Box.createVerticalStrut( 15 ), BorderLayout.CENTER );
      add( m_showAgain, BorderLayout.SOUTH );      
   }
   
   public void actionPerformed(ActionEvent e) {
      // Writes the state after the click, for example unchecking the box saves "false".
      UIUtils.saveProperty( "default.backupwarning", ( isShowAgainChecked() ? "true" : "false" ) );      
   }
   
   public boolean isShowAgainChecked() {
      boolean showOption = false;
      
      if( m_showAgain.isSelected() ) {
         showOption = true;
      }
      
      return showOption;
   }
}
