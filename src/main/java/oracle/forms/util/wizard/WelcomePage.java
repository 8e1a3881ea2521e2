/*
 * Builds the wizard's welcome page: a word-wrapped description of what the wizard will ask for,
 * and a checkbox letting the user choose whether the page appears next time. While the constructor
 * builds the layout, the checkbox and the m_welcomePageShown flag are both set from the
 * "default.welcomepage" property. After that, each click updates the flag. The flag is written
 * back to the same property only when wizardValidatePage runs, so a toggle is not saved until the
 * page is validated.
 */
package oracle.forms.util.wizard;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JCheckBox;
import javax.swing.JPanel;

import oracle.bali.ewt.text.MultiLineLabel;
import oracle.bali.ewt.text.WordWrapper;
import oracle.bali.ewt.wizard.WizardEvent;

public class WelcomePage extends AbstractWizardPage
     implements ActionListener {



    public static final String WELCOMEPAGE_KEY = "RegionWizard_WelcomePage_required";

    /**
     * Mirrors the checkbox. It is set first from the saved property in createLayout, then on each
     * user click, and is read by isWelcomeShown and wizardValidatePage.
     */
    boolean m_welcomePageShown;

    /**
     * Constructor.
     */
    public WelcomePage() {
        // This string is not localized as page ids are used internally
        super( UIUtils.getNamedResource(
                     "wizard.welcome.label", "Welcome" ),
               "rwizwelcome" );

        // Wrap the layout in a ConversionWizardPanel
        ConversionWizardPanel pnl = new ConversionWizardPanel( createLayout(),
                                                               true );


        // The title comes from the resource bundle, with a fallback when the key is missing.
        pnl.
            setPageTitle( UIUtils.getNamedResource(
                "wizard.welcome.title",
                "Forms Migration Assistant" ) );


        // The wrapped panel, not the raw layout, becomes the area the wizard shows for this page.
        setInteractiveArea( pnl );
    }


    /**
     * The cast assumes the event came from a JCheckBox; the only listener registration in this
     * class is on the page's own checkbox.
     */
    public void actionPerformed(ActionEvent event) {
        // user has change preference of whether or not to show
        // welcome page

        setWelcomeShown( ( (JCheckBox)event.getSource() ).isSelected() );

    }

    /**
     * Implementation from AbstractWizardPage
     */
    public boolean isFunctionalPage() {
        return false;
    }

    /**
     * Whether the user wants to see the welcome page.
     *
     * @return true if the welcome page should be displayed.
     *
     */
    public boolean isWelcomeShown() {
        return( m_welcomePageShown );
    }

    /**
     * Nothing to do on init or enter, because the constructor has already built the layout and
     * synced the flag.
     */
    public void wizardInitPage() {

    }

    public void wizardEnterPage() {

    }



    public void wizardValidatePage( WizardEvent event ) {


        // This is the only place the preference is persisted. For example, unchecking the box and
        // validating saves "false", so on the next run createLayout reads "false" and the checkbox
        // starts unchecked.
        UIUtils.saveProperty( "default.welcomepage",
                              ( m_welcomePageShown ? "true" : "false" ) );
    }






    private JPanel createLayout() {
        JPanel pnl = new JPanel();
        pnl.setLayout( new BorderLayout() );

        String txt = null;

        JCheckBox showWizardPage = new JCheckBox();

        showWizardPage.
            setText( UIUtils.getNamedResource( "wizard.welcome.showagain.label",
                                               "Show this page next time" ) );

        showWizardPage.
            setMnemonic( UIUtils.getNamedResource( "wizard.welcome.showagain.mnemonic",
                                               "p" ).charAt(0)
                                                  );

        showWizardPage.addActionListener( this );

        // Defaults to "true" when the property has never been saved, so the page is shown on the
        // first run.
        String isShown = UIUtils.getProperty( "default.welcomepage",
                                              "true" );

        // The comparison is exact and case-sensitive, so any other stored value, such as "TRUE",
        // counts as false.
        boolean shown = isShown.equals( "true" ) ? true : false;

        // The flag is set explicitly because setSelected does not fire an ActionEvent, so
        // actionPerformed would not sync it here.
        setWelcomeShown( shown );
        showWizardPage.setSelected( shown );

        // Set the welcome text
        txt = UIUtils.getNamedResource( "wizard.welcome.description",
                                        "This wizard will alert you to and help you convert built-ins\n"+
                                        " used in previous Forms versions which have since been obsoleted. \n\n" +
                                        " You will be asked for the following information\n\n"+
                                        " - Modules to be processed \n"+
                                        " - Migration Assistant Options \n"+
                                        " - Reports Server Information \n\n" +
                                        " Click Next to begin." );

        MultiLineLabel welcomeText = new MultiLineLabel( txt );
        welcomeText.setTextWrapper( WordWrapper.getTextWrapper() );
        // Alignment 0 places the label's left edge on the Y-axis box's alignment line.
        welcomeText.setAlignmentX( 0.0f );

        // Place the welcome text and show page checkbox in a panel
        Box newBox = new Box( BoxLayout.Y_AXIS );
        // Glue here and after the checkbox splits the spare height, centring the text and checkbox
        // vertically.
        newBox.add( Box.createGlue() );

        newBox.add( welcomeText );
        // A fixed 6-pixel gap separates the description from the checkbox.
        newBox.add( Box.createRigidArea( new Dimension( 0,6 ) ) );
        newBox.add( showWizardPage );
        newBox.add( Box.createGlue() );

        pnl.add( newBox, BorderLayout.CENTER );


        return( pnl );
    }

    
    private void setWelcomeShown( boolean shown ) {
        m_welcomePageShown = shown;
    }

}
