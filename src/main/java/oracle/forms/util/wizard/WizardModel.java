/*
 * A mutable holder for settings gathered across the wizard: the selected modules, log file
 * options, reports server and servlet or CGI locations, and destination settings. Each field has a
 * plain getter and setter, with no validation, and starts as null, 0 or false until a page sets
 * it. The module list is stored exactly as passed, so changes the caller makes to that list later
 * are visible through getModuleCache.
 */
package oracle.forms.util.wizard;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * A container for information global to the wizard, so that it can be passed
 * to the wizard pages
 */
public class WizardModel {
    /**
     * The list passed to setModuleCache is kept as is; this class never creates its own list.
     */
    private ArrayList    m_moduleCache;
    /**
     * Kept separately from the cache, so setting the module list does not update this count, and
     * the two can disagree.
     */
    private int          m_moduleCount;
    private String       m_logFileName;
    private String       m_reportsServerName;
    private String       m_reportsServletDir;
    private String       m_reportsServlet;
    private String       m_reportsCGIDir;
    private String       m_reportsCGIName;
    private String       m_desFormat;
    private String       m_desType;
    private String       m_desName;
    /**
     * Stored apart from m_logFileName; nothing here joins the directory and the file name.
     */
    private String       m_logFileDir;
    /**
     * Defaults to false until setMultipleLogFlg is called.
     */
    private boolean      m_multipleLog;

    /**
     * Default constructor
     */
    public WizardModel() {
    }

    /**
     * Throws NullPointerException if setModuleCache has not been called yet. Calling remove on the
     * returned iterator changes the caller's list, since that list is stored as is.
     */
    public Iterator getModuleCache() {
        return m_moduleCache.listIterator();
    }

    /**
     * Stores the reference rather than a copy, and accepts null, which makes a later
     * getModuleCache fail.
     */
    public void setModuleCache(ArrayList moduleCache) {
        m_moduleCache = moduleCache;
    }

    public String getLogFileName() {
        return m_logFileName;
    }

    public void setLogFileName(String logFileName) {
        m_logFileName = logFileName;
    }

    public String getReportsServerName() {
        return m_reportsServerName;
    }

    public void setReportsServerName(String reportsServerName) {
        m_reportsServerName = reportsServerName;
    }

    public String getReportsServletDir() {
        return m_reportsServletDir;
    }

    public void setReportsServletDir(String reportsServletDir) {
        m_reportsServletDir = reportsServletDir;
    }

    public String getReportsServlet() {
        return m_reportsServlet;
    }

    public void setReportsServlet(String reportsServlet) {
        m_reportsServlet = reportsServlet;
    }

    public String getReportsCGIDir() {
        return m_reportsCGIDir;
    }

    public void setReportsCGIDir(String reportsCGIDir) {
        m_reportsCGIDir = reportsCGIDir;
    }

    public String getReportsCGIName() {
        return m_reportsCGIName;
    }

    public void setReportsCGIName(String reportsCGIName) {
        m_reportsCGIName = reportsCGIName;
    }

    public String getDesFormat() {
        return m_desFormat;
    }

    public void setDesFormat(String desFormat) {
        m_desFormat = desFormat;
    }

    public String getDesType() {
        return m_desType;
    }

    public void setDesType(String desType) {
        m_desType = desType;
    }

    public String getDesName() {
        return m_desName;
    }

    public void setDesName(String desname) {
        m_desName = desname;
    }

    public int getModuleCount() {
        return m_moduleCount;
    }

    /**
     * Overwrites the count as given; zero or negative values are accepted unchecked.
     */
    public void setModuleCount(int ModuleCount) {
        m_moduleCount = ModuleCount;
    }

    public String getLogFileDir() {
        return m_logFileDir;
    }

    public void setLogFileDir(String logFileDir) {
        m_logFileDir = logFileDir;
    }
    
    /**
     * Getter and setter for a boolean option; only a true or false value is stored.
     */
    public boolean getMultipleLogFlg() { return m_multipleLog; }
    public void setMultipleLogFlg(boolean flg) { m_multipleLog = flg; }
}
