package oracle.forms.util.wizard;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.Image;
import java.awt.Point;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.MissingResourceException;
import java.util.Properties;

import oracle.bali.ewt.graphics.ImageUtils;
import oracle.forms.util.upgrade.ConverterUtil;

/**
 * Static helpers for layout, images, resources and the converter properties file.
 */
public class UIUtils {

    // Containers
    /**
     * Helper function that adds a component to a container that implements a
     * GridBag layout. Operates via use of constraints.
     * 
     * @param container
     *            The container object to add to
     * @param component
     *            The component object to add
     * @param gbc
     *            The constraint definitions
     * @param x
     *            Column grid location
     * @param y
     *            Row grid location
     * @param width
     *            Width spanned in grid
     * @param height
     *            Height spanned in grid
     */
    public static void addComponentToGridBag( Container container,
            Component component, GridBagConstraints gbc, int x, int y,
            int width, int height ) {
        gbc.gridx = x;
        gbc.gridy = y;
        gbc.gridwidth = width;
        gbc.gridheight = height;
        container.add( component, gbc );
    }

    // Images

    /**
     * Helper function that loads a Java2 "gif" image resource
     * 
     * @param className
     *            class used to locate the resource
     * @param name
     *            image name
     * @return Returns the Image object loaded from images/name.gif
     */
    public static Image getImage( Class className, String name ) {       
        // For example, name "logo" loads "images/logo.gif", relative to className.
        String filename = "images/" + name + ".gif";
        return ImageUtils.getImageResource( className, filename );
    }

    // Helper routines
    /**
     * Helper function that returns a string representation of the given
     * resource.
     * 
     * @param name
     *            label name
     * @param def
     *            value to apply if none found.
     * @return Returns the String object associated with the resource
     */
    public static String getNamedResource( String name, String def ) {
        String str = "";
        try {
            // ConversionWizard.getResource() is used here; the ResourceBundle passed to
            // OptionsDialog is not.
            str = ConversionWizard.getResource().getString( name );
        } catch ( MissingResourceException mre ) {
            System.out.println( "Missing Resource : " + name );
            // A missing key is logged and the fallback is returned, so labels always have text.
            str = def;
        }
        return str;
    }

    /**
     * getProperty(): on a failed load, defaults are loaded.
     */
    public static String getProperty( String key, String defValue, boolean raw ) {
        String value = "";
        Properties props = ConversionWizard.getPropFile();
        if ( props != null ) {
            value = props.getProperty( key, defValue );
        } else {
            System.out.println( "Error: Properties file not Loaded" );
            if ( raw ) {
                return defValue;
            } else {
                return defValue.toLowerCase();
            }
        }

        if ( raw ) {
            return value;
        } else {
            return value.toLowerCase();
        }
    }

    public static String getProperty( String key ) {
        return getProperty( key, "", false );
    }

    public static String getProperty( String key, boolean raw ) {
        return getProperty( key, "", raw );
    }

    public static String getProperty( String key, String defValue ) {
        return getProperty( key, defValue, false );
    }


    // Helper routines

    /**
     * pointFromString(): Helper function that parses a space separated List of
     * co-ordinates into a Point
     * 
     * @param vals
     *            co-ordinate as a string.
     */
    public static Point pointFromString( String vals ) {
        // Expects "x y". A bad number, or no space, gives (0,0).
        return ConverterUtil.pointFromString( vals );
    }

    /**
     * dimensionFromString(): Helper function that parses a space separated List
     * of dimension into a Dimension
     * 
     * @param vals
     *            dimension as a string.
     */

    public static Dimension dimensionFromString( String vals ) {
        // Unlike pointFromString, an unparsable value returns null instead of a default.
        return ConverterUtil.dimensionFromString( vals );
    }

    /**
     * Writes the whole properties file to the path in system property CONVERTER_DEFAULTS on every
     * call.
     */
    public static void saveProperty( String key, String value ) {
        Properties props = ConversionWizard.getPropFile();
        if ( props != null ) {
            try {
                props.setProperty( key, value );
                try ( FileOutputStream out = new FileOutputStream( System
                                .getProperty( "CONVERTER_DEFAULTS", "" ) ) ) {
                    props.store( out, "Converter Settings" );
                }
            } catch ( IOException ioe ) {
                System.out.println( "Error : " + ioe.getMessage() );
            } catch ( ClassCastException cce ) {
                System.out
                        .println( "Error : Wrong values : " + cce.getMessage() );
            }
        } else {
            System.out.println( "Error: Properties file not Loaded" );
        }
    }

}
