/*
 * Stand-in for the Forms design API's iterator (oracle.forms.jdapi); see JdapiObject.
 */
package oracle.forms.jdapi;

import java.util.Iterator;

public class JdapiIterator {
    private final Iterator mObjects;

    JdapiIterator(Iterator objects) {
        mObjects = objects;
    }

    public boolean hasNext() {
        return mObjects.hasNext();
    }

    public Object next() {
        return mObjects.next();
    }
}
