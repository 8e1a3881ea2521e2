/*
 * Stand-in for the Forms design API's error (oracle.forms.jdapi); see JdapiObject. Unchecked, as
 * the callers throw it on without declaring it.
 */
package oracle.forms.jdapi;

public class JdapiException extends RuntimeException {
    public JdapiException(String message) {
        super(message);
    }
}
