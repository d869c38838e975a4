// Stand-in for the host framework, written for this module's tests and start; not the real framework.
package so.kernel.core;

/**
 * The operation classes of one kind of document.
 */
public class Operations {
    private final OperationClass[] classes;

    public Operations(OperationClass... classes) {
        this.classes = classes;
    }

    public Operation[] getOperations() {
        return classes.clone();
    }

    public OperationClass findOperation(int id) {
        for (OperationClass oc : classes)
            if (oc.getID() == id)
                return oc;
        return null;
    }
}
