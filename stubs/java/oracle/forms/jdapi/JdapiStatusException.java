/*
 * Stand-in for the Forms design API's status error (oracle.forms.jdapi): a refused database login.
 */
package oracle.forms.jdapi;

public class JdapiStatusException extends JdapiException {
    public JdapiStatusException(String message) {
        super(message);
    }
}
