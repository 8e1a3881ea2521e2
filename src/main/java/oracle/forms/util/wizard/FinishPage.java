/*
 * Shows the final wizard page, which lists the modules held in the wizard model's module cache in
 * a read-only text area above a prompt to click Finish. The list is rebuilt from the model each
 * time the page is entered; initialisation, validation and button handling do nothing.
 */
package oracle.forms.util.wizard;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Iterator;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.border.BevelBorder;

import oracle.bali.ewt.wizard.ImageWizardPage;
import oracle.bali.ewt.wizard.WizardEvent;

/**
 * Page to conclude the conversion wizard.
 */

public class FinishPage extends AbstractWizardPage implements ActionListener
{
	private JTextArea m_summary = new JTextArea();

	/**
	 * FinishPage
	 */
	public FinishPage()
	{
		// The image name passed here is the same one the options page uses.
		super(UIUtils.getNamedResource("wizard.finish.label", "Finsih"),
																	 "rwizwelcome");

		ConversionWizardPanel panel = new ConversionWizardPanel(createLayout(),
																						true );
		panel.setPageTitle(UIUtils.getNamedResource(
			"wizard.finish.title","Module(s) selected " ));
		setInteractiveArea(panel);
	}

	public void wizardInitPage()
	{
			// nothing to do
	}

	public void wizardEnterPage()
	{

		// list the selected modules in the summary

		Iterator i = ((ConversionWizard)getOwner()).getModel().getModuleCache();
		// The text is cleared only when the cache has at least one entry, so entering with an
		// empty cache leaves whatever the area already showed.
		if(i.hasNext())
			m_summary.setText("");
		while(i.hasNext())
		{
		// Each module's string form goes on its own line; two modules a and b produce the text a,
		// newline, b, newline.
		String s = (i.next()).toString();
		s+="\n";
			m_summary.append(s);
		}
	}

	public void wizardValidatePage(WizardEvent event)
	{

	}

	/**
	 * This page is not a functional page.
	 */
	public boolean isFunctionalPage()
	{
	  return false;
	}

	/**
	 * handle all events from FinishPage
	*/
	public void actionPerformed(ActionEvent ae)
	{

	}


	private JPanel createLayout()
	{
		JPanel refPanel = new JPanel();
		refPanel.setLayout(new BorderLayout() );
		// This second call replaces the BorderLayout set just before, so GridBagLayout is the
		// layout in effect.
		refPanel.setLayout( new GridBagLayout());
		GridBagConstraints gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		gridBagConstraints.anchor= GridBagConstraints.CENTER;
		gridBagConstraints.weightx = 100;
		gridBagConstraints.weighty = 100;
		gridBagConstraints.insets = new Insets(13,0,0,20);
		m_summary.setRows(10);
		m_summary.setColumns(20);
		Font f = new Font("Dialog",Font.BOLD,12);
		m_summary.setFont(f);


		// Disabling the text area keeps the user from editing the summary.
		m_summary.setEnabled(false);

		m_summary.setBackground(Color.lightGray);

		JComponent jsp=new JScrollPane(m_summary);
		jsp.setBorder(new BevelBorder(BevelBorder.LOWERED));



		// With weight 100 on both axes and fill BOTH, the scroll pane takes all spare space; the
		// label below keeps those weights and is added at row 2, which leaves row 1 empty.
		UIUtils.addComponentToGridBag(refPanel,jsp,gridBagConstraints,0,0,1,1);

		gridBagConstraints.fill = GridBagConstraints.NONE;
		gridBagConstraints.anchor= GridBagConstraints.WEST;
		JLabel jl= new JLabel(	UIUtils.getNamedResource(
			"wizard.finish.message","Click Finish to start the conversion" ));

		gridBagConstraints.fill = GridBagConstraints.NONE;
		gridBagConstraints.anchor= GridBagConstraints.WEST;
		gridBagConstraints.insets = new Insets(10,0,0,0);
		gridBagConstraints.fill = GridBagConstraints.NONE;

		UIUtils.addComponentToGridBag(refPanel,jl, gridBagConstraints,
																					0,2,1,1);
	return refPanel;

	}


}
