/*
 * Stand-in for the outside UI toolkit's wizard (oracle.bali.ewt.wizard): shows the current page
 * above the buttons Help, Back, Next, Finish and Cancel. Back, Next and Finish first have the page
 * validated; a cancelled validation keeps the page.
 */
package oracle.bali.ewt.wizard;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Window;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

public class BaseWizard extends JPanel {
    private final List<WizardPage> m_pages = new ArrayList<>();
    private final List<WizardListener> m_listeners = new ArrayList<>();
    private final JPanel m_pageArea = new JPanel(new BorderLayout());
    private final JButton m_back = new JButton("< Back");
    private final JButton m_next = new JButton("Next >");
    private final JButton m_finish = new JButton("Finish");
    private int m_current = -1;
    private boolean m_finished;

    public BaseWizard() {
        super(new BorderLayout());
        JButton help = new JButton("Help");
        JButton cancel = new JButton("Cancel");
        help.addActionListener(e -> doHelp());
        m_back.addActionListener(e -> turnPage(-1));
        m_next.addActionListener(e -> turnPage(1));
        m_finish.addActionListener(e -> {
            if (validateCurrentPage()) {
                doFinish();
            }
        });
        cancel.addActionListener(e -> doCancel());
        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        buttons.add(m_back);
        buttons.add(m_next);
        buttons.add(m_finish);
        buttons.add(cancel);
        JPanel helpButton = new JPanel(new FlowLayout(FlowLayout.LEFT));
        helpButton.add(help);
        JPanel buttonBar = new JPanel(new BorderLayout());
        buttonBar.add(helpButton, BorderLayout.WEST);
        buttonBar.add(buttons, BorderLayout.EAST);
        m_pageArea.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
        add(m_pageArea, BorderLayout.CENTER);
        add(buttonBar, BorderLayout.SOUTH);
    }

    public void addPage(WizardPage page) {
        m_pages.add(page);
        setCurrentPageIndex(m_current < 0 ? 0 : m_current);
    }

    public int getPageCount() {
        return m_pages.size();
    }

    public WizardPage getPageAt(int index) {
        return m_pages.get(index);
    }

    public int getCurrentPageIndex() {
        return m_current;
    }

    public void setCurrentPageIndex(int index) {
        m_current = index;
        m_pageArea.removeAll();
        m_pageArea.add(getPageAt(index), BorderLayout.CENTER);
        m_pageArea.revalidate();
        m_pageArea.repaint();
        updateButtons();
    }

    /** Back to the first page, for another run. */
    public void restart() {
        m_finished = false;
        setCurrentPageIndex(0);
    }

    public void addWizardListener(WizardListener listener) {
        m_listeners.add(listener);
    }

    /** Tells the listeners to apply the state and that the wizard finished, then closes it. */
    protected void doFinish() {
        WizardEvent event = new WizardEvent(this, getPageAt(m_current));
        for (WizardListener listener : new ArrayList<>(m_listeners)) {
            listener.wizardApplyState(event);
        }
        for (WizardListener listener : new ArrayList<>(m_listeners)) {
            listener.wizardFinished(event);
        }
        m_finished = true;
        close();
    }

    protected void doCancel() {
        WizardEvent event = new WizardEvent(this, getPageAt(m_current));
        for (WizardListener listener : new ArrayList<>(m_listeners)) {
            listener.wizardCanceled(event);
        }
        close();
    }

    protected void doHelp() {
    }

    boolean isFinished() {
        return m_finished;
    }

    /** Finish is offered on the last page. */
    boolean isFinishAllowed() {
        return m_current == m_pages.size() - 1;
    }

    void updateButtons() {
        m_back.setEnabled(m_current > 0);
        m_next.setEnabled(m_current < m_pages.size() - 1);
        m_finish.setEnabled(isFinishAllowed());
    }

    private boolean validateCurrentPage() {
        return getPageAt(m_current).validatePage(new WizardEvent(this, getPageAt(m_current)));
    }

    private void turnPage(int step) {
        if (validateCurrentPage()) {
            setCurrentPageIndex(m_current + step);
            WizardEvent event = new WizardEvent(this, getPageAt(m_current));
            for (WizardListener listener : new ArrayList<>(m_listeners)) {
                listener.wizardSelectionChanged(event);
            }
        }
    }

    private void close() {
        Window window = SwingUtilities.getWindowAncestor(this);
        if (window != null) {
            window.setVisible(false);
        }
    }
}
